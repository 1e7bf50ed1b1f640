// Stand-in for Minecraft's Block (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> field_46280 = method_54094(class_2248::new);  // CODEC
    protected final class_2689<class_2248, class_2680> field_10647;  // stateManager
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return field_46280; }  // getCodec
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }  // appendProperties
    public final class_2680 method_9564() { return defaultState; }  // getDefaultState
    protected final void method_9590(class_2680 state) { defaultState = state; }  // setDefaultState

    /** A box given in pixels (sixteenths of a block). */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {  // createCuboidShape
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Override public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }  // asItem (added by helperD2)

    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(this); }  // getPickStack

    /**
     * This stub falls back to the class name when the registry is unset or gives no id, whereas
     * Minecraft's defaulted block registry gives air's id instead.
     */
    @Override public String toString() {
        class_2960 id = class_7923.field_41175 == null ? null : class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
