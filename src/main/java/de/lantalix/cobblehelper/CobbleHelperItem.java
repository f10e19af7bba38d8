/*
 * Places a Cobble Helper entity on the face of the clicked block, turned toward the player's
 * horizontal facing, and takes one item unless the user is in creative mode. Its tooltip names the
 * conversion effect read from the config.
 */
package de.lantalix.cobblehelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;

import org.jetbrains.annotations.NotNull;

public class CobbleHelperItem extends Item
{
    public CobbleHelperItem(Properties props)
    {
        super(props);
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext ctx)
    {
        // The client reports SUCCESS without spawning, so the hand swings while the server does
        // the real work.
        if (ctx.getLevel().isClientSide()) return InteractionResult.SUCCESS;

        ServerLevel level = (ServerLevel) ctx.getLevel();

        // The entity spawns in the block adjacent to the clicked face: clicking the top of a block
        // at y 64 spawns it at y 65.
        BlockPos spawnPos = ctx.getClickedPos().relative(ctx.getClickedFace());
        Direction facing = ctx.getHorizontalDirection();

        CobbleHelperEntity e = ModEntities.COBBLE_HELPER.get().create(level);
        if (e == null) return InteractionResult.FAIL;

        // The facing is stored separately from the rotation fields set below.
        e.setFacing(facing);

        // toYRot maps south to 0, west to 90, north to 180 and east to 270. Yaw, head and body are
        // all set so the entity does not visibly turn after spawning.
        float yaw = facing.toYRot();
        e.setYRot(yaw);
        e.setYHeadRot(yaw);
        e.setYBodyRot(yaw);

        // Adding 0.5 to x and z centres the entity in the block.
        e.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, yaw, 0);
        level.addFreshEntity(e);

        // A use context can have no player, in which case the stack is never shrunk.
        if (ctx.getPlayer() != null && !ctx.getPlayer().getAbilities().instabuild)
        {
            ctx.getItemInHand().shrink(1);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(
            @NotNull ItemStack stack,
            @NotNull TooltipContext context,
            @NotNull List<Component> tooltip,
            @NotNull TooltipFlag flag
    )
    {
        tooltip.add(
                Component.literal("Give a normal zombie a piece of cobblestone while it is under the ")
                        .append(getConversionEffectComponent())
                        .append(Component.literal(" effect to obtain this item"))
        );
    }

    /**
     * Resolves the configured id, after trimming, to the effect's display name. An unparsable or
     * unregistered id shows the literal "Unknown Effect" rather than the slowness fallback that
     * the event logic uses.
     */
    private static Component getConversionEffectComponent()
    {
        String raw = Config.CONVERSION_EFFECT_ID.get().trim();

        ResourceLocation rl = ResourceLocation.tryParse(raw);
        if (rl != null)
        {
            MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(rl);
            if (effect != null)
            {
                return effect.getDisplayName();
            }
        }

        return Component.literal("Unknown Effect");
    }
}
