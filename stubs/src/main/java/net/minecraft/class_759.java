// Stand-in for Minecraft's HeldItemRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Held items in third person (through the item renderer) and the first-person hands. */
public class class_759 {
    private final class_310 client;
    private final class_898 dispatcher;
    private final class_918 itemRenderer;

    public class_759(class_310 client, class_898 dispatcher, class_918 itemRenderer) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.itemRenderer = itemRenderer;
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 m,
                            class_4597 vcp, int light) {  // renderItem
        if (stack.method_7960()) return;
        itemRenderer.method_23177(entity, stack, mode, leftHanded, m, vcp, entity.method_37908(), light,
                class_4608.field_21444, entity.method_5628() + mode.ordinal());
    }

    /** First person: each hand shows its item, or the bare main arm when the main hand is empty. */
    public void method_22976(float tickDelta, class_4587 m, class_4597.class_4598 vcp, class_746 player, int light) {  // renderItem
        class_1306 main = player.method_6068();
        for (class_1268 hand : new class_1268[] {class_1268.field_5808, class_1268.field_5810}) {
            class_1306 arm = hand == class_1268.field_5808 ? main : main == class_1306.field_6183 ? class_1306.field_6182 : class_1306.field_6183;
            boolean right = arm == class_1306.field_6183;
            class_1799 stack = player.method_5998(hand);
            m.method_22903();
            m.method_46416(right ? 0.56F : -0.56F, -0.52F, -0.72F);
            if (!stack.method_7960()) {
                method_3233(player, stack, right ? class_811.field_4322 : class_811.field_4321, !right, m, vcp, light);
            } else if (hand == class_1268.field_5808 && !player.method_5767()
                    && dispatcher.method_3953(player) instanceof class_1007 renderer) {
                if (right) renderer.method_4220(m, vcp, light, player);
                else renderer.method_4221(m, vcp, light, player);
            }
            m.method_22909();
        }
        vcp.method_22993();
    }
}
