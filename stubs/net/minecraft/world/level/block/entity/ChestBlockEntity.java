// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity() { Arrays.fill(items, ItemStack.EMPTY); }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    /**
     * Stores as given; Minecraft also caps stack size and marks changed.
     */
    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
