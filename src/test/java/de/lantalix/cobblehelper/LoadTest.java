/*
 * Checks what loading the mod registers and what the common config file holds. This covers the
 * three items with a stack size of 16, the three creatable entity types, the creative tab and its
 * contents, and the TOML file written with defaults. The config test deletes and edits the file,
 * and in a finally block it deletes it again and reloads so later tests start from defaults.
 */
package de.lantalix.cobblehelper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest
{
    /**
     * The file lies in the config folder of target/game, where GameTest loads the mod.
     */
    static final Path CONFIG = Path.of("target/game/config/cobblehelper-common.toml");

    @Test
    void loaderRegistersItemsEntitiesAndConfig()
    {
        for (String id : List.of("cobble_helper", "speed_upgrade", "range_upgrade"))
        {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cobblehelper", id));
            // Each of the three items stacks to 16, not the usual 64.
            assertEquals(16, new ItemStack(item).getMaxStackSize(), id);
        }
        assertInstanceOf(CobbleHelperItem.class, ModItems.COBBLE_HELPER.get());
        for (String id : List.of("cobble_helper", "speed_upgrade_passenger", "range_upgrade_passenger"))
        {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("cobblehelper", id));
            // A living entity can only be created once its attributes are registered.
            assertNotNull(type.create(level), id);
        }
        assertEquals(100, Config.BREAK_INTERVAL_TICKS.get());
    }

    @Test
    void creativeTabListsTheThreeItemsAndNoOtherTabGetsThem()
    {
        CreativeModeTab tab = ModCreativeTabs.COBBLEHELPER_TAB.get();
        assertEquals("Cobble Helper", tab.title.getString());
        assertTrue(tab.icon.get().is(ModItems.COBBLE_HELPER.get()));
        assertEquals(List.of(ModItems.COBBLE_HELPER.get(), ModItems.SPEED_UPGRADE.get(), ModItems.RANGE_UPGRADE.get()),
                tab.displayItems.stream().map(ItemStack::getItem).toList());
        // Every other registered tab must list nothing, so the three items appear only in this
        // tab.
        BuiltInRegistries.CREATIVE_MODE_TAB.entries.values().stream().filter(h -> h.value() != tab)
                .forEach(h -> assertTrue(h.value().displayItems.isEmpty(), h.id.toString()));
    }

    @Test
    void configFileIsWrittenWithDefaultsAndEditsAreReadBack() throws Exception
    {
        try
        {
            // With the file gone, loadConfigs writes a new one with default values, comments and
            // sections.
            Files.delete(CONFIG);
            ModLoader.loadConfigs();
            String written = Files.readString(CONFIG);
            for (String section : List.of("general", "upgrades", "conversion", "helper", "mining", "physics", "notifications"))
            {
                assertTrue(written.contains("[" + section + "]"), section);
            }
            assertTrue(written.contains("#How often (in ticks) the helper mines one block."));
            assertTrue(written.contains("breakIntervalTicks = 100"));
            assertTrue(written.contains("conversionEffectId = \"minecraft:slowness\""));

            // Three edits: an interval of 40 is kept, while a distance of 99 and an unknown effect
            // id are expected to be reset to 3 and to slowness.
            Files.writeString(CONFIG, written.replace("breakIntervalTicks = 100", "breakIntervalTicks = 40")
                    .replace("rangeUpgradeDistance = 3", "rangeUpgradeDistance = 99")
                    .replace("\"minecraft:slowness\"", "\"minecraft:no_such_effect\""));
            ModLoader.loadConfigs();
            assertEquals(40, Config.BREAK_INTERVAL_TICKS.get());
            assertEquals(3, Config.RANGE_UPGRADE_DISTANCE.get());
            assertEquals("minecraft:slowness", Config.CONVERSION_EFFECT_ID.get());
            // The reset distance is also written back into the file.
            assertTrue(Files.readString(CONFIG).contains("rangeUpgradeDistance = 3"));
        }
        finally
        {
            // Runs even when an assertion failed, so the edited file never carries over into other
            // tests.
            Files.deleteIfExists(CONFIG);
            ModLoader.loadConfigs();
        }
    }
}
