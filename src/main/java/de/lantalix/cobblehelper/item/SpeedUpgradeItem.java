package de.lantalix.cobblehelper.item;

import net.minecraft.world.item.Item;

/**
 * Installed by right-clicking a helper with it; CobbleHelperEvents does the installing.
 */
public class SpeedUpgradeItem extends Item
{
    public SpeedUpgradeItem(Properties props)
    {
        super(props);
    }
}
