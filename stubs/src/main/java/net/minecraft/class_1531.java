// Stand-in for Minecraft's ArmorStandEntity (host): plain, only what this mod uses.
package net.minecraft;

public class class_1531 extends class_1309 {
    private boolean marker;

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    public boolean method_6912() { return marker; }  // isMarker
    @Override
    public boolean method_6086() { return false; }  // isAffectedBySplashPotions
}
