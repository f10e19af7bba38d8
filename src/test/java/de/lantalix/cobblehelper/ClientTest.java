/*
 * Checks the mod's client side once GameTest has loaded the mod. It covers the helper item's
 * tooltip, the EMI recipe built from the configured conversion effect, the renderers with their
 * texture and arm swing, and the config screen. Several tests change config values at run time,
 * and GameTest rereads the config file after each test. Renderers and the EMI recipe are read back
 * from what ModLoader collected during loading, or from a fresh registry that the plugin fills
 * again.
 */
package de.lantalix.cobblehelper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import de.lantalix.cobblehelper.client.CobbleHelperModel;
import de.lantalix.cobblehelper.client.CobbleHelperRenderer;
import de.lantalix.cobblehelper.integration.emi.CobbleHelperEmiPlugin;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.stack.EmiStack;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTest
{
    /**
     * Asks a fresh helper stack's item for its hover text with an empty context and returns only
     * the first line as a plain string; an item that adds no lines makes get(0) throw.
     */
    String tooltip()
    {
        List<Component> lines = new ArrayList<>();
        ItemStack stack = new ItemStack(ModItems.COBBLE_HELPER.get());
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.get(0).getString();
    }

    @Test
    void tooltipNamesTheConfiguredEffect()
    {
        assertEquals("Give a normal zombie a piece of cobblestone while it is under the Slowness effect to obtain this item", tooltip());
        // An effect id missing from the registry is expected to be named Unknown Effect in the
        // sentence rather than break the tooltip.
        Config.CONVERSION_EFFECT_ID.set("minecraft:no_such_effect");
        assertTrue(tooltip().contains("the Unknown Effect effect"));
    }

    @Test
    void emiShowsTheZombieConversionWithASplashPotionOfTheEffect()
    {
        // The recipe is read before the size check, so an empty list fails here with an index
        // error instead of at the count.
        EmiWorldInteractionRecipe recipe = ModLoader.EMI.recipes.get(0);
        assertEquals(1, ModLoader.EMI.recipes.size());
        // Each input is cast to EmiStack to reach its stack. The order is the zombie head first,
        // because leftInput puts left inputs at the front, then the two right inputs in the order
        // they were added.
        List<ItemStack> inputs = recipe.getInputs().stream().map(i -> ((EmiStack) i).getItemStack()).toList();
        assertEquals(List.of(Items.ZOMBIE_HEAD, Items.SPLASH_POTION, Items.COBBLESTONE), inputs.stream().map(ItemStack::getItem).toList());
        // The splash potion has to carry slowness, the default conversion effect, in its potion
        // contents component.
        assertSame(Potions.SLOWNESS, inputs.get(1).get(DataComponents.POTION_CONTENTS).potion());
        assertTrue(recipe.getOutputs().get(0).getItemStack().is(ModItems.COBBLE_HELPER.get()));

        // Each pass sets a new effect and runs the plugin on a new registry, so only the recipe
        // built from that config value is inspected.
        for (String effect : List.of("minecraft:poison", "minecraft:speed"))
        {
            Config.CONVERSION_EFFECT_ID.set(effect);
            EmiRegistry registry = new EmiRegistry();
            new CobbleHelperEmiPlugin().register(registry);
            // Index 1 is the potion, right after the zombie head.
            ItemStack potion = ((EmiStack) registry.recipes.get(0).getInputs().get(1)).getItemStack();
            // There is no potion named speed, so slowness stands in.
            assertSame(effect.endsWith("poison") ? Potions.POISON : Potions.SLOWNESS, potion.get(DataComponents.POTION_CONTENTS).potion());
        }
    }

    /**
     * Looks up the provider ModLoader registered for the entity type and creates a renderer from
     * an empty context; the cast narrows the provider to this entity type.
     */
    @SuppressWarnings("unchecked")
    <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type)
    {
        return ((EntityRendererProvider<T>) ModLoader.renderers.providers.get(type)).create(new EntityRendererProvider.Context());
    }

    @Test
    void renderersUseTheShippedTextureAndTheArmSwingsWhileMining()
    {
        // Three providers: the helper and the two upgrade passengers.
        assertEquals(3, ModLoader.renderers.providers.size());
        CobbleHelperEntity helper = placeHelper();
        CobbleHelperRenderer renderer = (CobbleHelperRenderer) renderer(ModEntities.COBBLE_HELPER.get());
        String texture = renderer.getTextureLocation(helper).toString();
        assertEquals("cobblehelper:textures/entity/cobble_helper.png", texture);
        // The speed passenger renderer is called with a null entity and must still give the
        // helper's texture.
        assertEquals(texture, renderer(ModEntities.SPEED_UPGRADE_PASSENGER.get()).getTextureLocation(null).toString());
        assertNotNull(renderer(ModEntities.RANGE_UPGRADE_PASSENGER.get()));
        // The texture must also exist as a resource on the test classpath, not only be named by
        // the renderer.
        assertNotNull(getClass().getResource("/assets/cobblehelper/textures/entity/cobble_helper.png"));

        CobbleHelperModel model = renderer.getModel();
        // Before any block is mined, age 7 leaves the right arm at rest, with xRot 0.
        model.setupAnim(helper, 0, 0, 7, 0, 0);
        assertEquals(0F, model.rightArm.xRot);

        // With a 1-tick interval, one tick mines the block in front and starts the helper's mining
        // countdown, which the model reads for the swing.
        Config.BREAK_INTERVAL_TICKS.set(1);
        put(FRONT, Blocks.COBBLESTONE);
        tick(1);
        // Ages 0 to 9.8 in steps of 0.7 sample many phases of the swing, and each must keep xRot
        // between -1.6 and -0.8, all forward of rest.
        for (float age = 0; age < 10; age += 0.7F)
        {
            model.setupAnim(helper, 0, 0, age, 0, 0);
            assertTrue(model.rightArm.xRot >= -1.6F && model.rightArm.xRot <= -0.8F, "xRot " + model.rightArm.xRot);
        }
    }

    @Test
    void theModOffersAConfigurationScreen()
    {
        Screen parent = new Screen();
        // The mod container has to offer a config screen factory as an extension, and its screen
        // must be a ConfigurationScreen for this mod that returns to the given parent.
        Screen screen = ModLoader.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(ModLoader.container, parent);
        assertSame(ModLoader.container, ((ConfigurationScreen) screen).mod);
        assertSame(parent, ((ConfigurationScreen) screen).parent);
    }
}
