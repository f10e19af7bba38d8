/*
 * Draws the range-upgrade passenger entity with the vanilla enderman model and the vanilla
 * enderman texture, and with no shadow, so it looks like a plain enderman.
 */
package de.lantalix.cobblehelper.client;

import de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RangeUpgradePassengerRenderer extends MobRenderer<RangeUpgradePassengerEntity, EndermanModel<RangeUpgradePassengerEntity>> {
    private static final ResourceLocation ENDERMAN_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/enderman/enderman.png");

    public RangeUpgradePassengerRenderer(EntityRendererProvider.Context ctx) {
        // A shadow radius of 0 means no shadow is drawn under this entity.
        super(ctx, new EndermanModel<>(ctx.bakeLayer(ModelLayers.ENDERMAN)), 0.0f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull RangeUpgradePassengerEntity entity) {
        // The texture sits in the default minecraft namespace, and every instance uses it.
        return ENDERMAN_TEXTURE;
    }
}
