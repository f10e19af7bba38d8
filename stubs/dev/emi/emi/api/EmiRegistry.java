// Stand-in for EMI.
package dev.emi.emi.api;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;

public class EmiRegistry {
    /**
     * This stub keeps recipes in a public list that tests read, while EMI's EmiRegistry is an
     * interface without one.
     */
    public final List<EmiWorldInteractionRecipe> recipes = new ArrayList<>();

    public void addRecipe(EmiWorldInteractionRecipe recipe) { recipes.add(recipe); }
}
