// Stand-in for EMI.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A record that wraps one item stack, whereas EMI's EmiStack is an abstract class.
 */
public record EmiStack(ItemStack getItemStack) implements EmiIngredient {
    public static EmiStack of(Item item) { return new EmiStack(new ItemStack(item)); }

    public static EmiStack of(ItemStack stack) { return new EmiStack(stack); }
}
