// Stand-in for Minecraft's ArmorFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Worn armour: the inner (legs) or outer model, posed like the body, drawn with the item's armour texture. */
public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A inner;
    private final A outer;

    /**
     * The models argument is ignored here, and Minecraft's armour renderer also draws trims, which
     * this stub never does.
     */
    public class_970(class_3883<T, M> context, A inner, A outer, class_1092 models) {
        super(context);
        this.inner = inner;
        this.outer = outer;
    }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {
        piece(m, vcp, entity, class_1304.field_6174, light, outer);
        piece(m, vcp, entity, class_1304.field_6172, light, inner);
        piece(m, vcp, entity, class_1304.field_6166, light, outer);
        piece(m, vcp, entity, class_1304.field_6169, light, outer);
    }

    private void piece(class_4587 m, class_4597 vcp, T entity, class_1304 slot, int light, A model) {
        class_1799 stack = entity.method_6118(slot);
        if (!(stack.method_7909() instanceof class_5151 worn) || worn.method_7685() != slot) return;
        method_17165().copyBipedStateTo(model);
        model.method_2805(false);
        switch (slot) {
            case field_6169 -> model.field_3398.field_3665 = model.field_3394.field_3665 = true;
            case field_6174 -> model.field_3391.field_3665 = model.field_3401.field_3665 = model.field_27433.field_3665 = true;
            case field_6172 -> model.field_3391.field_3665 = model.field_3392.field_3665 = model.field_3397.field_3665 = true;
            default -> model.field_3392.field_3665 = model.field_3397.field_3665 = true;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // The path comes from the item id, e.g. a chestplate with id path iron_chestplate gives
        // textures/models/armor/iron_chestplate_layer_1.png. Minecraft builds it from the armour
        // material's layer instead.
        class_2960 texture = class_2960.method_60655(id.method_12836(), "textures/models/armor/" + id.method_12832()
                + (slot == class_1304.field_6172 ? "_layer_2.png" : "_layer_1.png"));
        model.method_2828(m, vcp.getBuffer(class_1921.method_25448(texture)), light, class_4608.field_21444, -1);
        if (stack.method_7958())
            model.method_2828(m, vcp.getBuffer(class_1921.method_27949()), light, class_4608.field_21444, -1);
    }
}
