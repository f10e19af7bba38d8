// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

public class ModelPart {
    public float xRot, yRot;
    private final Map<String, ModelPart> children;

    /**
     * Takes only children; Minecraft's constructor also takes cubes.
     */
    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("No model part " + name);
        return child;
    }
}
