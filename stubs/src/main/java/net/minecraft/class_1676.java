// Stand-in for Minecraft's ProjectileEntity (host): plain, only what this mod uses.
package net.minecraft;

import java.util.UUID;

/** Something thrown or shot: remembers its owner, is launched along a look direction. */
public class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {  // setOwner
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() { return owner; }  // getOwner

    /** Launches along (x, y, z) at the speed, spread by the divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {  // setVelocity
        class_243 dir = new class_243(x, y, z).method_1029();
        dir = dir.method_1031(random.method_43059() * 0.0075 * divergence, random.method_43059() * 0.0075 * divergence,
                random.method_43059() * 0.0075 * divergence).method_1021(speed);
        method_18799(dir);
        double h = dir.method_37267();
        method_36456((float) (Math.atan2(dir.field_1352, dir.field_1350) * 57.2957763671875));
        method_36457((float) (Math.atan2(dir.field_1351, h) * 57.2957763671875));
        field_5982 = method_36454();
        field_6004 = method_36455();
    }

    /** Launches in the shooter's pitch/yaw direction and adds the shooter's own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {  // setVelocity
        float p = pitch * 0.017453292F, w = yaw * 0.017453292F, r = (pitch + roll) * 0.017453292F;
        method_7485(-Math.sin(w) * Math.cos(p), -Math.sin(r), Math.cos(w) * Math.cos(p), speed, divergence);
        class_243 s = shooter.method_18798();
        method_18799(method_18798().method_1031(s.field_1352, shooter.method_24828() ? 0.0 : s.field_1351, s.field_1350));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) ownerUuid = nbt.method_25926("Owner");
    }
}
