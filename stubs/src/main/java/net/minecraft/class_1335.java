// Stand-in for Minecraft's MoveControl (host): plain, only what this mod uses.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;  // entity
    protected double targetX, targetY, targetZ;
    protected double field_6372;  // speed
    protected float forwardMovement, sidewaysMovement;
    protected State state = State.WAIT;

    public class_1335(class_1308 entity) { this.field_6371 = entity; }

    public void method_6239(double x, double y, double z, double speed) {  // moveTo
        targetX = x;
        targetY = y;
        targetZ = z;
        field_6372 = speed;
        if (state != State.JUMPING) state = State.MOVE_TO;
    }

    public void method_6243(float forward, float sideways) {  // strafeTo
        state = State.STRAFE;
        forwardMovement = forward;
        sidewaysMovement = sideways;
        field_6372 = 0.25;
    }

    /**
     * Strafe: walks the given forward/sideways input at speed x movement speed (straight ahead instead
     * when that step would not land on walkable ground). Move to: turns (at most
     * 90 degrees a tick) toward the target and walks; jumps when the target is higher than a step and
     * close. Otherwise stands.
     */
    public void method_6240() {  // tick
        float base = (float) field_6371.method_45325(class_5134.field_23719);
        if (state == State.STRAFE) {
            float speed = (float) (field_6372 * base);
            float len = speed / Math.max(1F, (float) Math.sqrt(forwardMovement * forwardMovement + sidewaysMovement * sidewaysMovement));
            double yaw = Math.toRadians(field_6371.method_36454()), sin = Math.sin(yaw), cos = Math.cos(yaw);
            double dx = (sidewaysMovement * cos - forwardMovement * sin) * len, dz = (forwardMovement * cos + sidewaysMovement * sin) * len;
            if (class_14.typeAt(field_6371.method_37908(), field_6371, (int) Math.floor(field_6371.method_23317() + dx),
                    (int) Math.floor(field_6371.method_23318()), (int) Math.floor(field_6371.method_23321() + dz)) != class_7.field_12) {
                forwardMovement = 1F;
                sidewaysMovement = 0F;
            }
            field_6371.method_6125(speed);
            field_6371.method_5930(forwardMovement);
            field_6371.method_5938(sidewaysMovement);
            state = State.WAIT;
        } else if (state == State.MOVE_TO) {
            state = State.WAIT;
            double dx = targetX - field_6371.method_23317(), dy = targetY - field_6371.method_23318(), dz = targetZ - field_6371.method_23321();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                field_6371.method_5930(0F);
                return;
            }
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
            field_6371.method_36456(class_1333.turn(field_6371.method_36454(), yaw, 90F));
            field_6371.method_6125((float) (field_6372 * base));
            float w = Math.max(1F, field_6371.method_17681());
            if (dy > field_6371.method_49476() && dx * dx + dz * dz < w * w) {
                field_6371.method_5993().method_6233();
                state = State.JUMPING;
            }
        } else if (state == State.JUMPING) {
            field_6371.method_6125((float) (field_6372 * base));
            if (field_6371.method_24828()) state = State.WAIT;
        } else {
            field_6371.method_5930(0F);
        }
    }

    public enum State { WAIT, MOVE_TO, STRAFE, JUMPING }
}
