/*
 * Builds the mod's config spec. The static initializer defines each value inside its own push/pop
 * section and then builds SPEC from the builder, so each setting gets a range or a default plus
 * comment text. Other code reads settings through the public static handles. getConversionEffect
 * turns the configured effect id into a registry holder and falls back to slowness when the id
 * cannot be resolved.
 */
package de.lantalix.cobblehelper;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    /**
     * The builder is used only during static initialization.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue BREAK_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue SPEED_UPGRADE_MULTIPLIER;
    public static final ModConfigSpec.IntValue RANGE_UPGRADE_DISTANCE;
    public static final ModConfigSpec.ConfigValue<String> CONVERSION_EFFECT_ID;
    public static final ModConfigSpec.ConfigValue<String> HELPER_MAINHAND_ITEM;
    public static final ModConfigSpec.ConfigValue<String> MINING_BLOCK_ID;
    public static final ModConfigSpec.BooleanValue ENABLE_GRAVITY;

    public static final ModConfigSpec.BooleanValue NOTIFY_NO_INVENTORY;
    public static final ModConfigSpec.BooleanValue NOTIFY_INVENTORY_FULL;

    /**
     * Each define attaches to the section most recently pushed, so every push must be followed by
     * its pop before the next section starts. SPEC is assigned last, even though it is declared
     * below; Java allows this plain assignment, and it runs once when the class is initialized.
     */
    static
    {
        BUILDER.comment(
                "Cobble Helper - Common Config",
                "All values apply to both singleplayer and servers.",
                "Most changes are safe to do at runtime, but if something doesn't update as expected, restart the world/server."
        );

        BUILDER.push("general");
        // The allowed range is 1 to 1200 ticks (one minute); the default of 100 ticks is five
        // seconds.
        BREAK_INTERVAL_TICKS = BUILDER
                .comment(
                        "How often (in ticks) the helper mines one block.",
                        "20 ticks = 1 second."
                )
                .defineInRange("breakIntervalTicks", 100, 1, 20 * 60);
        BUILDER.pop();

        BUILDER.push("upgrades");
        // Bounded to 1.0 through 20.0, with a default of 3.0.
        SPEED_UPGRADE_MULTIPLIER = BUILDER
                .comment(
                        "How much faster the Speed Upgrade makes the Cobble Helper.",
                        "Example: 3.0 means 3x speed (interval divided by 3).",
                        "Minimum: 1.0 (no speed-up)."
                )
                .defineInRange("speedUpgradeMultiplier", 3.0D, 1.0D, 20.0D);

        // Bounded to 1 through 16 blocks, with a default of 3.
        RANGE_UPGRADE_DISTANCE = BUILDER
                .comment(
                        "How many blocks in front of the Cobble Helper are mined when the Range Upgrade is installed.",
                        "1 = normal behavior, 3 = default extended range."
                )
                .defineInRange("rangeUpgradeDistance", 3, 1, 16);
        BUILDER.pop();

        BUILDER.push("conversion");
        // The validator accepts only a string that parses as a resource location and names a
        // registered mob effect, so a potion id or a typo fails validation.
        CONVERSION_EFFECT_ID = BUILDER
                .comment(
                        "MobEffect ID required to convert a mob into a Cobble Helper or Upgrade.",
                        "Example: \"minecraft:slowness\"",
                        "This must be a MobEffect ID (not a potion ID)."
                )
                .define("conversionEffectId", "minecraft:slowness", value ->
                {
                    if (!(value instanceof String s)) return false;
                    ResourceLocation rl = ResourceLocation.tryParse(s);
                    return rl != null && BuiltInRegistries.MOB_EFFECT.getHolder(rl).isPresent();
                });
        BUILDER.pop();

        BUILDER.push("helper");
        // No validator is attached, so any string is stored as given.
        HELPER_MAINHAND_ITEM = BUILDER
                .comment(
                        "Item the Cobble Helper holds in its main hand.",
                        "Format: namespace:item_id",
                        "Example: \"minecraft:stone_pickaxe\"",
                        "If invalid, the helper will fall back to a stone pickaxe."
                )
                .define("helperMainhandItem", "minecraft:stone_pickaxe");
        BUILDER.pop();

        BUILDER.push("mining");
        // No validator is attached, so any string is stored as given.
        MINING_BLOCK_ID = BUILDER
                .comment(
                        "Block ID the Cobble Helper mines.",
                        "Format: namespace:block_id",
                        "Default: \"minecraft:cobblestone\"",
                        "If invalid, it falls back to cobblestone."
                )
                .define("miningBlockId", "minecraft:cobblestone");
        BUILDER.pop();

        BUILDER.push("physics");
        // A plain boolean with no validation beyond its type.
        ENABLE_GRAVITY = BUILDER
                .comment(
                        "If true, the Cobble Helper is affected by gravity and will fall when unsupported.",
                        "Default: true"
                )
                .define("enableGravity", true);
        BUILDER.pop();

        BUILDER.push("notifications");

        // A plain boolean with no validation beyond its type.
        NOTIFY_NO_INVENTORY = BUILDER
                .comment(
                        "If true, the Cobble Helper will notify nearby players when no inventory is behind it.",
                        "Default: true"
                )
                .define("notifyNoInventory", true);

        // A plain boolean with no validation beyond its type.
        NOTIFY_INVENTORY_FULL = BUILDER
                .comment(
                        "If true, the Cobble Helper will notify nearby players when its inventory is full.",
                        "Default: true"
                )
                .define("notifyInventoryFull", true);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    /**
     * The finished spec that contains every value defined above.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Resolves the configured id through the registry without trimming it. For example,
     * "minecraft:slowness" returns that holder, while an unparsable or unregistered string returns
     * MOVEMENT_SLOWDOWN, which is the same effect as the default id.
     */
    public static Holder<MobEffect> getConversionEffect()
    {
        String id = CONVERSION_EFFECT_ID.get();
        ResourceLocation rl = ResourceLocation.tryParse(id);

        if (rl != null)
        {
            Optional<Holder.Reference<MobEffect>> holder = BuiltInRegistries.MOB_EFFECT.getHolder(rl);
            if (holder.isPresent()) return holder.get();
        }

        return MobEffects.MOVEMENT_SLOWDOWN;
    }
}
