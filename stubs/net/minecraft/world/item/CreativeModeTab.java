// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public final Component title;
    public final Supplier<ItemStack> icon;
    /**
     * A plain list filled from outside, where Minecraft builds tab contents through a display
     * items generator.
     */
    public final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon) {
        this.title = title;
        this.icon = icon;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Component title = Component.literal("");
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(title, icon); }
    }
}
