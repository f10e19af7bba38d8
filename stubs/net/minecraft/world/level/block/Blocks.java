// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Five blocks only; Minecraft's Blocks registers hundreds.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(null));
    public static final Block STONE = register("stone", new Block(null));
    public static final Block COBBLESTONE = register("cobblestone", new Block(null));
    public static final Block CHEST = register("chest", new Block(ChestBlockEntity::new));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(null));

    private static Block register(String id, Block block) { return BuiltInRegistries.BLOCK.register(id, block).value(); }
}
