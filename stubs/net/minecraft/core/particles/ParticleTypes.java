// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.particles;

/**
 * Strings here; Minecraft's are particle type objects.
 */
public final class ParticleTypes {
    public static final String BLOCK = "block";
    public static final String HAPPY_VILLAGER = "happy_villager";
    public static final String ENCHANT = "enchant";
}
