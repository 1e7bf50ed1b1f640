// Stand-in for Minecraft's BlockEntityType (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    /**
     * The factory is stored but never called, as this stub has no instantiate method, unlike
     * Minecraft's type, which builds block entities with it.
     */
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    private class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }  // supports

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {  // BlockEntityFactory
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {  // Builder
        private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {  // create
            return new class_2592<>(factory, Set.of(blocks));
        }

        /** The data-fixer type is not used by the stand-in. */
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(factory, blocks); }  // build
    }
}
