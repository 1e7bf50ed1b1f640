// Stand-in for Minecraft's BlockEntityRendererFactories (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {  // register
        FACTORIES.put(type, factory);
    }

    /** Host: the renderer for each registered type, built with the given context. */
    public static Map<class_2591<?>, class_827<?>> method_32145(class_5614.class_5615 context) {  // reload
        Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
        FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
        return renderers;
    }
}
