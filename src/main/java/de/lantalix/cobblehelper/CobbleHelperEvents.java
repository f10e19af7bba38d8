/*
 * Handles server-side main-hand right-clicks on entities. On a Cobble Helper, an empty hand strips
 * installed upgrades and returns their items, and a held Speed or Range Upgrade installs that
 * upgrade once. Cobblestone given to an enderman or a plain zombie that has the configured
 * conversion effect replaces the mob with a dropped item. Upgrade state is kept in two places: the
 * helper's flags and a matching passenger entity riding it. Install checks both, while removal is
 * driven by the flags and discards the matching passengers. Every handled case cancels the event
 * with CONSUME so the default interaction does not also run.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;
import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * No bus is given, so the static handler subscribes on the game event bus, where interaction
 * events are posted.
 */
@EventBusSubscriber(modid = "cobblehelper")
public class CobbleHelperEvents
{
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event)
    {
        // Work happens only on the server, which also makes the ServerLevel cast below valid.
        if (event.getLevel().isClientSide()) return;
        // The interact event fires once per hand, so without this filter one click could be
        // handled twice, for example installing from the main hand and then messaging from the off
        // hand.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Player player = event.getEntity();
        ItemStack held = event.getItemStack();
        ServerLevel level = (ServerLevel) event.getLevel();
        Entity target = event.getTarget();

        // --- CobbleHelper interact ---
        if (target instanceof CobbleHelperEntity helper)
        {
            // Empty hand => remove upgrades + give items back
            if (held.isEmpty())
            {
                boolean removed = uninstallUpgrades(player, helper);

                // The event is consumed only when something was removed, so an empty-hand click on
                // a helper with no upgrades falls through to normal interaction.
                if (removed)
                {
                    consume(event);
                }
                return;
            }

            // Speed Upgrade
            if (held.is(ModItems.SPEED_UPGRADE.get()))
            {
                // block if already installed (either flag or passenger exists)
                if (helper.hasSpeedUpgrade() || hasPassenger(helper, SpeedUpgradePassengerEntity.class))
                {
                    // Passing false sends the text to chat rather than the action bar.
                    player.displayClientMessage(
                            Component.literal("This Cobble Helper already has a Speed Upgrade installed."),
                            false
                    );
                    // The event is consumed even on refusal, so the upgrade item is not used on
                    // anything else by the same click.
                    consume(event);
                    return;
                }

                // The install helper shrinks the held stack itself, so the event is consumed only
                // after the item has been taken.
                installSpeedUpgrade(level, player, helper, held);
                consume(event);
                return;
            }

            // Range Upgrade
            if (held.is(ModItems.RANGE_UPGRADE.get()))
            {
                if (helper.hasRangeUpgrade() || hasPassenger(helper, RangeUpgradePassengerEntity.class))
                {
                    player.displayClientMessage(
                            Component.literal("This Cobble Helper already has a Range Upgrade installed."),
                            false
                    );
                    consume(event);
                    return;
                }

                installRangeUpgrade(level, player, helper, held);
                consume(event);
                return;
            }

            // Any other held item leaves the event untouched.
            return;
        }

        // --- EnderMan => Upgrade ---
        if (target instanceof EnderMan enderman)
        {
            // The effect check uses the resolved conversion effect, which falls back to slowness
            // when the configured id is invalid.
            if (!enderman.hasEffect(Config.getConversionEffect())) return;
            if (!held.is(Items.COBBLESTONE)) return;

            // The cobblestone is taken first; in creative mode it is kept.
            shrinkIfNotCreative(player, held);
            // The item is dropped at the mob's position before discard removes the mob, with no
            // death or loot.
            enderman.spawnAtLocation(new ItemStack(ModItems.RANGE_UPGRADE.get(), 1));
            playFx(level, enderman);
            enderman.discard();
            consume(event);
            return;
        }

        // --- Zombie => Helper or Speed Upgrade (baby) ---
        if (target instanceof Zombie zombie)
        {
            // Husk and Drowned extend Zombie, so the instanceof check above matches them too; they
            // are excluded explicitly here.
            if (zombie instanceof Husk || zombie instanceof Drowned) return;
            if (!zombie.hasEffect(Config.getConversionEffect())) return;
            if (!held.is(Items.COBBLESTONE)) return;

            shrinkIfNotCreative(player, held);

            // A baby zombie yields a Speed Upgrade and an adult yields a Cobble Helper item.
            ItemStack drop = zombie.isBaby()
                    ? new ItemStack(ModItems.SPEED_UPGRADE.get(), 1)
                    : new ItemStack(ModItems.COBBLE_HELPER.get(), 1);

            zombie.spawnAtLocation(drop);
            playFx(level, zombie);
            zombie.discard();
            consume(event);
        }
    }

    /**
     * Checks each upgrade independently, so one click can remove both. With both flags set, the
     * player gets two items and two messages, and the method returns true. With neither flag set,
     * it returns false and changes nothing.
     */
    private static boolean uninstallUpgrades(Player player, CobbleHelperEntity helper)
    {
        boolean removedSomething = false;

        // remove speed
        if (helper.hasSpeedUpgrade())
        {
            giveToPlayerOrDrop(player, new ItemStack(ModItems.SPEED_UPGRADE.get(), 1));
            // Passengers of the matching class are discarded before the flag is cleared, so no
            // upgrade rider stays on a helper whose flag is off.
            removePassengersByClass(helper, SpeedUpgradePassengerEntity.class);
            helper.setSpeedUpgrade(false);

            player.displayClientMessage(Component.literal("Speed Upgrade removed."), false);
            removedSomething = true;
        }

        // remove range
        if (helper.hasRangeUpgrade())
        {
            giveToPlayerOrDrop(player, new ItemStack(ModItems.RANGE_UPGRADE.get(), 1));
            removePassengersByClass(helper, RangeUpgradePassengerEntity.class);
            helper.setRangeUpgrade(false);

            player.displayClientMessage(Component.literal("Range Upgrade removed."), false);
            removedSomething = true;
        }

        return removedSomething;
    }

    /**
     * Spawns and mounts the upgrade passenger, marks the helper upgraded, then takes one item from
     * the player's stack unless the player is in creative mode.
     */
    private static void installSpeedUpgrade(ServerLevel level, Player player, CobbleHelperEntity helper, ItemStack held)
    {
        SpeedUpgradePassengerEntity passenger =
                new SpeedUpgradePassengerEntity(ModEntities.SPEED_UPGRADE_PASSENGER.get(), level);

        spawnPassenger(level, helper, passenger);
        helper.setSpeedUpgrade(true);

        shrinkIfNotCreative(player, held);
        playFx(level, helper);
    }

    private static void installRangeUpgrade(ServerLevel level, Player player, CobbleHelperEntity helper, ItemStack held)
    {
        RangeUpgradePassengerEntity passenger =
                new RangeUpgradePassengerEntity(ModEntities.RANGE_UPGRADE_PASSENGER.get(), level);

        spawnPassenger(level, helper, passenger);
        helper.setRangeUpgrade(true);

        shrinkIfNotCreative(player, held);
        playFx(level, helper);
    }

    private static void spawnPassenger(ServerLevel level, CobbleHelperEntity helper, LivingEntity passenger)
    {
        Holder<MobEffect> eff = Config.getConversionEffect();
        // The duration is 20 * 60 * 60 = 72000 ticks, one hour at 20 ticks per second. The
        // amplifier is 0, and ambient, particles and icon are all off.
        passenger.addEffect(new MobEffectInstance(eff, 20 * 60 * 60, 0, false, false, false));

        // The passenger is placed on the helper with the helper's yaw and zero pitch, so it never
        // shows up anywhere else before mounting.
        passenger.moveTo(helper.getX(), helper.getY(), helper.getZ(), helper.getYRot(), 0.0f);
        // The entity must be in the level before startRiding. Passing true forces the mount past
        // the usual can-ride checks.
        level.addFreshEntity(passenger);
        passenger.startRiding(helper, true);
    }

    private static void playFx(ServerLevel level, Entity e)
    {
        Vec3 pos = e.position();
        // A null player means the sound is sent to every nearby listener, including the player who
        // clicked.
        level.playSound(null, e.blockPosition(), SoundEvents.ZOMBIE_VILLAGER_CURE, SoundSource.HOSTILE, 0.3f, 1.0f);
        // Both particle bursts are centred one block above the entity's feet: 18 and 25 particles,
        // scattered by the given x/y/z offsets, with speed 0.
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.x, pos.y + 1.0, pos.z, 18, 0.5, 0.6, 0.5, 0.0);
        level.sendParticles(ParticleTypes.ENCHANT, pos.x, pos.y + 1.0, pos.z, 25, 0.6, 0.8, 0.6, 0.0);
    }

    private static void consume(PlayerInteractEvent.EntityInteract event)
    {
        // The cancellation result is what the canceled interaction reports back; setCanceled stops
        // further handling of the click.
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    private static void shrinkIfNotCreative(Player player, ItemStack stack)
    {
        // instabuild is the creative-mode ability flag.
        if (!player.getAbilities().instabuild) stack.shrink(1);
    }

    private static void giveToPlayerOrDrop(Player player, ItemStack stack)
    {
        // If the inventory cannot take the stack, it is dropped into the world from the player
        // instead, so the returned upgrade is never lost.
        boolean inserted = player.getInventory().add(stack);
        if (!inserted)
        {
            player.drop(stack, false);
        }
    }

    /**
     * Linear scan that returns true as soon as any passenger is an instance of the given class,
     * subclasses included.
     */
    private static <T extends Entity> boolean hasPassenger(CobbleHelperEntity helper, Class<T> clazz)
    {
        for (Entity p : helper.getPassengers())
        {
            if (clazz.isInstance(p)) return true;
        }
        return false;
    }

    private static <T extends Entity> void removePassengersByClass(CobbleHelperEntity helper, Class<T> clazz)
    {
        // The loop iterates over an array snapshot of the passengers, so discarding one, which
        // dismounts it, cannot disturb the iteration.
        for (Entity p : helper.getPassengers().toArray(new Entity[0]))
        {
            if (clazz.isInstance(p))
            {
                p.discard();
            }
        }
    }
}
