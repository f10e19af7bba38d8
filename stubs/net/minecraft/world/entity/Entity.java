// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    public int tickCount;
    private double x, y, z;
    private float yRot;
    public float yHeadRot, yBodyRot;
    private boolean removed, noGravity;
    private int remainingFireTicks;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Ignores xRot here; Minecraft's moveTo also sets pitch.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
    }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setYHeadRot(float yRot) { this.yHeadRot = yRot; }

    public void setYBodyRot(float yRot) { this.yBodyRot = yRot; }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public void tick() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
        stopRiding();
        level.entities.remove(this);
    }

    public boolean isNoGravity() { return noGravity; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    /**
     * Empty here; Minecraft stores the flag.
     */
    public void setInvulnerable(boolean invulnerable) {}

    /**
     * Empty here; Minecraft stores the silent flag in synced data.
     */
    public void setSilent(boolean silent) {}

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }

    public void clearFire() { setRemainingFireTicks(0); }

    /**
     * Returns true for every entity; Minecraft's base Entity returns false.
     */
    public boolean isPushable() { return true; }

    public boolean isPickable() { return false; }

    public boolean isAttackable() { return true; }

    /**
     * Empty here; Minecraft recomputes the entity's size.
     */
    public void refreshDimensions() {}

    public boolean hurt(DamageSource source, float amount) { return false; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public Entity getVehicle() { return vehicle; }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    /**
     * Ignores force and always returns true, even for the current vehicle; Minecraft returns false
     * there and may refuse a ride.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }

    protected void positionRider(Entity passenger, MoveFunction move) {
        move.accept(passenger, x, y + type.height, z);
    }

    /**
     * Spawns even an empty stack; Minecraft returns null for an empty stack.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(drop);
        return drop;
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public void addAdditionalSaveData(CompoundTag tag) {}

    public void readAdditionalSaveData(CompoundTag tag) {}

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        tag.put("Pos", new double[] {x, y, z});
        tag.put("Rot", yRot);
        tag.put("NeoForgeData", persistentData);
        tag.put("Passengers", passengers.stream().map(Entity::save).toList());
        addAdditionalSaveData(tag);
        return tag;
    }

    public static Entity load(CompoundTag tag, Level level) {
        Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.get("id"))).create(level);
        double[] pos = tag.get("Pos");
        entity.moveTo(pos[0], pos[1], pos[2], tag.get("Rot"), 0);
        entity.persistentData = tag.get("NeoForgeData");
        entity.readAdditionalSaveData(tag);
        level.addFreshEntity(entity);
        for (CompoundTag passenger : tag.<List<CompoundTag>>get("Passengers")) load(passenger, level).startRiding(entity, true);
        return entity;
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
