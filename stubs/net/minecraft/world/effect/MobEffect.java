// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {
    private final String name;

    public MobEffect(String name) { this.name = name; }

    /**
     * Name shown literally; Minecraft translates the description id.
     */
    public Component getDisplayName() { return Component.literal(name); }
}
