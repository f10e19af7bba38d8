// Stand-in for EMI.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
