// Stand-in for Minecraft 1.21.1.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new HashMap<>();
    public final ResourceLocation location;

    private ResourceKey(ResourceLocation location) { this.location = location; }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registry.location + "/" + location, k -> new ResourceKey<>(location));
    }

    /**
     * Not interned: two calls with one name give unequal keys, unlike Minecraft.
     */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace(name));
    }
}
