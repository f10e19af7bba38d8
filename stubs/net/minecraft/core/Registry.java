// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    public final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // Duplicate ids silently replace the old entry here; Minecraft throws.
        entries.put(id, new Holder.Reference<>(id, value));
        return value;
    }

    public Holder.Reference<T> register(String id, T value) {
        register(ResourceLocation.withDefaultNamespace(id), value);
        return entries.get(ResourceLocation.withDefaultNamespace(id));
    }

    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = entries.getOrDefault(id, entries.get(defaultId));
        return holder == null ? null : holder.value();
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }

    /**
     * Unknown values give null even with a default id; Minecraft's defaulted registries return
     * that default.
     */
    public ResourceLocation getKey(T value) {
        return entries.values().stream().filter(h -> h.value() == value).map(h -> h.id).findFirst().orElse(null);
    }
}
