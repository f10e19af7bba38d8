// Stand-in for EMI.
package dev.emi.emi.api.stack;

public interface EmiIngredient {
}
