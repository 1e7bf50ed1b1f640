// Stand-in for Minecraft's Equipment (host): plain, only what this mod uses.
package net.minecraft;

/** An item worn in a slot. */
public interface class_5151 {
    class_1304 method_7685();  // getSlotType

    default class_6880<class_3414> method_31570() { return class_3417.field_14883; }  // getEquipSound

    static class_5151 method_48957(class_1799 stack) {  // fromStack
        return stack.method_7909() instanceof class_5151 equipment ? equipment : null;
    }
}
