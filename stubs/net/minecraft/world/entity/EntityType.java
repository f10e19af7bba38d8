// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, Zombie.createAttributes());
    public static final EntityType<Husk> HUSK = register("husk", Husk::new, Zombie.createAttributes());
    public static final EntityType<Drowned> DROWNED = register("drowned", Drowned::new, Zombie.createAttributes());
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, EnderMan.createAttributes());
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> new Player(level), LivingEntity.createLivingAttributes());
    public static final EntityType<ItemEntity> ITEM = register("item", (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), null);

    private final EntityFactory<T> factory;
    public final float height;
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, float height) {
        this.factory = factory;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, AttributeSupplier.Builder attributes) {
        // Every type gets height 1.8 here; Minecraft sizes them apart, such as 1.95 for zombies
        // and 2.9 for endermen.
        EntityType<T> type = new EntityType<>(factory, 1.8F);
        type.attributes = attributes == null ? null : attributes.build();
        BuiltInRegistries.ENTITY_TYPE.register(id, type);
        return type;
    }

    public T create(Level level) { return factory.create(this, level); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * Ignores category, which Minecraft stores on the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /**
         * Ignores width; Minecraft keeps both dimensions.
         */
        public Builder<T> sized(float width, float height) {
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) { return new EntityType<>(factory, height); }
    }
}
