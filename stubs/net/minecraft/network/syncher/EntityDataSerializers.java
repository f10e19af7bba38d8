// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.syncher;

/**
 * Class values here; Minecraft uses EntityDataSerializer objects.
 */
public final class EntityDataSerializers {
    public static final Class<Integer> INT = Integer.class;
    public static final Class<Boolean> BOOLEAN = Boolean.class;
}
