/*
 * Declares deferred registrations for three entity types in the MISC category: the helper and the
 * two upgrade passengers that the interaction handler spawns onto it. Sizes are hitbox width and
 * height in blocks. The holders resolve only after the ENTITIES register has run. The two
 * passenger types are living entities and get their attributes from ModEntityEvents.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;
import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities
{
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "cobblehelper");

    /**
     * The 0.6 by 1.8 hitbox matches a player's size. The id given to build matches the namespace
     * and registered name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CobbleHelperEntity>> COBBLE_HELPER =
            ENTITIES.register("cobble_helper", () ->
                    EntityType.Builder.of(CobbleHelperEntity::new, MobCategory.MISC)
                            .sized(0.6f, 1.8f)
                            .build("cobblehelper:cobble_helper")
            );

    /**
     * A smaller hitbox for the rider that marks an installed Speed Upgrade.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SpeedUpgradePassengerEntity>> SPEED_UPGRADE_PASSENGER =
            ENTITIES.register("speed_upgrade_passenger", () ->
                    EntityType.Builder.of(SpeedUpgradePassengerEntity::new, MobCategory.MISC)
                            .sized(0.45f, 0.85f)
                            .build("cobblehelper:speed_upgrade_passenger")
            );

    /**
     * Slightly wider and taller than the speed passenger; this rider marks an installed Range
     * Upgrade.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RangeUpgradePassengerEntity>> RANGE_UPGRADE_PASSENGER =
            ENTITIES.register("range_upgrade_passenger", () ->
                    EntityType.Builder.of(RangeUpgradePassengerEntity::new, MobCategory.MISC)
                            .sized(0.6f, 1.1f)
                            .build("cobblehelper:range_upgrade_passenger")
            );
}
