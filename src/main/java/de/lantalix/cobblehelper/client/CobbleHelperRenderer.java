/*
 * Draws the helper as a humanoid mob built on the zombie model geometry but with the helper's own
 * texture, and with the animating model that adds the mining swing.
 */
package de.lantalix.cobblehelper.client;

import de.lantalix.cobblehelper.CobbleHelperEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CobbleHelperRenderer extends HumanoidMobRenderer<CobbleHelperEntity, CobbleHelperModel> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("cobblehelper", "textures/entity/cobble_helper.png");

    // Renderer auf Basis des Zombie-Modell-Layers
    public CobbleHelperRenderer(EntityRendererProvider.Context ctx) {
        // 0.3f is the shadow radius under the helper.
        super(ctx, new CobbleHelperModel(ctx.bakeLayer(ModelLayers.ZOMBIE)), 0.3f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull CobbleHelperEntity entity) {
        // Every helper gets the same texture, whatever its state or upgrades.
        return TEXTURE;
    }
}
