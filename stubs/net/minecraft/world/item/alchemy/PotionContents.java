// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

/**
 * Holds only a potion holder.
 */
public record PotionContents(Holder<Potion> potion) {
}
