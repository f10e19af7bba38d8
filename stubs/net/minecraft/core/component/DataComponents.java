// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    /**
     * A Class here; Minecraft uses a DataComponentType.
     */
    public static final Class<PotionContents> POTION_CONTENTS = PotionContents.class;
}
