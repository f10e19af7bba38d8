// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /**
         * Ignores the layer name, unlike Minecraft, and returns six empty humanoid parts.
         */
        public ModelPart bakeLayer(String layer) {
            Map<String, ModelPart> parts = new HashMap<>();
            for (String name : List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg")) parts.put(name, new ModelPart(Map.of()));
            return new ModelPart(parts);
        }
    }
}
