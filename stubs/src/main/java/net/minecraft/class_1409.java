// Stand-in for Minecraft's MobNavigation (host): plain, only what this mod uses.
package net.minecraft;

public class class_1409 extends class_1408 {
    public class_1409(class_1308 entity, class_1937 world) { super(entity, world); }

    @Override
    protected class_13 method_6336(int range) {  // createPathNodeNavigator
        field_6678 = new class_14();
        field_6678.method_15(true);
        return new class_13(field_6678, range);
    }

    public void method_6363(boolean canPathThroughDoors) { field_6678.setCanOpenDoors(canPathThroughDoors); }  // setCanPathThroughDoors
}
