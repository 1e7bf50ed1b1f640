// Stand-in for Minecraft's BlockEntityRendererFactory (host): plain, only what this mod uses.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5614.class_5615 context);

    /** Context: what a block entity renderer is built from. */
    public static class class_5615 {
        private final class_5599 layerRenderDispatcher;
        private final class_327 textRenderer;

        public class_5615(class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.layerRenderDispatcher = layerRenderDispatcher;
            this.textRenderer = textRenderer;
        }

        public class_5599 method_32142() { return layerRenderDispatcher; }  // getLayerRenderDispatcher
    }
}
