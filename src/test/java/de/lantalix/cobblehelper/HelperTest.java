/*
 * Places a helper in the GameTest world, ticks the level and checks what follows. It covers
 * placement, mining into the chest behind the helper, the chat notices for a missing or full
 * inventory, a redstone halt, the held tool, gravity, damage and saving with upgrades. Every test
 * gets a fresh level and player, and config changes are undone afterwards. Most tests set the
 * break interval to 1 so that each tick is one mining attempt rather than one in 100.
 */
package de.lantalix.cobblehelper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;
import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import org.junit.jupiter.api.Test;

class HelperTest extends GameTest
{
    /**
     * The text names the helper's block position as x/y/z, here 0/64/0.
     */
    static final String NO_INVENTORY = "CobbleHelper at 0/64/0 needs an inventory behind it to work.";
    static final String FULL = "CobbleHelper reports that its inventory is full.";

    @Test
    void itemPlacesACentredHelperFacingThePlayerAndIsTaken()
    {
        // Yaw 90 faces west, and the helper is expected to take over both that direction and the
        // yaw.
        player.setYRot(90);
        CobbleHelperEntity helper = placeHelper();
        // Clicking the top of (0,63,0) centres the helper on the block above, at (0.5, 64, 0.5).
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(helper.getX(), helper.getY(), helper.getZ()));
        assertEquals(Direction.WEST, helper.getFacing());
        assertEquals(90F, helper.getYRot());
        // placeHelper holds two items, so one is used.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        // In creative mode (instabuild) a second placement at (2,64,0) leaves the stack at 1.
        player.getAbilities().instabuild = true;
        player.getItemInHand(InteractionHand.MAIN_HAND)
                .useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(2, 63, 0), Direction.UP));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void onTheClientTheItemOnlyAnswersSuccess()
    {
        // A level made with true is a client level. There the item is expected to answer SUCCESS
        // but spawn nothing and keep its item.
        Player client = new Player(new Level(true));
        client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COBBLE_HELPER.get()));
        ItemStack held = client.getItemInHand(InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.SUCCESS, held.useOn(new UseOnContext(client, InteractionHand.MAIN_HAND, HELPER.below(), Direction.UP)));
        assertTrue(client.level().entities.stream().noneMatch(e -> e instanceof CobbleHelperEntity));
        assertEquals(1, held.getCount());
    }

    @Test
    void minesTheBlockInFrontIntoTheChestEveryInterval()
    {
        CobbleHelperEntity helper = placeHelper();
        put(FRONT, Blocks.COBBLESTONE);
        put(FRONT.relative(Direction.NORTH), Blocks.COBBLESTONE);
        // The default interval is 100 ticks: after 99 ticks nothing is mined, and the 100th tick
        // mines one block.
        tick(99);
        assertEquals(0, inChest(Items.COBBLESTONE));
        tick(1);
        assertEquals(1, inChest(Items.COBBLESTONE));
        assertTrue(level.getBlockState(FRONT).isAir());
        // Without the Range Upgrade it reaches only the adjacent block.
        assertTrue(level.getBlockState(FRONT.relative(Direction.NORTH)).is(Blocks.COBBLESTONE));
        // A break starts a countdown of 6 mining ticks that drops by one each tick.
        assertEquals(6, helper.getMiningTicks());
        tick(1);
        assertEquals(5, helper.getMiningTicks());
    }

    @Test
    void minesTheConfiguredBlockAndFallsBackToCobblestone()
    {
        placeHelper();
        Config.BREAK_INTERVAL_TICKS.set(1);
        // The id has spaces around it, so the helper is expected to trim it before the lookup.
        Config.MINING_BLOCK_ID.set(" minecraft:stone ");
        put(FRONT, Blocks.STONE);
        tick(1);
        assertEquals(1, inChest(Items.STONE));

        // An unknown block id falls back to cobblestone.
        Config.MINING_BLOCK_ID.set("minecraft:no_such_block");
        put(FRONT, Blocks.COBBLESTONE);
        tick(1);
        assertEquals(1, inChest(Items.COBBLESTONE));
    }

    @Test
    void withoutAChestNearbyPlayersAreToldEvery200Ticks()
    {
        put(CHEST, Blocks.AIR);
        // This player stands 13 blocks from the helper, against 3 for the main player, and must
        // get no notice.
        ServerPlayer far = new ServerPlayer(level);
        far.moveTo(0.5, 64, 13.5, 0, 0);
        level.addFreshEntity(far);
        placeHelper();
        Config.BREAK_INTERVAL_TICKS.set(1);
        // One notice within 200 ticks and a second on tick 201 fit a first notice on tick 1 and
        // one every 200 ticks after.
        tick(200);
        assertEquals(List.of(NO_INVENTORY), player.messages);
        tick(1);
        assertEquals(List.of(NO_INVENTORY, NO_INVENTORY), player.messages);
        assertTrue(far.messages.isEmpty());

        // With the notice off, 400 more ticks bring no messages where two would otherwise come.
        Config.NOTIFY_NO_INVENTORY.set(false);
        tick(400);
        assertEquals(2, player.messages.size());
    }

    @Test
    void aFullChestIsReportedOnceUntilAnInsertSucceeds()
    {
        Container chest = (Container) level.getBlockEntity(CHEST);
        // Full stacks of 64 stone in every slot leave no room for cobblestone.
        for (int i = 0; i < chest.getContainerSize(); i++) chest.setItem(i, new ItemStack(Items.STONE, 64));
        placeHelper();
        Config.BREAK_INTERVAL_TICKS.set(1);
        put(FRONT, Blocks.COBBLESTONE);
        // Three failed ticks give one message and leave the cobblestone standing, so a block whose
        // drop cannot be stored is not broken.
        tick(3);
        assertEquals(List.of(FULL), player.messages);
        assertTrue(level.getBlockState(FRONT).is(Blocks.COBBLESTONE));

        // Freeing slot 0 lets the next tick store the block. That success re-arms the notice, so
        // filling the chest again brings a second message.
        chest.setItem(0, ItemStack.EMPTY);
        tick(1);
        assertEquals(1, inChest(Items.COBBLESTONE));
        chest.setItem(0, new ItemStack(Items.STONE, 64));
        put(FRONT, Blocks.COBBLESTONE);
        tick(1);
        assertEquals(List.of(FULL, FULL), player.messages);

        // Slot 0 gets 63 cobblestone, so the next tick mines the standing block and fills it to
        // 64. The new block then finds the chest full, and no message follows because the notice
        // is off.
        Config.NOTIFY_INVENTORY_FULL.set(false);
        chest.setItem(0, new ItemStack(Items.COBBLESTONE, 63));
        tick(1);
        put(FRONT, Blocks.COBBLESTONE);
        tick(1);
        assertEquals(2, player.messages.size());
    }

    @Test
    void aPoweredBlockUnderTheHelperHaltsIt()
    {
        placeHelper();
        Config.BREAK_INTERVAL_TICKS.set(1);
        put(FRONT, Blocks.COBBLESTONE);
        // The redstone block replaces the floor stone east of the block under the helper, and five
        // 1-tick intervals then mine nothing.
        put(new BlockPos(1, 63, 0), Blocks.REDSTONE_BLOCK);
        tick(5);
        assertEquals(0, inChest(Items.COBBLESTONE));
    }

    @Test
    void holdsTheConfiguredToolThatNeverDrops()
    {
        CobbleHelperEntity helper = placeHelper();
        tick(1);
        // The default hand item, a stone pickaxe, is given within the first tick, with a drop
        // chance of 0.
        assertTrue(helper.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.STONE_PICKAXE));
        assertEquals(0F, helper.getDropChance(EquipmentSlot.MAINHAND));

        // A valid id is used, while an unknown id and a string that is not an id both fall back to
        // the stone pickaxe.
        for (String id : List.of("minecraft:cobblestone", "minecraft:no_such_item", "Not An Id!"))
        {
            Config.HELPER_MAINHAND_ITEM.set(id);
            // Each id gets a new helper, ticked once to receive its hand item.
            CobbleHelperEntity next = ModEntities.COBBLE_HELPER.get().create(level);
            level.addFreshEntity(next);
            tick(1);
            assertTrue(next.getItemBySlot(EquipmentSlot.MAINHAND).is(id.equals("minecraft:cobblestone") ? Items.COBBLESTONE : Items.STONE_PICKAXE), id);
        }
    }

    @Test
    void fallsWithGravityAndFloatsWithout()
    {
        CobbleHelperEntity helper = placeHelper();
        // The floor under the helper is removed. With gravity off it stays at y 64, and one tick
        // with gravity on lowers it a full block to 63.
        put(HELPER.below(), Blocks.AIR);
        Config.ENABLE_GRAVITY.set(false);
        tick(1);
        assertEquals(64.0, helper.getY());
        Config.ENABLE_GRAVITY.set(true);
        tick(1);
        assertEquals(63.0, helper.getY());
    }

    @Test
    void aPlayerHitDropsHelperAndUpgradesAndOtherDamageIsRefused()
    {
        CobbleHelperEntity helper = placeHelper();
        hold(ModItems.SPEED_UPGRADE.get(), 1);
        // Right-clicking with the speed upgrade seats a rider that stands for it.
        player.interactOn(helper, InteractionHand.MAIN_HAND);
        Entity rider = helper.getPassengers().get(0);

        // A damage source without an entity is refused: hurt returns false and the helper stays.
        assertFalse(helper.hurt(new DamageSource(null), 10F));
        assertFalse(helper.isRemoved());

        // A player's attack removes the helper and its rider and drops the upgrade item first,
        // then the helper item.
        player.attack(helper);
        assertTrue(helper.isRemoved());
        assertTrue(rider.isRemoved());
        assertEquals(List.of(ModItems.SPEED_UPGRADE.get(), ModItems.COBBLE_HELPER.get()), drops());
    }

    @Test
    void aSavedHelperComesBackWithFacingUpgradesAndRiders()
    {
        // Yaw 270 faces east.
        player.setYRot(270);
        CobbleHelperEntity helper = placeHelper();
        hold(ModItems.SPEED_UPGRADE.get(), 1);
        player.interactOn(helper, InteractionHand.MAIN_HAND);
        hold(ModItems.RANGE_UPGRADE.get(), 1);
        player.interactOn(helper, InteractionHand.MAIN_HAND);

        // The helper and its riders are discarded before loading, so any passengers afterwards
        // come from the saved tag. After one tick the loaded helper must have exactly one rider
        // for each upgrade.
        CompoundTag saved = helper.save();
        helper.getPassengers().forEach(Entity::discard);
        helper.discard();

        CobbleHelperEntity loaded = (CobbleHelperEntity) Entity.load(saved, level);
        tick(1);
        assertEquals(Direction.EAST, loaded.getFacing());
        assertEquals(270F, loaded.getYRot());
        assertTrue(loaded.hasSpeedUpgrade() && loaded.hasRangeUpgrade());
        assertEquals(2, loaded.getPassengers().size());
        assertTrue(loaded.getPassengers().stream().anyMatch(p -> p instanceof SpeedUpgradePassengerEntity));
        assertTrue(loaded.getPassengers().stream().anyMatch(p -> p instanceof RangeUpgradePassengerEntity));
    }
}
