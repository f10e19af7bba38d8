/*
 * Declares deferred registrations for the helper item and the two upgrade items, each stacking to
 * 16. The interaction handler compares held stacks against these holders, and the mob conversions
 * drop them.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.item.RangeUpgradeItem;
import de.lantalix.cobblehelper.item.SpeedUpgradeItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems
{
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("cobblehelper");

    /**
     * The helper item, backed by CobbleHelperItem, which places the entity on use; it is dropped
     * by converting an adult zombie.
     */
    public static final DeferredHolder<Item, Item> COBBLE_HELPER =
            ITEMS.register("cobble_helper", () -> new CobbleHelperItem(new Item.Properties().stacksTo(16)));

    /**
     * Dropped by converting a baby zombie and consumed when installed on a helper.
     */
    public static final DeferredHolder<Item, Item> SPEED_UPGRADE =
            ITEMS.register("speed_upgrade", () -> new SpeedUpgradeItem(new Item.Properties().stacksTo(16)));

    /**
     * Dropped by converting an enderman and consumed when installed on a helper.
     */
    public static final DeferredHolder<Item, Item> RANGE_UPGRADE =
            ITEMS.register("range_upgrade", () -> new RangeUpgradeItem(new Item.Properties().stacksTo(16)));
}
