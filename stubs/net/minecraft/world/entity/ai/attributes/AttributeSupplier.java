// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    /**
     * Keyed by attribute name here, where Minecraft keys by attribute holder.
     */
    public final Map<String, Double> values;

    private AttributeSupplier(Map<String, Double> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
