// Stand-in for Minecraft's SheepEntity (host): plain, only what this mod uses.
package net.minecraft;

public class class_1472 extends class_1314 {
    private class_1767 color = class_1767.field_7952;
    private boolean sheared;

    public class_1472(class_1299<? extends class_1472> type, class_1937 world) { super(type, world); }

    public class_1767 method_6633() { return color; }  // getColor
    public void method_6631(class_1767 color) { this.color = color; }  // setColor

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Sheared", sheared);
        nbt.method_10567("Color", (byte) color.ordinal());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        sheared = nbt.method_10577("Sheared");
        // A colour byte outside the dye range throws here, unlike Minecraft, which falls back to
        // white.
        if (nbt.method_10545("Color")) color = class_1767.values()[nbt.method_10571("Color")];
    }
}
