package de.lantalix.cobblehelper;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once, as the game does, and builds a small world for each test: ground at y=63,
 * a player at (0.5, 64, 3.5) looking north, and a chest behind where the helper will stand.
 */
abstract class GameTest
{
    static final BlockPos HELPER = new BlockPos(0, 64, 0);
    static final BlockPos CHEST = new BlockPos(0, 64, 1);
    static final BlockPos FRONT = new BlockPos(0, 64, -1);

    ServerLevel level;
    ServerPlayer player;

    @BeforeAll
    static void loadMod() throws Exception
    {
        ModLoader.load(Dist.CLIENT, Path.of("target/game"));
    }

    @BeforeEach
    void buildWorld()
    {
        level = new ServerLevel();
        for (int x = -4; x <= 4; x++)
        {
            for (int z = -4; z <= 4; z++) put(new BlockPos(x, 63, z), Blocks.STONE);
        }
        put(CHEST, Blocks.CHEST);
        player = new ServerPlayer(level);
        player.moveTo(0.5, 64, 3.5, 180, 0);
        level.addFreshEntity(player);
    }

    @AfterEach
    void rereadConfig() throws Exception
    {
        // Values set at run time go back to those in the file.
        ModLoader.loadConfigs();
    }

    void put(BlockPos pos, Block block)
    {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    void hold(Item item, int count)
    {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    /** Places a helper with the item on the ground at HELPER, facing the player's direction. */
    CobbleHelperEntity placeHelper()
    {
        hold(ModItems.COBBLE_HELPER.get(), 2);
        player.getItemInHand(InteractionHand.MAIN_HAND)
                .useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, HELPER.below(), Direction.UP));
        return (CobbleHelperEntity) level.entities.stream().filter(e -> e instanceof CobbleHelperEntity).findFirst().orElseThrow();
    }

    void tick(int times)
    {
        for (int i = 0; i < times; i++) level.tick();
    }

    int inChest(Item item)
    {
        Container chest = (Container) level.getBlockEntity(CHEST);
        int count = 0;
        for (int i = 0; i < chest.getContainerSize(); i++)
        {
            if (chest.getItem(i).is(item)) count += chest.getItem(i).getCount();
        }
        return count;
    }

    List<Item> drops()
    {
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }
}
