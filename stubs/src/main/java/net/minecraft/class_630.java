// Stand-in for Minecraft's ModelPart (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A model part: a pivot, a rotation, plain cuboids and named children. Units are sixteenths of a block. */
public final class class_630 {
    public float field_3657, field_3656, field_3655;  // pivotX, pivotY, pivotZ
    public float field_3654, field_3675, field_3674;  // pitch, yaw, roll
    public float field_37938 = 1, field_37939 = 1, field_37940 = 1;  // xScale, yScale, zScale
    public boolean field_3665 = true;  // visible
    public boolean field_38456;  // hidden
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {  // getChild
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }


    public void method_17138(class_630 o) {  // copyTransform
        field_3657 = o.field_3657; field_3656 = o.field_3656; field_3655 = o.field_3655;
        field_3654 = o.field_3654; field_3675 = o.field_3675; field_3674 = o.field_3674;
        field_37938 = o.field_37938; field_37939 = o.field_37939; field_37940 = o.field_37940;
    }

    public void method_22703(class_4587 m) {  // rotate
        m.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0)
            m.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        if (field_37938 != 1 || field_37939 != 1 || field_37940 != 1) m.method_22905(field_37938, field_37939, field_37940);
    }

    public void method_22698(class_4587 m, class_4588 out, int light, int overlay) { method_22699(m, out, light, overlay, -1); }  // render

    public void method_22699(class_4587 m, class_4588 out, int light, int overlay, int color) {  // render
        if (!field_3665 || cuboids.isEmpty() && children.isEmpty()) return;
        m.method_22903();
        method_22703(m);
        if (!field_38456) for (class_628 c : cuboids) c.emit(m.method_23760(), out, light, overlay, color);
        for (class_630 child : children.values()) child.method_22699(m, out, light, overlay, color);
        m.method_22909();
    }

    /** Cuboid: a box with the usual box texture layout, emitting its six faces. */
    public static final class class_628 {
        private static final int[][] FACES = {  // corner indices (bit 1 = max x, 2 = max y, 4 = max z), then normal
                {5, 4, 0, 1, 0, -1, 0}, {3, 2, 6, 7, 0, 1, 0}, {0, 4, 6, 2, -1, 0, 0},
                {1, 0, 2, 3, 0, 0, -1}, {5, 1, 3, 7, 1, 0, 0}, {4, 5, 7, 6, 0, 0, 1}};
        private final float[] min = new float[3], max = new float[3];
        private final float[][] uv = new float[6][4];

        /**
         * This stub takes no mirror flag and uses one grow value for all three axes, so texture
         * faces are never mirrored; Minecraft's cuboid takes a mirror flag that flips its UVs, and
         * a separate grow for each axis.
         */
        public class_628(int u, int v, float x, float y, float z, float sx, float sy, float sz, float grow,
                         float texWidth, float texHeight) {
            min[0] = x - grow; min[1] = y - grow; min[2] = z - grow;
            max[0] = x + sx + grow; max[1] = y + sy + grow; max[2] = z + sz + grow;
            float[][] rects = {  // down, up, west, north, east, south: u1, v1, u2, v2
                    {u + sz, v, u + sz + sx, v + sz}, {u + sz + sx, v + sz, u + sz + 2 * sx, v},
                    {u, v + sz, u + sz, v + sz + sy}, {u + sz, v + sz, u + sz + sx, v + sz + sy},
                    {u + sz + sx, v + sz, u + 2 * sz + sx, v + sz + sy}, {u + 2 * sz + sx, v + sz, u + 2 * sz + 2 * sx, v + sz + sy}};
            for (int f = 0; f < 6; f++)
                for (int i = 0; i < 4; i++) uv[f][i] = rects[f][i] / (i % 2 == 0 ? texWidth : texHeight);
        }

        void emit(class_4587.class_4665 pose, class_4588 out, int light, int overlay, int color) {
            Vector3f p = new Vector3f(), n = new Vector3f();
            for (int f = 0; f < 6; f++) {
                int[] face = FACES[f];
                pose.method_23762().transform(face[4], face[5], face[6], n);
                if (n.lengthSquared() > 0) n.normalize();
                float[] r = uv[f];
                float[][] corners = {{r[2], r[1]}, {r[0], r[1]}, {r[0], r[3]}, {r[2], r[3]}};
                for (int i = 0; i < 4; i++) {
                    int c = face[i];
                    pose.method_23761().transformPosition(((c & 1) != 0 ? max[0] : min[0]) / 16.0F,
                            ((c & 2) != 0 ? max[1] : min[1]) / 16.0F, ((c & 4) != 0 ? max[2] : min[2]) / 16.0F, p);
                    out.method_23919(p.x, p.y, p.z, color, corners[i][0], corners[i][1], overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
