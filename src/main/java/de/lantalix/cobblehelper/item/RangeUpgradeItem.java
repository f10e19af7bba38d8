package de.lantalix.cobblehelper.item;

import net.minecraft.world.item.Item;

/**
 * Installed by right-clicking a helper with it; CobbleHelperEvents does the installing.
 */
public class RangeUpgradeItem extends Item
{
    public RangeUpgradeItem(Properties props)
    {
        super(props);
    }
}
