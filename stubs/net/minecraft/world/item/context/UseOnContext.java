// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Player getPlayer, InteractionHand hand, BlockPos getClickedPos, Direction getClickedFace) {
    public Level getLevel() { return getPlayer.level(); }

    /**
     * Reads the hand when called, where Minecraft stores the stack when the context is made.
     */
    public ItemStack getItemInHand() { return getPlayer.getItemInHand(hand); }

    public Direction getHorizontalDirection() { return Direction.fromYRot(getPlayer.getYRot()); }
}
