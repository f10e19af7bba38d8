/*
 * Client-only entry point, loaded only on the client distribution. It registers NeoForge's generic
 * configuration screen as this mod's config screen factory. It also adds a listener that binds a
 * renderer factory to each of the three entity types: the helper and its two upgrade passengers.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.client.CobbleHelperRenderer;
import de.lantalix.cobblehelper.client.RangeUpgradePassengerRenderer;
import de.lantalix.cobblehelper.client.SpeedUpgradePassengerRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CobbleHelper.MODID, dist = Dist.CLIENT)
public class CobbleHelperClient {

    public CobbleHelperClient(ModContainer container, IEventBus modEventBus) {
        // Register config screen
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // Register our entity renderers
        modEventBus.addListener(this::registerRenderers);
    }

    /**
     * The entity types are looked up through the registry holders' get() inside the event rather
     * than in the constructor, because this listener runs later, during renderer registration.
     */
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.COBBLE_HELPER.get(), CobbleHelperRenderer::new);

        // Upgrade passenger renderers
        event.registerEntityRenderer(ModEntities.SPEED_UPGRADE_PASSENGER.get(), SpeedUpgradePassengerRenderer::new);
        event.registerEntityRenderer(ModEntities.RANGE_UPGRADE_PASSENGER.get(), RangeUpgradePassengerRenderer::new);
    }
}
