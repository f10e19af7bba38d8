// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Record here; Minecraft's is a mutable class.
 */
public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0, false, true, true); }
}
