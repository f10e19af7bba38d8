// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Potions {
    /**
     * Potions here carry no effects.
     */
    public static final Holder<Potion> SLOWNESS = BuiltInRegistries.POTION.register("slowness", new Potion());
    public static final Holder<Potion> POISON = BuiltInRegistries.POTION.register("poison", new Potion());
}
