// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    /**
     * Keyed by value class, so one value per Java type, where Minecraft keys components by
     * component type.
     */
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public boolean is(Item other) { return getItem() == other; }

    public int getMaxStackSize() { return item.maxStackSize; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    /**
     * Copies even an empty stack, where Minecraft returns EMPTY.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public <T> void set(Class<T> type, T value) { components.put(type, value); }

    public <T> T get(Class<T> type) { return type.cast(components.get(type)); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
}
