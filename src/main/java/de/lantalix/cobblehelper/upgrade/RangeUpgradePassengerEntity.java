/*
 * A stationary enderman that does nothing: it has no AI, makes no sound, picks up no loot, takes
 * no harm and stays loaded. Its attributes are zeroed, and its overrides stop it from despawning,
 * being targeted or being attacked.
 */
package de.lantalix.cobblehelper.upgrade;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class RangeUpgradePassengerEntity extends EnderMan {
    public RangeUpgradePassengerEntity(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        this.setNoAi(true);
        this.setSilent(true);
        this.setCanPickUpLoot(false);

        this.setInvulnerable(true);
        this.setPersistenceRequired();
    }

    public static @NotNull AttributeSupplier.Builder createAttributes() {
        // Starts from the enderman defaults and sets health to 1 and speed, damage and follow
        // range to 0; invulnerability, not health, is what keeps it alive.
        return EnderMan.createAttributes()
                .add(Attributes.MAX_HEALTH, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.ATTACK_DAMAGE, 0.0D)
                .add(Attributes.FOLLOW_RANGE, 0.0D);
    }

    @Override protected boolean shouldDespawnInPeaceful() { return false; }
    @Override public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    @Override public boolean isPickable() { return false; }
    @Override public boolean isAttackable() { return false; }

    /**
     * An empty aiStep skips all living-entity movement and the enderman's own per-tick behaviour,
     * which goes beyond what setNoAi already stops.
     */
    @Override public void aiStep() { }
}
