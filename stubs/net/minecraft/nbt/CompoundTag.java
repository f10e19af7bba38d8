// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) { values.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) { return (T) values.get(key); }

    public void putInt(String key, int value) { put(key, value); }

    /**
     * Non-Integer numbers give 0 here; Minecraft converts any numeric tag.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public void putBoolean(String key, boolean value) { put(key, value); }

    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
}
