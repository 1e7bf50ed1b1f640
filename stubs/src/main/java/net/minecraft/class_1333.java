// Stand-in for Minecraft's LookControl (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;

public class class_1333 {
    protected final class_1308 field_6361;  // entity
    protected float maxYawChange;
    protected float maxPitchChange;
    protected int field_35103;  // lookAtTimer
    protected double x, y, z;

    public class_1333(class_1308 entity) { this.field_6361 = entity; }

    public void method_19615(class_243 pos) { method_20248(pos.field_1352, pos.field_1351, pos.field_1350); }  // lookAt

    public void method_6226(class_1297 e, float maxYaw, float maxPitch) {  // lookAt
        double ty = e instanceof class_1309 ? e.method_23320() : (e.method_5829().field_1322 + e.method_5829().field_1325) / 2;
        method_6230(e.method_23317(), ty, e.method_23321(), maxYaw, maxPitch);
    }

    public void method_20248(double x, double y, double z) { method_6230(x, y, z, field_6361.method_20240(), field_6361.method_5978()); }  // lookAt

    public void method_6230(double x, double y, double z, float maxYaw, float maxPitch) {  // lookAt
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYaw;
        this.maxPitchChange = maxPitch;
        this.field_35103 = 2;
    }

    /** Turns the head toward the point for the two ticks after each lookAt, else back toward the body. */
    public void method_6231() {  // tick
        if (method_20433()) field_6361.method_36457(0F);
        if (field_35103 > 0) {
            field_35103--;
            method_20251().ifPresent(yaw -> field_6361.field_6241 = turn(field_6361.field_6241, yaw, maxYawChange));
            method_20250().ifPresent(pitch -> field_6361.method_36457(turn(field_6361.method_36455(), pitch, maxPitchChange)));
        } else {
            field_6361.field_6241 = turn(field_6361.field_6241, field_6361.field_6283, 10F);
        }
        method_36980();
    }

    protected boolean method_20433() { return true; }  // shouldStayHorizontal

    /** While walking a path the head stays within its rotation range of the body. */
    protected void method_36980() {  // clampHeadYaw
        if (field_6361.method_5942().method_6357()) return;
        float max = field_6361.method_5986();
        float d = wrap(field_6361.field_6241 - field_6361.field_6283);
        field_6361.field_6241 = field_6361.field_6283 + Math.max(-max, Math.min(max, d));
    }

    public Optional<Float> method_20250() {  // getTargetPitch
        double dx = x - field_6361.method_23317(), dy = y - field_6361.method_23320(), dz = z - field_6361.method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        return Math.abs(dy) > 1e-5 || h > 1e-5 ? Optional.of((float) -Math.toDegrees(Math.atan2(dy, h))) : Optional.empty();
    }

    public Optional<Float> method_20251() {  // getTargetYaw
        double dx = x - field_6361.method_23317(), dz = z - field_6361.method_23321();
        return Math.abs(dx) > 1e-5 || Math.abs(dz) > 1e-5 ? Optional.of((float) Math.toDegrees(Math.atan2(dz, dx)) - 90F) : Optional.empty();
    }

    /** Angle {@code from} turned toward {@code to} by at most {@code max} degrees. */
    static float turn(float from, float to, float max) {
        float d = Math.max(-max, Math.min(max, wrap(to - from)));
        return from + d;
    }

    static float wrap(float deg) {
        float d = deg % 360F;
        if (d >= 180F) d -= 360F;
        if (d < -180F) d += 360F;
        return d;
    }
}
