// Stand-in for Minecraft's EntityRendererFactory (host): plain, only what this mod uses.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 context);

    /** Context: what a renderer is built from. */
    public static class class_5618 {
        /**
         * The item renderer, block render manager, resource manager and text renderer are stored,
         * but this stub gives them no getters, unlike Minecraft's context, which offers one for
         * each.
         */
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;
        private final class_3300 resourceManager;
        private final class_5599 modelLoader;
        private final class_1092 modelManager;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_776 blockRenderManager,
                          class_759 heldItemRenderer, class_3300 resourceManager, class_5599 modelLoader,
                          class_1092 modelManager, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer;
            this.resourceManager = resourceManager;
            this.modelLoader = modelLoader;
            this.modelManager = modelManager;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return dispatcher; }  // getRenderDispatcher
        public class_759 method_43338() { return heldItemRenderer; }  // getHeldItemRenderer
        public class_5599 method_32170() { return modelLoader; }  // getModelLoader
        public class_1092 method_48481() { return modelManager; }  // getModelManager
        public class_630 method_32167(class_5601 layer) { return modelLoader.method_32072(layer); }  // getPart
    }
}
