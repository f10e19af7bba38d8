// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/**
 * String type here; Minecraft uses a ParticleType.
 */
public record BlockParticleOption(String type, BlockState state) {
}
