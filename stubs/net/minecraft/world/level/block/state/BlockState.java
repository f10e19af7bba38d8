// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Carries no block properties.
 */
public record BlockState(Block getBlock) {
    public boolean is(Block block) { return getBlock == block; }

    public boolean isAir() { return getBlock == Blocks.AIR; }
}
