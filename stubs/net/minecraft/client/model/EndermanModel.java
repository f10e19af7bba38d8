// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Minecraft puts AbstractZombieModel between; this stub extends HumanoidModel directly.
 */
public class EndermanModel<T extends LivingEntity> extends HumanoidModel<T> {
    public EndermanModel(ModelPart root) { super(root); }
}
