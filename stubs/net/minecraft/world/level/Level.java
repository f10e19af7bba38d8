// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.sounds.SoundSource;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Ignores flags and sends no neighbor or client updates, always returning true.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        Block block = state.getBlock();
        if (block.blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos, block.blockEntity.get());
        return true;
    }

    /**
     * Counts only an adjacent redstone block as a signal, unlike Minecraft's full redstone power
     * check.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true;
        }
        return false;
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /**
     * Plays nothing.
     */
    public void playSound(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {}
}
