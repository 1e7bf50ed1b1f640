// Stand-in for Minecraft's VertexConsumerProvider (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);


    /**
     * Immediate: records, per render layer, every vertex written (position after the pose, colour,
     * uv, overlay, light, normal). draw() moves the open buffers into the list of drawn buffers.
     */
    class class_4598 implements class_4597 {
        /** Buffers in the order they were drawn; each holds its layer and its vertices. */
        public final List<Buffer> drawn = new ArrayList<>();
        private final Map<class_1921, Buffer> open = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return open.computeIfAbsent(layer, Buffer::new);
        }

        public void method_22993() {  // draw
            drawn.addAll(open.values());
            open.clear();
        }


        /** Every buffer, drawn ones first, then the still open ones. */
        public List<Buffer> buffers() {
            List<Buffer> all = new ArrayList<>(drawn);
            all.addAll(open.values());
            return all;
        }

        /** All vertices written into buffers of the given layer. */
        public List<Vertex> vertices(class_1921 layer) {
            List<Vertex> out = new ArrayList<>();
            for (Buffer b : buffers()) if (b.layer == layer) out.addAll(b.vertices);
            return out;
        }
    }

    /** One recorded vertex. */
    final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int red = 255, green = 255, blue = 255, alpha = 255, overlay, light;

        public int argb() { return alpha << 24 | red << 16 | green << 8 | blue; }

        @Override
        public String toString() {
            return String.format("(%.4f %.4f %.4f) #%08x uv(%.4f %.4f) o%x l%x n(%.3f %.3f %.3f)",
                    x, y, z, argb(), u, v, overlay, light, nx, ny, nz);
        }
    }

    /** A recording buffer of one render layer. */
    final class Buffer implements class_4588 {
        public final class_1921 layer;
        public final List<Vertex> vertices = new ArrayList<>();
        private Vertex current;

        Buffer(class_1921 layer) { this.layer = layer; }

        private Vertex cur() {
            if (current == null) throw new IllegalStateException("no vertex started");
            return current;
        }

        @Override public class_4588 method_22912(float x, float y, float z) {
            current = new Vertex();
            current.x = x; current.y = y; current.z = z;
            vertices.add(current);
            return this;
        }
        @Override public class_4588 method_1336(int r, int g, int b, int a) {
            Vertex v = cur(); v.red = r; v.green = g; v.blue = b; v.alpha = a; return this;
        }
        @Override public class_4588 method_22913(float u, float v) { Vertex c = cur(); c.u = u; c.v = v; return this; }
        @Override public class_4588 method_60796(int u, int v) { cur().overlay = u | v << 16; return this; }
        @Override public class_4588 method_22921(int u, int v) { cur().light = u | v << 16; return this; }
        @Override public class_4588 method_22914(float x, float y, float z) {
            Vertex v = cur(); v.nx = x; v.ny = y; v.nz = z; return this;
        }
    }
}
