// Stand-in for Minecraft's ItemEntity (host): plain, only what this mod uses.
package net.minecraft;

/** A stack lying in the world: falls, slides, waits out its pickup delay, despawns after 6000 ticks. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private int itemAge;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_36456(random.method_43057() * 360.0F);
        method_18800(random.method_43058() * 0.2 - 0.1, 0.2, random.method_43058() * 0.2 - 0.1);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }  // getStack
    public void method_6979(class_1799 stack) { this.stack = stack; }  // setStack
    public boolean method_6977() { return pickupDelay > 0; }  // cannotPickup
    public void method_6988() { pickupDelay = 10; }  // setToDefaultPickupDelay
    public void method_6982(int delay) { pickupDelay = delay; }  // setPickupDelay
    @Override
    protected double method_7490() { return 0.04; }  // getGravity
    @Override
    public boolean method_5732() { return false; }  // isAttackable

    @Override
    public void method_5773() {  // tick
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        method_56990();
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        // The ground factor assumes ordinary block slipperiness of 0.6; Minecraft reads it from
        // the block underneath, so items slide farther on ice.
        double friction = method_24828() ? 0.98 * 0.6 : 0.98;
        method_18800(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
        if (!method_37908().field_9236 && ++itemAge >= 6000) method_31472();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", itemAge);
        nbt.method_10569("PickupDelay", pickupDelay);
        if (!stack.method_7960()) nbt.method_10566("Item", stack.method_57358(method_56673()));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        itemAge = nbt.method_10550("Age");
        pickupDelay = nbt.method_10550("PickupDelay");
        stack = nbt.method_10545("Item") ? (class_1799) class_1799.method_57360(method_56673(), nbt.method_10562("Item")).orElse(class_1799.field_8037) : class_1799.field_8037;
    }
}
