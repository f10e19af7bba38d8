// Stand-in for EMI.
package dev.emi.emi.api.recipe;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.resources.ResourceLocation;

public class EmiWorldInteractionRecipe {
    private final List<EmiIngredient> inputs = new ArrayList<>();
    private final List<EmiStack> outputs = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public List<EmiIngredient> getInputs() { return inputs; }

    public List<EmiStack> getOutputs() { return outputs; }

    public static class Builder {
        private final EmiWorldInteractionRecipe recipe = new EmiWorldInteractionRecipe();

        /**
         * This stub ignores the id, unlike EMI, whose builder stores it on the recipe.
         */
        public Builder id(ResourceLocation id) { return this; }

        public Builder leftInput(EmiIngredient input) {
            recipe.inputs.add(0, input);
            return this;
        }

        /**
         * This stub ignores the catalyst flag, so a catalyst counts as a plain input, while EMI
         * records the flag to mark catalysts.
         */
        public Builder rightInput(EmiIngredient input, boolean catalyst) {
            recipe.inputs.add(input);
            return this;
        }

        public Builder output(EmiStack output) {
            recipe.outputs.add(output);
            return this;
        }

        public EmiWorldInteractionRecipe build() { return recipe; }
    }
}
