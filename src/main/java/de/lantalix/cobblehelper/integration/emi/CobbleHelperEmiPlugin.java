/*
 * Registers one EMI world-interaction recipe that shows a zombie head plus a splash potion and
 * cobblestone producing the cobble helper item. The potion is built from the configured effect id
 * when the recipe is registered, and it falls back to slowness whenever that id cannot be
 * resolved.
 */
package de.lantalix.cobblehelper.integration.emi;

import de.lantalix.cobblehelper.Config;
import de.lantalix.cobblehelper.ModItems;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

@EmiEntrypoint
public class CobbleHelperEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        EmiIngredient left  = EmiStack.of(Items.ZOMBIE_HEAD);
        EmiIngredient cobble = EmiStack.of(Items.COBBLESTONE);

        // CONFIG: aktuelle Potion bauen (von Config gelesen)
        EmiIngredient effectCarrier = buildPotionFromConfigOrFallback();

        EmiStack output = EmiStack.of(ModItems.COBBLE_HELPER.get());

        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("emi","/cobblehelper/zombie_conversion_dynamic");

        // The false flag with each right input marks it as used up rather than a catalyst; the
        // potion is listed before the cobblestone.
        EmiWorldInteractionRecipe recipe = EmiWorldInteractionRecipe.builder()
                .id(id)
                .leftInput(left)
                .rightInput(effectCarrier, false)
                .rightInput(cobble, false)
                .output(output)
                .build();

        registry.addRecipe(recipe);
    }

    /** Liest die Effekt-ID aus der Config und baut einen SPLASH-Trank daraus. */
    private static EmiIngredient buildPotionFromConfigOrFallback() {
        // Trimming lets a value with stray spaces, such as " minecraft:swiftness ", still parse; a
        // value of only whitespace becomes empty and keeps the slowness fallback.
        String raw = Config.CONVERSION_EFFECT_ID.get().trim();
        Holder<Potion> potionHolder = Potions.SLOWNESS; // solider Fallback

        if (!raw.isEmpty()) {
            // tryParse returns null for text that is not a valid resource location, such as one
            // with spaces or capitals, and the fallback then stays.
            ResourceLocation rl = ResourceLocation.tryParse(raw);
            if (rl != null) {
                // An id that parses but names no registered potion gives an empty Optional, mapped
                // to null, so slowness is kept.
                Holder<Potion> found = BuiltInRegistries.POTION.getHolder(rl).orElse(null);
                if (found != null) potionHolder = found;
            }
        }

        ItemStack stack = new ItemStack(Items.SPLASH_POTION);
        // The potion contents component is what makes this splash potion show the chosen potion.
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potionHolder));
        return EmiStack.of(stack);
    }
}
