// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

/**
 * Record here; Minecraft's BlockPos is a Vec3i subclass.
 */
public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction direction, int distance) {
        return new BlockPos(getX + direction.dx * distance, getY + direction.dy * distance, getZ + direction.dz * distance);
    }

    public BlockPos relative(Direction direction) { return relative(direction, 1); }

    public BlockPos below() { return relative(Direction.DOWN); }
}
