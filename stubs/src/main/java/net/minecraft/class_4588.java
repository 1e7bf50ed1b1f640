// Stand-in for Minecraft's VertexConsumer (host): plain, only what this mod uses.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Vertex sink whose default methods split packed ARGB colour, overlay and light ints and transform
 * positions and normals before calling the six setters; the quad method gives all four vertices
 * one transformed face normal and one colour built from the factors.
 */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);  // vertex: starts a new vertex
    class_4588 method_1336(int red, int green, int blue, int alpha);  // color
    class_4588 method_22913(float u, float v);  // texture
    class_4588 method_60796(int u, int v);  // overlay
    class_4588 method_22921(int u, int v);  // light
    class_4588 method_22914(float x, float y, float z);  // normal

    default class_4588 method_39415(int argb) {  // color
        return method_1336(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24);
    }
    default class_4588 method_22922(int overlay) { return method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); }  // overlay
    default class_4588 method_60803(int light) { return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF); }  // light

    default class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z) {  // vertex
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {  // normal
        Vector3f n = pose.method_23762().transform(x, y, z, new Vector3f());
        if (n.lengthSquared() > 0) n.normalize();
        return method_22914(n.x, n.y, n.z);
    }

    /** One full entity vertex, in the entity vertex format. */
    default void method_23919(float x, float y, float z, int argb, float u, float v, int overlay, int light,
                              float nx, float ny, float nz) {  // vertex
        method_22912(x, y, z).method_39415(argb).method_22913(u, v).method_22922(overlay).method_60803(light)
                .method_22914(nx, ny, nz);
    }

    /** Emits a baked quad through the pose, tinted by the colour factors. */
    default void method_22919(class_4587.class_4665 pose, class_777 quad, float red, float green, float blue,
                              float alpha, int light, int overlay) {  // quad
        int[] n = class_777.normal(quad.method_3358());
        Vector3f normal = pose.method_23762().transform(n[0], n[1], n[2], new Vector3f());
        if (normal.lengthSquared() > 0) normal.normalize();
        int argb = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8
                | Math.round(blue * 255);
        for (int i = 0; i < 4; i++) {
            Vector3f p = pose.method_23761().transformPosition(quad.xyz[i * 3], quad.xyz[i * 3 + 1],
                    quad.xyz[i * 3 + 2], new Vector3f());
            method_23919(p.x, p.y, p.z, argb, quad.uv[i * 2], quad.uv[i * 2 + 1], overlay, light,
                    normal.x, normal.y, normal.z);
        }
    }
}
