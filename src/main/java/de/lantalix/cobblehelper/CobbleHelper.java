/*
 * Mod entry point: the constructor attaches the item, entity and creative-tab deferred registers
 * to the mod event bus, adds two mod-bus listeners and registers the common config spec. One
 * listener gives the helper entity type its attributes from CobbleHelperEntity.createAttributes.
 * The other fills the mod's own creative tab with three items.
 */
package de.lantalix.cobblehelper;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@Mod(CobbleHelper.MODID)
public class CobbleHelper {
    public static final String MODID = "cobblehelper";

    public CobbleHelper(final IEventBus modEventBus, final ModContainer modContainer) {
        // Deferred Registers
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        // Mod-Bus Listeners
        modEventBus.addListener(this::onAttributes);
        modEventBus.addListener(this::addToCreativeTabs);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.COBBLE_HELPER.get(), CobbleHelperEntity.createAttributes().build());
    }

    private void addToCreativeTabs(final BuildCreativeModeTabContentsEvent event) {
        // Every tab's build event reaches this listener, so the key check keeps the helper and
        // both upgrade items out of all other tabs.
        if (event.getTabKey() == ModCreativeTabs.COBBLEHELPER_TAB_KEY) {
            event.accept(ModItems.COBBLE_HELPER.get());
            event.accept(ModItems.SPEED_UPGRADE.get());
            event.accept(ModItems.RANGE_UPGRADE.get());
        }
    }
}
