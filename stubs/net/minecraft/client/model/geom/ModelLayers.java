// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom;

/**
 * Strings here; Minecraft's layers are ModelLayerLocation values.
 */
public final class ModelLayers {
    public static final String ZOMBIE = "minecraft:zombie#main";
    public static final String ENDERMAN = "minecraft:enderman#main";
}
