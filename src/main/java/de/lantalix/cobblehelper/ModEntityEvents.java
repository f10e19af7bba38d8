/*
 * Supplies attribute sets for the two upgrade passenger types on the mod event bus. Living entity
 * types need registered attributes before they can be spawned, which the upgrade install code
 * relies on. The helper type gets none here.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;
import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "cobblehelper", bus = EventBusSubscriber.Bus.MOD)
public class ModEntityEvents
{
    @SubscribeEvent
    public static void onEntityAttributes(EntityAttributeCreationEvent event)
    {
        // Calling get() works here because attribute creation is posted after entity types have
        // been registered.
        event.put(
                ModEntities.SPEED_UPGRADE_PASSENGER.get(),
                SpeedUpgradePassengerEntity.createAttributes().build()
        );

        event.put(
                ModEntities.RANGE_UPGRADE_PASSENGER.get(),
                RangeUpgradePassengerEntity.createAttributes().build()
        );
    }
}
