/*
 * Registers one creative-mode tab in the mod's namespace, titled "Cobble Helper" and showing the
 * helper item as its icon. The tab exists only once the TABS register has been attached to the mod
 * event bus and registration has run.
 */
package de.lantalix.cobblehelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs
{
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cobblehelper");

    /**
     * The key uses the same namespace and path that TABS.register uses below, so it names the same
     * tab and can be compared against before the holder resolves.
     */
    public static final ResourceKey<CreativeModeTab> COBBLEHELPER_TAB_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                    ResourceLocation.fromNamespaceAndPath("cobblehelper", "cobblehelper"));

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COBBLEHELPER_TAB =
            TABS.register("cobblehelper", () ->
                    CreativeModeTab.builder()
                            .title(Component.literal("Cobble Helper"))
                            .icon(() -> new ItemStack(ModItems.COBBLE_HELPER.get()))
                            .build()
            );
}
