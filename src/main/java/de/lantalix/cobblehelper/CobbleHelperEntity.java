/*
 * A stationary mob that mines along its facing on the server and stores the drops in a container
 * behind it. On each interval tick it reads the block entity behind it and scans forward up to the
 * effective range. It skips air, stops at the first block that is not the configured one, and
 * turns each matching block into one item for the container. Speed and range upgrades are synced
 * boolean flags that shorten the interval or lengthen the scan. A flag is cleared on any tick when
 * its matching passenger entity no longer rides the helper. A redstone signal below pauses it, and
 * a player hit turns it and its upgrades back into items.
 */
package de.lantalix.cobblehelper;

import de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class CobbleHelperEntity extends Mob {

    /**
     * Returning PASS leaves the interaction unconsumed by the entity itself.
     */
    @Override
    protected @NotNull InteractionResult mobInteract(@NotNull Player player, @NotNull InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Synced countdown: set to 6 when a block is mined, lowered by one per server tick, and zeroed
     * when powered or when a cycle mines nothing; getMiningTicks exposes it on either side.
     */
    private static final EntityDataAccessor<Integer> MINING_TICKS =
            SynchedEntityData.defineId(CobbleHelperEntity.class, EntityDataSerializers.INT);

    /**
     * Upgrade flags live in synched data so clients see them; on load they are restored from the
     * entity's persistent data under the HelperUpgrades keys.
     */
    private static final EntityDataAccessor<Boolean> HAS_SPEED_UPGRADE =
            SynchedEntityData.defineId(CobbleHelperEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> HAS_RANGE_UPGRADE =
            SynchedEntityData.defineId(CobbleHelperEntity.class, EntityDataSerializers.BOOLEAN);


    /**
     * Decides both the mining direction and, through its opposite, where the container must be;
     * kept in this field and the "Facing" save tag, not in synched data.
     */
    private Direction facing = Direction.NORTH;
    /**
     * Not saved, so after every load the first server tick equips the configured mainhand item
     * again.
     */
    private boolean mainhandInitialized = false;
    /**
     * Ticks left before the "needs an inventory" message may be sent again; set to 200 after each
     * send.
     */
    private int noInventoryMessageCooldown = 0;
    /**
     * Latch that limits the inventory-full message to once until a capacity check succeeds again.
     */
    private boolean inventoryFullMessageSent = false;

    public CobbleHelperEntity(@NotNull EntityType<? extends Mob> type, @NotNull Level level) {
        super(type, level);
        this.setCanPickUpLoot(false);
    }

    public Direction getFacing() { return facing; }
    public void setFacing(Direction dir) { this.facing = dir; }

    public boolean hasSpeedUpgrade() { return this.entityData.get(HAS_SPEED_UPGRADE); }
    /**
     * Updates the synced flag and passes the same value on to HelperUpgrades.setSpeed; tick and
     * hurt switch upgrades off through this setter as well.
     */
    public void setSpeedUpgrade(boolean value) {
        this.entityData.set(HAS_SPEED_UPGRADE, value);
        de.lantalix.cobblehelper.upgrade.HelperUpgrades.setSpeed(this, value);
    }

    public boolean hasRangeUpgrade() { return this.entityData.get(HAS_RANGE_UPGRADE); }
    public void setRangeUpgrade(boolean value) {
        this.entityData.set(HAS_RANGE_UPGRADE, value);
        de.lantalix.cobblehelper.upgrade.HelperUpgrades.setRange(this, value);
    }
    /*
     * Passenger transforms (purely visual; no gameplay effect):
     * - Speed upgrade: larger, raised above
     * - Range upgrade: smaller, lowered below
     */
    // Speed upgrade: almost no horizontal offset, raised
    private static final double SPEED_FORWARD = -0.01; // in blocks
    private static final double SPEED_UP   = 0.22;  // in blocks
    /**
     * Used as the base value of Attributes.SCALE, where 1.0 is normal size, so 0.65 draws the
     * speed passenger at 65% size.
     */
    private static final double SPEED_SCALE = 0.65;

    // Range upgrade: larger horizontal offset, lowered
    private static final double RANGE_FORWARD = -0.36; // in blocks
    private static final double RANGE_UP   = -0.22; // in blocks (negative => lower)
    /**
     * A base scale of 0.25 draws the range passenger at a quarter of normal size.
     */
    private static final double RANGE_SCALE = 0.25;

    /**
     * Read on every mining cycle, so config edits apply without reloading. The value is trimmed,
     * so " minecraft:stone " resolves to stone. A malformed id makes tryParse return null, and an
     * id missing from the registry also falls back to cobblestone.
     */
    private Block getMiningBlockFromConfig() {
        final String raw = Config.MINING_BLOCK_ID.get().trim();
        final ResourceLocation rl = ResourceLocation.tryParse(raw);

        if (rl != null && BuiltInRegistries.BLOCK.containsKey(rl)) {
            return BuiltInRegistries.BLOCK.get(rl);
        }
        return Blocks.COBBLESTONE;
    }

    /**
     * An id that fails to parse throws and is caught. An unknown id resolves to the item
     * registry's default, air. Both cases yield a stone pickaxe.
     */
    private ItemStack getConfiguredMainhandStack() {
        final String raw = Config.HELPER_MAINHAND_ITEM.get();
        try {
            final net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.parse(raw);
            final net.minecraft.world.item.Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(id);
            if (item == net.minecraft.world.item.Items.AIR) return new ItemStack(net.minecraft.world.item.Items.STONE_PICKAXE);
            return new ItemStack(item);
        } catch (Exception ignored) {
            return new ItemStack(net.minecraft.world.item.Items.STONE_PICKAXE);
        }
    }


    @Override
    protected void registerGoals() {
        // Static Marker: kein AI
    }

    /**
     * Every accessor defined above must get a default here, because reading or writing an
     * undefined id in synched data fails; helpers start with no upgrades and a zero counter.
     */
    @Override
    protected void defineSynchedData(@NotNull SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(MINING_TICKS, 0);
        builder.define(HAS_SPEED_UPGRADE, false);
        builder.define(HAS_RANGE_UPGRADE, false);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The yaw is copied to body, head and entity rotation so the loaded helper faces its
        // stored direction at once.
        facing = Direction.from3DDataValue(tag.getInt("Facing"));
        float yaw = facing.toYRot();
        this.setYRot(yaw);
        this.setYHeadRot(yaw);
        this.setYBodyRot(yaw);

        // Upgrade flags come from persistent data rather than the tag passed in, and are written
        // straight into synched data without calling the setters.
        entityData.set(HAS_SPEED_UPGRADE, getPersistentData().getBoolean(de.lantalix.cobblehelper.upgrade.HelperUpgrades.KEY_SPEED));
        entityData.set(HAS_RANGE_UPGRADE, getPersistentData().getBoolean(de.lantalix.cobblehelper.upgrade.HelperUpgrades.KEY_RANGE));
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Stored as the 0–5 three-dimensional index that from3DDataValue decodes on load.
        tag.putInt("Facing", facing.get3DDataValue());
    }

    /**
     * Pushing, being pushed and knockback are all disabled, so with zero movement speed and no
     * goals the helper stays where it was placed.
     */
    @Override
    public boolean isPushable() { return false; }

    @Override
    protected void doPush(@NotNull Entity other) {}

    @Override
    protected void pushEntities() {}

    @Override
    public void knockback(double strength, double x, double z) {}

    /**
     * Used each server tick to drop an upgrade flag whose passenger entity no longer rides the
     * helper.
     */
    private boolean hasSpeedPassenger() {
        for (Entity p : this.getPassengers()) {
            if (p instanceof de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity) return true;
        }
        return false;
    }

    private boolean hasRangePassenger() {
        for (Entity p : this.getPassengers()) {
            if (p instanceof de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity) return true;
        }
        return false;
    }

    /*
     * Passenger placement (visual only).
     * Upgrade passengers are offset along the helper's facing and scaled via Attributes.SCALE.
     */
    @Override
    protected void positionRider(@NotNull Entity passenger, @NotNull Entity.MoveFunction move) {
        boolean isSpeed = passenger instanceof de.lantalix.cobblehelper.upgrade.SpeedUpgradePassengerEntity;
        boolean isRange = passenger instanceof de.lantalix.cobblehelper.upgrade.RangeUpgradePassengerEntity;

        // The vanilla seat position is applied first and then read back, so the offsets below are
        // relative to it; riders of other types keep the vanilla position.
        super.positionRider(passenger, move);

        if (!isSpeed && !isRange) return;

        final double bx = passenger.getX();
        final double by = passenger.getY();
        final double bz = passenger.getZ();

        // Turns yaw into a forward vector. At yaw 0, (fx, fz) = (0, 1). A negative FORWARD
        // moves the rider against the facing: RANGE_FORWARD -0.36 at yaw 0 shifts z by -0.36.
        final float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
        final double fx = -Mth.sin(yawRad);
        final double fz = Mth.cos(yawRad);

        if (isSpeed) {
            // Example: at yaw 90 the forward vector is (-1, 0), so SPEED_FORWARD -0.01 moves x by
            // +0.01, and y rises by 0.22.
            final double x = bx + fx * SPEED_FORWARD;
            final double y = by + SPEED_UP;        // Up
            final double z = bz + fz * SPEED_FORWARD;

            // Scale is set again on every positioning call, which holds the passenger's size fixed
            // at the constant.
            scale(passenger, SPEED_SCALE);
            move.accept(passenger, x, y, z);
            return;
        }

        // Range upgrade
        final double x = bx + fx * RANGE_FORWARD;
        final double y = by + RANGE_UP;
        final double z = bz + fz * RANGE_FORWARD;

        scale(passenger, RANGE_SCALE);
        move.accept(passenger, x, y, z);
    }

    /**
     * Only living entities carry attributes, and a missing SCALE attribute is skipped.
     * refreshDimensions makes the hitbox follow the new scale.
     */
    private void scale(Entity e, double scale) {
        if (e instanceof net.minecraft.world.entity.LivingEntity le) {
            try {
                var a = le.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.SCALE);
                if (a != null) {
                    a.setBaseValue(scale);
                    le.refreshDimensions();
                }
            } catch (Throwable ignored) {
                // Scaling is best-effort; failures are ignored.
            }
        }
    }

    private int getEffectiveMiningRange() {
        // Without the upgrade the scan covers one block; with it, the configured distance is used,
        // and a configured 0 or a negative value is raised to 1.
        int range = hasRangeUpgrade() ? Config.RANGE_UPGRADE_DISTANCE.get() : 1;
        return Math.max(1, range);
    }

    /**
     * Example: a config value of 20 with a 2.5 multiplier gives round(20 / 2.5) = 8 ticks. A
     * multiplier below 1 is raised to 1, so the upgrade never slows mining. A non-positive config
     * value becomes 20. The result is at least 1, which keeps the modulo in tick from dividing by
     * zero.
     */
    private int getEffectiveIntervalTicks() {
        int interval = Config.BREAK_INTERVAL_TICKS.get();
        if (interval <= 0) interval = 20;

        if (hasSpeedUpgrade()) {
            double mult = Config.SPEED_UPGRADE_MULTIPLIER.get();
            mult = Math.max(1.0, mult);
            interval = Math.max(1, (int) Math.round(interval / mult));
        }
        return interval;
    }

    @Override
    public void tick() {
        // Gravity is re-read from config every tick, and fire is cleared so the helper never keeps
        // burning.
        this.setNoGravity(!Config.ENABLE_GRAVITY.get());
        this.setRemainingFireTicks(0);

        super.tick();

        // Runs on both sides, so riders always turn with the helper's yaw.
        for (Entity p : this.getPassengers()) {
            float yaw = this.getYRot();
            p.setYRot(yaw);
            p.setYHeadRot(yaw);
            p.setYBodyRot(yaw);

            if (p instanceof SpeedUpgradePassengerEntity) {
                p.clearFire();
                p.setRemainingFireTicks(0);
            }
        }

        // Everything below changes world or synched state and runs only on the server.
        if (this.level().isClientSide()) return;

        ServerLevel level = (ServerLevel) this.level();

        int m = this.entityData.get(MINING_TICKS);
        if (m > 0) {
            this.entityData.set(MINING_TICKS, m - 1);
        }

        if (noInventoryMessageCooldown > 0) noInventoryMessageCooldown--;

        // The setters are used here rather than the raw flags, so HelperUpgrades receives the
        // false value as well.
        if (hasSpeedUpgrade() && !hasSpeedPassenger()) setSpeedUpgrade(false);
        if (hasRangeUpgrade() && !hasRangePassenger()) setRangeUpgrade(false);

        if (!mainhandInitialized) {
            this.setItemSlot(EquipmentSlot.MAINHAND, getConfiguredMainhandStack());
            // A drop chance of 0 keeps the equipped tool from ever dropping.
            this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
            mainhandInitialized = true;
        }

        // Hard stop: if the block below the helper is powered by redstone, it does nothing.
        if (this.level().hasNeighborSignal(this.blockPosition().below())) {
            this.entityData.set(MINING_TICKS, 0);

            // Lightweight "inactive" hint particles
            if (this.tickCount % 5 == 0) {
                level.sendParticles(
                        new net.minecraft.core.particles.DustParticleOptions(new org.joml.Vector3f(0.75f, 0.15f, 0.15f), 0.9f),
                        this.getX(), this.getY() + 1.6, this.getZ(),
                        6, 0.22, 0.12, 0.22, 0.0
                );
            }
            return;
        }

        int interval = getEffectiveIntervalTicks();
        // Example: with an interval of 8, mining is attempted only when tickCount is 0, 8, 16 and
        // so on.
        if (this.tickCount % interval != 0) return;

        // The container must sit directly behind the helper, on the side opposite its facing.
        BlockPos backPos = this.blockPosition().relative(getFacing().getOpposite());
        BlockEntity be = level.getBlockEntity(backPos);

        if (be instanceof Container container) {
            Block miningBlock = getMiningBlockFromConfig();
            int range = getEffectiveMiningRange();

            boolean minedAny = false;

            // Air is skipped, so gaps do not end the scan, and every matching block within range
            // is mined in one cycle. Example: at range 3, a row of air, cobblestone and dirt mines
            // the block at distance 2 and then stops at the dirt.
            for (int i = 1; i <= range; i++) {
                BlockPos targetPos = this.blockPosition().relative(getFacing(), i);
                BlockState state = level.getBlockState(targetPos);

                if (state.isAir()) continue;

                if (!state.is(miningBlock)) {
                    break;
                }

                ItemStack drop = new ItemStack(state.getBlock().asItem(), 1);
                // A block with no item form stops the scan instead of being destroyed.
                if (drop.is(Items.AIR)) break;

                // Capacity is checked before breaking, so a full container leaves the block in
                // place. The early return also skips the minedAny reset, so the counter set by an
                // earlier block in this cycle stays.
                if (!canInsertOne(container, drop)) {
                    if (Config.NOTIFY_INVENTORY_FULL.get() && !inventoryFullMessageSent) {
                        Component msg = Component.literal("CobbleHelper reports that its inventory is full.");
                        for (ServerPlayer player : level.players()) {
                            // Squared distance is compared with 12 * 12, which reaches players
                            // within 12 blocks without a square root.
                            if (player.distanceToSqr(this) <= 12 * 12) {
                                player.displayClientMessage(msg, false);
                            }
                        }
                        inventoryFullMessageSent = true;
                    }
                    return;
                } else {
                    inventoryFullMessageSent = false;
                }

                minedAny = true;
                entityData.set(MINING_TICKS, 6);

                // UPDATE_ALL updates neighbours and sends the change to clients.
                level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                level.playSound(null, targetPos, SoundEvents.STONE_BREAK, SoundSource.BLOCKS, 1.0f, 1.0f);
                level.sendParticles(
                        new net.minecraft.core.particles.BlockParticleOption(net.minecraft.core.particles.ParticleTypes.BLOCK, state),
                        targetPos.getX() + 0.5, targetPos.getY() + 0.5, targetPos.getZ() + 0.5,
                        12, 0.2, 0.2, 0.2, 0.02
                );

                // The earlier canInsertOne check guarantees a slot for this single item.
                insertIntoContainer(container, drop);
            }

            if (!minedAny) {
                entityData.set(MINING_TICKS, 0);
            }

        } else {
            // With no container behind it, nearby players get the helper's coordinates, at most
            // once every 200 ticks, which is 10 seconds at 20 ticks per second.
            if (Config.NOTIFY_NO_INVENTORY.get() && noInventoryMessageCooldown <= 0) {
                BlockPos p = this.blockPosition();
                Component msg = Component.literal(
                        "CobbleHelper at " + p.getX() + "/" + p.getY() + "/" + p.getZ() + " needs an inventory behind it to work."
                );

                for (ServerPlayer player : level.players()) {
                    if (player.distanceToSqr(this) <= 12.0 * 12.0) {
                        player.displayClientMessage(msg, false);
                    }
                }
                noInventoryMessageCooldown = 20 * 10;
            }
        }
    }

    /**
     * Slots are visited in index order. The first empty slot receives a copy of the whole stack.
     * Matching stacks with room are topped up until the passed stack is used up, and that stack is
     * shrunk in place. For the single items sent here, the first slot that fits takes the item.
     */
    private void insertIntoContainer(Container container, ItemStack stack) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack slot = container.getItem(i);
            if (slot.isEmpty()) {
                container.setItem(i, stack.copy());
                container.setChanged();
                return;
            } else if (ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int canAdd = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(canAdd);
                stack.shrink(canAdd);
                container.setChanged();
                if (stack.isEmpty()) return;
            }
        }
    }

    /**
     * Uses the same empty-or-matching-with-room test as insertIntoContainer, so true means that
     * method will place one item.
     */
    private boolean canInsertOne(Container container, ItemStack stack) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack slot = container.getItem(i);
            if (slot.isEmpty()) return true;
            if (ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) return true;
        }
        return false;
    }

    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        // On the client, damage is reported as handled and does nothing.
        if (this.level().isClientSide()) return true;

        // getEntity is the entity responsible for the damage, so a player's projectile also
        // counts. Any player-caused hit drops both upgrade items, discards the passengers, drops
        // the helper item and removes the helper. Other damage returns false and is ignored.
        if (source.getEntity() instanceof Player) {
            if (hasSpeedUpgrade()) {
                this.spawnAtLocation(new ItemStack(ModItems.SPEED_UPGRADE.get(), 1));
                setSpeedUpgrade(false);
            }
            if (hasRangeUpgrade()) {
                this.spawnAtLocation(new ItemStack(ModItems.RANGE_UPGRADE.get(), 1));
                setRangeUpgrade(false);
            }

            for (Entity p : this.getPassengers()) p.discard();

            this.spawnAtLocation(new ItemStack(ModItems.COBBLE_HELPER.get(), 1));
            this.discard();
            return true;
        }

        return false;
    }

    @Override
    public boolean isPickable() { return true; }

    /**
     * Never despawns, whatever the distance to players.
     */
    @Override
    public boolean removeWhenFarAway(double d) { return false; }

    public int getMiningTicks() { return this.entityData.get(MINING_TICKS); }

    /**
     * One health point and zero movement speed; damage from players is handled in hurt instead of
     * through health.
     */
    public static @NotNull AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D);
    }
}
