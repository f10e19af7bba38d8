/*
 * A baby zombie kept inert: it has no AI, makes no sound, picks up no loot, takes no harm and
 * stays loaded. Unlike the enderman variant it still runs normal ticking, so each tick starts by
 * putting out any fire, and its overrides stop it from despawning or being targeted.
 */
package de.lantalix.cobblehelper.upgrade;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SpeedUpgradePassengerEntity extends Zombie {
    public SpeedUpgradePassengerEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Setting the baby flag in the constructor makes every instance small.
        this.setBaby(true);
        this.setNoAi(true);
        this.setSilent(true);
        this.setCanPickUpLoot(false);

        this.setInvulnerable(true);
        this.setPersistenceRequired();
    }

    public static @NotNull AttributeSupplier.Builder createAttributes() {
        // Only health (1) and movement speed (0) are overridden; the other zombie attributes keep
        // their defaults.
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D);
    }

    @Override
    public void tick() {
        // Fire is cleared before the zombie tick logic runs, so fire from the previous tick, for
        // example from burning in daylight, never carries over.
        this.clearFire();
        this.setRemainingFireTicks(0);
        super.tick();
    }

    @Override
    protected boolean shouldDespawnInPeaceful() { return false; }
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    @Override public boolean isPickable() { return false; }
    @Override public boolean isAttackable() { return false; }
}
