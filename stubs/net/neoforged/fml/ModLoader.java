// Stand-in for NeoForge's mod loading: plays the game's part when it loads a mod.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static ModContainer container;
    public static EntityRenderersEvent.RegisterRenderers renderers;
    public static final EmiRegistry EMI = new EmiRegistry();
    private static Path gameDir;

    public static synchronized void load(Dist dist, Path dir) throws Exception {
        // Loads once per JVM, so a later call with another dist changes nothing.
        if (container != null) return;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        gameDir = dir;
        List.of(Blocks.AIR, Items.AIR, MobEffects.MOVEMENT_SLOWDOWN, Potions.SLOWNESS, EntityType.ZOMBIE);
        BuiltInRegistries.CREATIVE_MODE_TAB.register("building_blocks", CreativeModeTab.builder().title(Component.literal("Building Blocks")).build());

        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        // Reads only the first mod entry of neoforge.mods.toml, unlike NeoForge, which loads every
        // entry.
        String modId = TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }

        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                // Uses the first public constructor and passes the dist for any parameter that is
                // neither the bus nor the container.
                Constructor<?> constructor = c.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : dist).toArray());
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        loadConfigs();
        // Fires only these events, none of NeoForge's setup events such as FMLCommonSetupEvent.
        BuiltInRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        BuiltInRegistries.CREATIVE_MODE_TAB.entries.forEach((id, tab) ->
                modBus.post(new BuildCreativeModeTabContentsEvent(tab.value(), ResourceKey.create(Registries.CREATIVE_MODE_TAB, id))));
        if (dist == Dist.CLIENT) {
            renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
            for (Class<?> c : classes) {
                // Runs EMI plugins itself, on the client only.
                if (c.isAnnotationPresent(EmiEntrypoint.class)) ((EmiPlugin) c.getConstructor().newInstance()).register(EMI);
            }
        }
    }

    public static void loadConfigs() throws IOException {
        for (ModConfig config : container.configs) config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
    }
}
