// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

/**
 * Strings here; Minecraft holds SoundEvent values.
 */
public final class SoundEvents {
    public static final String STONE_BREAK = "block.stone.break";
    public static final String ZOMBIE_VILLAGER_CURE = "entity.zombie_villager.cure";
}
