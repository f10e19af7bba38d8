// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    class Reference<T> implements Holder<T> {
        public final ResourceLocation id;
        private final T value;

        /**
         * Minecraft builds References only inside registries.
         */
        public Reference(ResourceLocation id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T value() { return value; }
    }
}
