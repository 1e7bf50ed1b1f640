// Stand-in for Minecraft's WorldRenderer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * One frame of the world: every client entity through the dispatcher (the camera's own player only in third
 * person), the block entities with a registered renderer, and the outline of the targeted block.
 */
public class class_761 {
    private final class_310 client;
    private Map<class_2591<?>, class_827<?>> blockEntityRenderers;

    public class_761(class_310 client) { this.client = client; }

    /** Draws the twelve edges of a box as line vertices. */
    public static void method_22980(class_4587 m, class_4588 out, double x1, double y1, double z1, double x2, double y2,
                                    double z2, float red, float green, float blue, float alpha) {  // drawBox
        double[][] c = {{x1, x2}, {y1, y2}, {z1, z2}};
        int argb = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
        for (int axis = 0; axis < 3; axis++)
            for (int i = 0; i < 4; i++) {
                int a = (axis + 1) % 3, b = (axis + 2) % 3;
                float[] from = new float[3], to = new float[3];
                from[a] = to[a] = (float) c[a][i & 1];
                from[b] = to[b] = (float) c[b][i >> 1];
                from[axis] = (float) c[axis][0];
                to[axis] = (float) c[axis][1];
                float[] n = new float[3];
                n[axis] = 1;
                for (float[] p : new float[][] {from, to})
                    out.method_22918(m.method_23760().method_23761(), p[0], p[1], p[2]).method_39415(argb)
                            .method_60831(m.method_23760(), n[0], n[1], n[2]);
            }
    }

    public <T extends class_2586> class_827<T> renderer(T blockEntity) {
        if (blockEntityRenderers == null)
            blockEntityRenderers = class_5616.method_32145(new class_5614.class_5615(new class_5599(), client.field_1772));
        @SuppressWarnings("unchecked")
        class_827<T> renderer = (class_827<T>) blockEntityRenderers.get(blockEntity.method_11017());
        return renderer;
    }

    public void render(float tickDelta, class_4587 m, class_4597.class_4598 out) {
        class_638 world = client.field_1687;
        if (world == null) return;
        class_1297 camera = client.field_1724;
        double cx = 0, cy = 0, cz = 0;
        if (camera != null) {
            cx = lerp(tickDelta, camera.field_6014, camera.method_23317());
            cy = lerp(tickDelta, camera.field_6036, camera.method_23318()) + camera.method_23320() - camera.method_23318();
            cz = lerp(tickDelta, camera.field_5969, camera.method_23321());
        }
        boolean firstPerson = client.field_1690.method_31044().method_31034();
        class_898 dispatcher = client.method_1561();
        dispatcher.labels.clear();
        class_4604 frustum = new class_4604();
        for (class_1297 e : world.method_18112()) {
            if (e == camera && firstPerson) continue;
            if (!dispatcher.method_3950(e, frustum, cx, cy, cz)) continue;
            float yaw = e.field_5982 + tickDelta * class_3532.method_15393(e.method_36454() - e.field_5982);
            // Each entity is drawn at full block and sky light in this stub, whereas Minecraft
            // passes the light level at the entity's position.
            dispatcher.method_3954(e, lerp(tickDelta, e.field_6014, e.method_23317()) - cx,
                    lerp(tickDelta, e.field_6036, e.method_23318()) - cy, lerp(tickDelta, e.field_5969, e.method_23321()) - cz,
                    yaw, tickDelta, m, out, class_765.field_32767);
        }
        class_243 cam = new class_243(cx, cy, cz);
        for (class_2586 be : world.blockEntities()) {
            class_827<class_2586> renderer = renderer(be);
            if (renderer == null || !renderer.method_33892(be, cam)) continue;
            class_2338 pos = be.method_11016();
            m.method_22903();
            m.method_46416((float) (pos.method_10263() - cx), (float) (pos.method_10264() - cy), (float) (pos.method_10260() - cz));
            // Block entities also get full light here, unlike Minecraft, which uses the light at
            // their block.
            renderer.method_3569(be, tickDelta, m, out, class_765.field_32767, class_4608.field_21444);
            m.method_22909();
        }
        if (client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos = hit.method_17777();
            class_2680 state = world.method_8320(pos);
            class_4588 lines = out.getBuffer(class_1921.method_23594());
            if (!state.method_26215() && WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(new WorldRenderContext(m, world),
                    new WorldRenderContext.BlockOutlineContext(lines, camera, cx, cy, cz, pos, state)))
                method_22980(m, lines, pos.method_10263() - cx, pos.method_10264() - cy, pos.method_10260() - cz,
                        pos.method_10263() + 1 - cx, pos.method_10264() + 1 - cy, pos.method_10260() + 1 - cz, 0, 0, 0, 0.4F);
        }
        out.method_22993();
    }

    private static double lerp(float t, double a, double b) { return a + t * (b - a); }
}
