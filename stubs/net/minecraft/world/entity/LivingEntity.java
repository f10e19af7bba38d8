// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<String, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes registered for this entity type");
        type.attributes.values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.7).add(Attributes.SCALE, 1.0);
    }

    public AttributeInstance getAttribute(String attribute) { return attributes.get(attribute); }

    /**
     * Always replaces and returns true; Minecraft merges with an active effect and can refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void knockback(double strength, double x, double z) {}

    protected void doPush(Entity other) {}

    protected void pushEntities() {}

    /**
     * Drops a whole block per call while air is below; Minecraft applies gradual gravity through
     * movement.
     */
    public void aiStep() {
        if (getVehicle() == null && !isNoGravity() && level().getBlockState(blockPosition().below()).isAir()) {
            setPos(getX(), getY() - 1, getZ());
        }
    }
}
