// Stand-in for Minecraft's EntityRenderDispatcher (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

/**
 * Holds a renderer per entity type (built from Fabric's registered factories with a factory context; living
 * types without one get a plain box renderer) and a player renderer per skin model, and renders an entity
 * through its renderer, plus a shadow quad while shadows are on.
 */
public class class_898 {
    /**
     * Unlike Minecraft's dispatcher, the stub builds its renderers lazily: the first getRenderer
     * call runs reload when no context exists yet.
     */
    public class_1297 field_4678;  // targetedEntity
    /** Entities whose name label was drawn this frame. */
    public final List<class_1297> labels = new ArrayList<>();
    private final class_310 client;
    private final class_759 heldItemRenderer;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Map<class_8685.class_7920, class_1007> playerRenderers = new HashMap<>();
    private class_5617.class_5618 context;
    private boolean renderShadows = true;

    public class_898(class_310 client, class_918 itemRenderer) {
        this.client = client;
        this.heldItemRenderer = new class_759(client, this, itemRenderer);
    }

    public class_759 method_43336() { return heldItemRenderer; }  // getHeldItemRenderer
    public void method_3948(boolean shadows) { renderShadows = shadows; }  // setRenderShadows
    public boolean shadows() { return renderShadows; }

    /** Builds every renderer from the registered factories, firing Fabric's feature callback for living ones. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reload() {
        context = new class_5617.class_5618(this, client.method_1480(), client.method_1541(), heldItemRenderer,
                client.method_1478(), new class_5599(), client.method_1554(), client.field_1772);
        renderers.clear();
        playerRenderers.clear();
        EntityRendererRegistry.getFactories().forEach((type, factory) -> {
            class_897<?> renderer = factory.create(context);
            renderers.put(type, renderer);
            if (renderer instanceof class_922 living) features((class_1299) type, living);
        });
        for (class_8685.class_7920 model : class_8685.class_7920.values()) {
            class_1007 renderer = new class_1007(context, model == class_8685.class_7920.field_41122);
            playerRenderers.put(model, renderer);
            features(null, renderer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void features(class_1299<? extends class_1309> type, class_922 renderer) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                        renderer.method_4046(feature);
                    }
                }, context);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {  // getRenderer
        if (context == null) reload();
        if (entity instanceof class_742 player)
            return (class_897<? super T>) (Object) playerRenderers.get(player.method_52814().comp_1629());
        class_897<?> renderer = renderers.get(entity.method_5864());
        // Minecraft has no such fallback. Here a living entity type with no registered factory
        // gets a box renderer sized from the first entity seen, plus the feature callback, and it
        // is cached for the type.
        if (renderer == null && entity instanceof class_1309 living) {
            renderer = new PlainRenderer(context, living);
            features(null, (class_922<?, ?>) renderer);
            renderers.put(entity.method_5864(), renderer);
        }
        return (class_897<? super T>) renderer;
    }

    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {  // shouldRender
        class_897<? super E> renderer = method_3953(entity);
        return renderer != null && renderer.method_3933(entity, frustum, x, y, z);
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                   class_4587 m, class_4597 vcp, int light) {  // render
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        class_243 offset = renderer.method_23169(entity, tickDelta);
        m.method_22903();
        m.method_46416((float) (x + offset.field_1352), (float) (y + offset.field_1351), (float) (z + offset.field_1350));
        // Unlike Minecraft, the stub draws no flames for a burning entity and no debug hitbox.
        renderer.method_3936(entity, yaw, tickDelta, m, vcp, light);
        m.method_46416((float) -offset.field_1352, (float) -offset.field_1351, (float) -offset.field_1350);
        float radius = renderer.method_55831(entity);
        // Minecraft projects the shadow onto nearby block tops, with opacity fading by height and
        // distance. This stub draws one flat square at half alpha, with no block check.
        if (renderShadows && radius > 0) {  // a flat quad under the feet
            class_4588 out = vcp.getBuffer(class_1921.method_23578(class_2960.method_60655("minecraft", "textures/misc/shadow.png")));
            float[][] corners = {{-radius, -radius}, {-radius, radius}, {radius, radius}, {radius, -radius}};
            for (float[] c : corners)
                out.method_22918(m.method_23760().method_23761(), c[0], 0.0F, c[1]).method_39415(0x80FFFFFF)
                        .method_22913(c[0] > 0 ? 1 : 0, c[1] > 0 ? 1 : 0).method_22922(class_4608.field_21444)
                        .method_60803(light).method_22914(0.0F, 1.0F, 0.0F);
        }
        m.method_22909();
    }

    /** Renderer for living types nobody registered: one box the size of the entity, texture by type id. */
    static final class PlainRenderer extends class_922<class_1309, class_583<class_1309>> {
        PlainRenderer(class_5617.class_5618 context, class_1309 sample) {
            super(context, new PlainModel(sample.method_17681(), sample.method_17682()), sample.method_17681() * 0.5F);
        }

        @Override
        public class_2960 method_3931(class_1309 entity) {
            class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
            return class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
        }
    }

    static final class PlainModel extends class_583<class_1309> {
        private final class_630 body;

        PlainModel(float width, float height) {
            float w = Math.max(width, 0.125F) * 16, h = Math.max(height, 0.125F) * 16;
            body = new class_630(List.of(new class_630.class_628(0, 0, -w / 2, 24 - h, -w / 2, w, h, w, 0, 64, 64)), Map.of());
        }

        @Override
        public void method_2819(class_1309 e, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {}

        @Override
        public void method_2828(class_4587 m, class_4588 out, int light, int overlay, int color) {
            body.method_22699(m, out, light, overlay, color);
        }
    }
}
