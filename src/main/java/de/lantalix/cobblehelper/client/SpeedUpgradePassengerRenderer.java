/*
 * Draws the speed-upgrade passenger entity with the zombie model and the helper's own texture,
 * with no shadow, so it matches the helper's look.
 */
package de.lantalix.cobblehelper.client;

import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SpeedUpgradePassengerRenderer extends MobRenderer<SpeedUpgradePassengerEntity, ZombieModel<SpeedUpgradePassengerEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("cobblehelper", "textures/entity/cobble_helper.png");

    public SpeedUpgradePassengerRenderer(EntityRendererProvider.Context ctx) {
        // A shadow radius of 0 means no shadow is drawn under this entity.
        super(ctx, new ZombieModel<>(ctx.bakeLayer(ModelLayers.ZOMBIE)), 0.0f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SpeedUpgradePassengerEntity entity) {
        // The texture path is the same one the helper renderer uses.
        return TEXTURE;
    }
}
