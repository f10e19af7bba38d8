// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_ALL = 3;

    public Item item;
    /**
     * The block itself holds the block entity factory; Minecraft gets block entities from an
     * EntityBlock's newBlockEntity.
     */
    public final Supplier<BlockEntity> blockEntity;
    private final BlockState defaultState = new BlockState(this);

    public Block(Supplier<BlockEntity> blockEntity) { this.blockEntity = blockEntity; }

    public BlockState defaultBlockState() { return defaultState; }

    public Item asItem() { return item == null ? Items.AIR : item; }
}
