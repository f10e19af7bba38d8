// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Three effects only; Minecraft's class registers many more.
 */
public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = BuiltInRegistries.MOB_EFFECT.register("slowness", new MobEffect("Slowness"));
    public static final Holder<MobEffect> MOVEMENT_SPEED = BuiltInRegistries.MOB_EFFECT.register("speed", new MobEffect("Speed"));
    public static final Holder<MobEffect> POISON = BuiltInRegistries.MOB_EFFECT.register("poison", new MobEffect("Poison"));
}
