// Stand-in for the game's start: loads the mod on the client side, lets a player place a Cobble Helper and ticks the world.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
    /**
     * Ignores its arguments. Unlike the game's Main, which starts the client, it prints what a
     * placed helper stored in the chest over 1000 ticks and the messages the player got after the
     * chest was removed.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, Path.of("run"));
        ServerLevel level = new ServerLevel();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        BlockPos chest = new BlockPos(0, 64, 1);
        BlockPos front = new BlockPos(0, 64, -1);
        level.setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);

        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 64, 3.5, 180, 0);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("cobblehelper:cobble_helper"))));
        player.getItemInHand(InteractionHand.MAIN_HAND).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0), Direction.UP));

        // Cobblestone flows back in front of the helper, as from a generator, for 1000 ticks.
        for (int tick = 0; tick < 1000; tick++) {
            if (level.getBlockState(front).isAir()) level.setBlock(front, Blocks.COBBLESTONE.defaultBlockState(), 3);
            level.tick();
        }
        Container container = (Container) level.getBlockEntity(chest);
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.isEmpty()) System.out.println("Chest holds " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }

        // Then the chest is taken away.
        level.setBlock(chest, Blocks.AIR.defaultBlockState(), 3);
        for (int tick = 0; tick < 100; tick++) level.tick();
        player.messages.forEach(message -> System.out.println("Player was told: " + message));
    }
}
