// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Only the entity; Minecraft's also carries a damage type.
 */
public record DamageSource(Entity getEntity) {
}
