// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    protected void registerGoals() {}

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    /**
     * Ignores its argument here, unlike Minecraft, where the flag lets the mob pick up dropped
     * items.
     */
    public void setCanPickUpLoot(boolean canPickUpLoot) {}

    /**
     * Does nothing here, while Minecraft marks the mob so it never despawns.
     */
    public void setPersistenceRequired() {}

    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    public float getDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }

    protected boolean shouldDespawnInPeaceful() { return false; }

    public boolean removeWhenFarAway(double distance) { return true; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public void tick() {
        super.tick();
        if (!noAi) aiStep();
    }
}
