// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    /**
     * Exact here; Minecraft's uses a sine table.
     */
    public static float sin(float radians) { return (float) Math.sin(radians); }

    public static float cos(float radians) { return (float) Math.cos(radians); }
}
