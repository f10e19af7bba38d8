// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = block("air", Blocks.AIR);
    public static final Item COBBLESTONE = block("cobblestone", Blocks.COBBLESTONE);
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item STONE_PICKAXE = register("stone_pickaxe", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ZOMBIE_HEAD = register("zombie_head", new Item(new Item.Properties()));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));

    private static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(id, item).value(); }

    private static Item block(String id, Block block) {
        // A plain Item, not a BlockItem as in Minecraft, tied to its block only through the
        // block's item field.
        block.item = register(id, new Item(new Item.Properties()));
        return block.item;
    }
}
