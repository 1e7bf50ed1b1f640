// Stand-in for Minecraft's StuckStingersFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

public class class_4506<T extends class_1309, M extends class_591<T>> extends class_4507<T, M> {
    public class_4506(class_922<T, M> renderer) { super(renderer); }

    @Override
    protected int method_22594(T entity) { return 0; }
}
