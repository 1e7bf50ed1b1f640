// Stand-in for Minecraft's MatrixStack (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_46416(float x, float y, float z) { method_23760().field_21327.translate(x, y, z); }  // translate

    public void method_22905(float x, float y, float z) {  // scale
        class_4665 e = method_23760();
        e.field_21327.scale(x, y, z);
        // If any axis is zero, this stub leaves the normal matrix unscaled, whereas Minecraft
        // divides by the factors regardless.
        if (x != 0 && y != 0 && z != 0) e.field_21328.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf q) {  // multiply
        class_4665 e = method_23760();
        e.field_21327.rotate(q);
        e.field_21328.rotate(q);
    }

    public void method_22903() {  // push
        class_4665 e = method_23760();
        stack.addLast(new class_4665(new Matrix4f(e.field_21327), new Matrix3f(e.field_21328)));
    }

    public void method_22909() { stack.removeLast(); }  // pop
    public class_4587.class_4665 method_23760() { return stack.getLast(); }  // peek

    /** One pose: position matrix and normal matrix. */
    public static final class class_4665 {
        final Matrix4f field_21327;
        final Matrix3f field_21328;
        class_4665(Matrix4f position, Matrix3f normal) { field_21327 = position; field_21328 = normal; }
        public Matrix4f method_23761() { return field_21327; }  // getPositionMatrix
        public Matrix3f method_23762() { return field_21328; }  // getNormalMatrix
    }
}
