// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    public final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Only records the config, which ModLoader.loadConfigs reads later; NeoForge hands it to
        // its config tracker.
        configs.add(new ModConfig(type, spec, modId + "-" + type.name().toLowerCase() + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> type, T extension) { extensionPoints.put(type, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensionPoints.get(type))); }
}
