// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EnderMan extends Mob {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        // Leaves out the movement speed and follow range Minecraft sets for endermen.
        return createMobAttributes().add(Attributes.MAX_HEALTH, 40.0).add(Attributes.ATTACK_DAMAGE, 7.0);
    }
}
