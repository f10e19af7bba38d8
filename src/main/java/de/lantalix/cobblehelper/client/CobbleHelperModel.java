/*
 * Animates the helper with the standard humanoid pose and, while its mining ticks are above zero,
 * overwrites the right arm with a rhythmic up-and-down swing so it looks like it is working.
 */
package de.lantalix.cobblehelper.client;

import de.lantalix.cobblehelper.CobbleHelperEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.NotNull;

public class CobbleHelperModel extends HumanoidModel<CobbleHelperEntity> {

    public CobbleHelperModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(
            @NotNull CobbleHelperEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // Must run first: the base pose is computed here and the lines below overwrite only the
        // right arm.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // With zero or negative mining ticks the arm keeps the base pose; while mining, xRot
        // swings between -1.6 and -0.8 radians around -1.2.
        if (entity.getMiningTicks() > 0) {
            // Rechter Arm "werkelt": leichte Bewegung auf und ab
            this.rightArm.xRot = -1.2F + (float) Math.sin(ageInTicks * 1.6F) * 0.4F;
            this.rightArm.yRot = 0.0F;
        }
    }
}
