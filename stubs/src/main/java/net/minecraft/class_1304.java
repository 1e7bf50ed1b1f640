// Stand-in for Minecraft's EquipmentSlot (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, 0),  // MAINHAND
    field_6171(class_1305.field_6177, 1),  // OFFHAND
    field_6166(class_1305.field_6178, 0),  // FEET
    field_6172(class_1305.field_6178, 1),  // LEGS
    field_6174(class_1305.field_6178, 2),  // CHEST
    field_6169(class_1305.field_6178, 3);  // HEAD

    private final class_1305 type;
    private final int index;

    class_1304(class_1305 type, int index) { this.type = type; this.index = index; }

    public class_1304.class_1305 method_5925() { return type; }  // getType
    public int method_5927() { return index; }  // getEntitySlotId

    public static enum class_1305 {
        field_6177,  // HAND
        field_6178;  // HUMANOID_ARMOR
    }
}
