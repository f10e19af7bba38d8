/*
 * Checks the conversions and upgrades. Right-clicking a slowed mob with cobblestone turns it into
 * a helper or upgrade item, and the upgrade items sit on a helper as riders that change its
 * mining. Mobs stand at (0.5, 64, 2.5), between the helper spot and the player. rightClick always
 * puts two of the item in the main hand first, so a count of 1 afterwards means one was used and 2
 * means none.
 */
package de.lantalix.cobblehelper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;
import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import org.junit.jupiter.api.Test;

class UpgradeTest extends GameTest
{
    <T extends Mob> T spawn(EntityType<T> type, boolean slowed)
    {
        // Slowness lasts 600 ticks, far longer than any of these tests runs.
        T mob = type.create(level);
        mob.moveTo(0.5, 64, 2.5, 0, 0);
        if (slowed) mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600));
        level.addFreshEntity(mob);
        return mob;
    }

    InteractionResult rightClick(Entity target, Item held)
    {
        hold(held, 2);
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    int heldCount()
    {
        return player.getItemInHand(InteractionHand.MAIN_HAND).getCount();
    }

    @Test
    void cobblestoneTurnsASlowedZombieIntoAHelperAndABabyIntoASpeedUpgrade()
    {
        Zombie adult = spawn(EntityType.ZOMBIE, true);
        // An adult zombie answers CONSUME and is removed, and one cobblestone is used; its helper
        // item is the first drop checked below.
        assertEquals(InteractionResult.CONSUME, rightClick(adult, Items.COBBLESTONE));
        assertTrue(adult.isRemoved());
        assertEquals(1, heldCount());

        Zombie baby = spawn(EntityType.ZOMBIE, true);
        baby.setBaby(true);
        // In creative mode the held count stays at 2, and a baby zombie gives a speed upgrade.
        player.getAbilities().instabuild = true;
        rightClick(baby, Items.COBBLESTONE);
        assertEquals(2, heldCount());
        assertEquals(List.of(ModItems.COBBLE_HELPER.get(), ModItems.SPEED_UPGRADE.get()), drops());
    }

    @Test
    void noConversionForHuskDrownedUnslowedOtherItemOrOffHand()
    {
        // Husks, drowned and an unslowed zombie are refused, as are a slowed zombie clicked with
        // stone and cobblestone used from the off hand.
        List<Mob> refused = List.of(spawn(EntityType.HUSK, true), spawn(EntityType.DROWNED, true), spawn(EntityType.ZOMBIE, false));
        refused.forEach(mob -> rightClick(mob, Items.COBBLESTONE));
        Zombie zombie = spawn(EntityType.ZOMBIE, true);
        rightClick(zombie, Items.STONE);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.COBBLESTONE, 2));
        player.interactOn(zombie, InteractionHand.OFF_HAND);

        assertTrue(drops().isEmpty());
        assertTrue(refused.stream().noneMatch(Entity::isRemoved) && !zombie.isRemoved());
        // The off-hand stack keeps both items.
        assertEquals(2, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
    }

    @Test
    void cobblestoneTurnsASlowedEndermanIntoARangeUpgrade()
    {
        rightClick(spawn(EntityType.ENDERMAN, true), Items.COBBLESTONE);
        assertEquals(List.of(ModItems.RANGE_UPGRADE.get()), drops());
    }

    @Test
    void speedUpgradeSeatsABabyZombieAndShortensTheInterval()
    {
        CobbleHelperEntity helper = placeHelper();
        // One upgrade is used, and a baby zombie rider stands for it.
        rightClick(helper, ModItems.SPEED_UPGRADE.get());
        assertEquals(1, heldCount());
        SpeedUpgradePassengerEntity rider = (SpeedUpgradePassengerEntity) helper.getPassengers().get(0);
        assertTrue(rider.isBaby() && helper.hasSpeedUpgrade());

        // A second speed upgrade is refused with CONSUME and a message, and no item is taken.
        assertEquals(InteractionResult.CONSUME, rightClick(helper, ModItems.SPEED_UPGRADE.get()));
        assertEquals(2, heldCount());
        assertEquals(List.of("This Cobble Helper already has a Speed Upgrade installed."), player.messages);

        // round(10 / 3) = 3 ticks
        Config.BREAK_INTERVAL_TICKS.set(10);
        put(FRONT, Blocks.COBBLESTONE);
        // Tick 2 mines nothing and tick 3 mines the block, so the interval of 10 is cut to 3.
        tick(2);
        assertEquals(0, inChest(Items.COBBLESTONE));
        tick(1);
        assertEquals(1, inChest(Items.COBBLESTONE));
    }

    @Test
    void rangeUpgradeMinesSeveralBlocksSkippingAirAndStoppingAtAnotherBlock()
    {
        CobbleHelperEntity helper = placeHelper();
        rightClick(helper, ModItems.RANGE_UPGRADE.get());
        assertInstanceOf(RangeUpgradePassengerEntity.class, helper.getPassengers().get(0));
        rightClick(helper, ModItems.RANGE_UPGRADE.get());
        assertEquals(List.of("This Cobble Helper already has a Range Upgrade installed."), player.messages);
        assertEquals(2, heldCount());

        Config.BREAK_INTERVAL_TICKS.set(1);
        // Blocks at z -1 to -3 are cobblestone, and the default distance of 3 lets one tick mine
        // all three.
        for (int i = 1; i <= 3; i++) put(new BlockPos(0, 64, -i), Blocks.COBBLESTONE);
        tick(1);
        assertEquals(3, inChest(Items.COBBLESTONE));

        // At distance 4 the line holds air at -1, cobblestone at -2, stone at -3 and cobblestone
        // at -4. The air is skipped and -2 is mined, but the stone stops the reach, so -4 stays.
        Config.RANGE_UPGRADE_DISTANCE.set(4);
        put(new BlockPos(0, 64, -2), Blocks.COBBLESTONE);
        put(new BlockPos(0, 64, -3), Blocks.STONE);
        put(new BlockPos(0, 64, -4), Blocks.COBBLESTONE);
        tick(1);
        assertEquals(4, inChest(Items.COBBLESTONE));
        assertTrue(level.getBlockState(new BlockPos(0, 64, -4)).is(Blocks.COBBLESTONE));
    }

    @Test
    void anEmptyHandTakesTheUpgradesBack()
    {
        CobbleHelperEntity helper = placeHelper();
        hold(Items.AIR, 0);
        // With an empty hand and no upgrades, the click passes and sends no message.
        assertEquals(InteractionResult.PASS, player.interactOn(helper, InteractionHand.MAIN_HAND));
        assertTrue(player.messages.isEmpty());

        rightClick(helper, ModItems.SPEED_UPGRADE.get());
        rightClick(helper, ModItems.RANGE_UPGRADE.get());
        // Only slot 0 is left free, so the speed upgrade, removed first, goes there, and the range
        // upgrade finds no room and is dropped.
        Collections.fill(player.getInventory().items, new ItemStack(Items.STONE, 64));
        player.getInventory().items.set(0, ItemStack.EMPTY);
        player.interactOn(helper, InteractionHand.MAIN_HAND);

        assertTrue(helper.getPassengers().isEmpty());
        assertFalse(helper.hasSpeedUpgrade() || helper.hasRangeUpgrade());
        assertTrue(player.getInventory().items.get(0).is(ModItems.SPEED_UPGRADE.get()));
        assertEquals(List.of(ModItems.RANGE_UPGRADE.get()), drops());
        assertEquals(List.of("Speed Upgrade removed.", "Range Upgrade removed."), player.messages);
    }

    @Test
    void ridersArePlacedScaledTurnedAndKeptFromBurning()
    {
        CobbleHelperEntity helper = placeHelper();
        rightClick(helper, ModItems.SPEED_UPGRADE.get());
        rightClick(helper, ModItems.RANGE_UPGRADE.get());
        Mob speed = (Mob) helper.getPassengers().get(0);
        Mob range = (Mob) helper.getPassengers().get(1);
        // The speed rider is set burning for 100 ticks and must have no fire after one tick.
        speed.setRemainingFireTicks(100);
        // The yaw is set to 0 so the riders are repositioned for a south-facing helper on the next
        // tick.
        helper.setYRot(0);
        tick(1);

        // Facing south (yaw 0) is +z; the seat is at the helper's height of 1.8.
        assertEquals(List.of(0.5, 66.02, 0.49), List.of(speed.getX(), round(speed.getY()), round(speed.getZ())));
        // The range rider sits 0.44 lower than the speed rider and 0.36 toward -z from the centre
        // 0.5, behind the south-facing helper.
        assertEquals(List.of(0.5, 65.58, 0.14), List.of(range.getX(), round(range.getY()), round(range.getZ())));
        // The riders are scaled to 0.65 and to 0.25 of normal size.
        assertEquals(0.65, speed.getAttribute(Attributes.SCALE).getBaseValue());
        assertEquals(0.25, range.getAttribute(Attributes.SCALE).getBaseValue());
        assertEquals(0F, speed.getYRot());
        assertEquals(0, speed.getRemainingFireTicks());

        // Discarding the speed rider removes its upgrade on the next tick and leaves the range
        // upgrade in place.
        speed.discard();
        tick(1);
        assertFalse(helper.hasSpeedUpgrade());
        assertTrue(helper.hasRangeUpgrade());
    }

    /**
     * Rounds to two decimals, so 66.0249 gives round(6602.49) = 6602 and then 66.02, which lets
     * positions be compared with plain equals.
     */
    static double round(double value)
    {
        return Math.round(value * 100) / 100.0;
    }
}
