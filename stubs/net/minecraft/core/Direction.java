// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    public final int dx, dy, dz;
    private final int horizontal;

    Direction(int dx, int dy, int dz, int horizontal) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.horizontal = horizontal;
    }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public int get3DDataValue() { return ordinal(); }

    /**
     * Wraps negatives by floorMod (-1 gives EAST); Minecraft uses abs(value % 6), giving UP.
     */
    public static Direction from3DDataValue(int value) { return values()[Math.floorMod(value, 6)]; }

    public float toYRot() { return horizontal * 90F; }

    public static Direction fromYRot(double yaw) {
        int h = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
        for (Direction d : values()) if (d.horizontal == h) return d;
        throw new IllegalStateException();
    }
}
