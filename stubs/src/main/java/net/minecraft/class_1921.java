// Stand-in for Minecraft's RenderLayer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A named render layer: vertex format, texture phase, translucency. One instance per name and image. */
public abstract class class_1921 extends class_4668 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    private static final class_2960 GLINT = class_2960.method_60655("minecraft", "textures/misc/enchanted_glint_item.png");

    private final class_293 format;
    private final boolean translucent;

    public class_1921(String name, class_293 format, boolean translucent) {
        super(name);
        this.format = format;
        this.translucent = translucent;
    }

    public class_293 method_23031() { return format; }  // getVertexFormat
    public boolean method_24295() { return false; }  // isOutline
    public boolean translucent() { return translucent; }

    private static class_1921 of(String name, class_293 format, class_2960 texture, boolean translucent, boolean outline) {
        String key = texture == null ? name : name + "[" + texture + "]";
        return LAYERS.computeIfAbsent(key, k -> new class_4687(k, format, translucent, outline,
                new class_4688(texture == null ? NO_TEXTURE : new class_4683(texture, false, false))));
    }

    private static class_1921 entity(String name, class_2960 texture, boolean translucent) {
        return of(name, class_290.field_1580, texture, translucent, false);
    }

    public static class_1921 method_23572(class_2960 t) { return entity("entity_solid", t, false); }  // getEntitySolid
    public static class_1921 method_23576(class_2960 t) { return entity("entity_cutout", t, false); }  // getEntityCutout
    public static class_1921 method_23578(class_2960 t) { return entity("entity_cutout_no_cull", t, false); }  // getEntityCutoutNoCull
    public static class_1921 method_23580(class_2960 t) { return entity("entity_translucent", t, true); }  // getEntityTranslucent
    public static class_1921 method_25448(class_2960 t) { return entity("armor_cutout_no_cull", t, false); }  // getArmorCutoutNoCull
    public static class_1921 method_29382(class_2960 t) { return entity("item_entity_translucent_cull", t, true); }  // getItemEntityTranslucentCull
    public static class_1921 method_23287(class_2960 t) { return of("outline", class_290.field_1576, t, false, true); }  // getOutline
    public static class_1921 method_23594() { return of("lines", class_290.field_29337, null, true, false); }  // getLines

    public static class_1921 method_23590() { return of("glint", class_290.field_1585, GLINT, true, false); }  // getGlint
    public static class_1921 method_30676() { return of("glint_translucent", class_290.field_1585, GLINT, true, false); }  // getGlintTranslucent
    public static class_1921 method_23591() { return of("entity_glint", class_290.field_1585, GLINT, true, false); }  // getEntityGlint
    public static class_1921 method_29707() { return of("entity_glint_direct", class_290.field_1585, GLINT, true, false); }  // getDirectEntityGlint
    public static class_1921 method_27949() { return of("armor_entity_glint", class_290.field_1585, GLINT, true, false); }  // getArmorEntityGlint

    /** The image of this layer's texture phase, or null. */
    public class_2960 texture() {
        return this instanceof class_4687 m ? m.field_21698.field_21406.method_23564().orElse(null) : null;
    }

    /** MultiPhase: a layer made of phases. */
    public static final class class_4687 extends class_1921 {
        private final class_4688 field_21698;  // phases
        private final boolean outline;

        class_4687(String name, class_293 format, boolean translucent, boolean outline, class_4688 phases) {
            super(name, format, translucent);
            this.field_21698 = phases;
            this.outline = outline;
        }

        public class_1921.class_4688 method_35784() { return field_21698; }  // getPhases
        @Override public boolean method_24295() { return outline; }
    }

    /** MultiPhaseParameters: the phases of a multi-phase layer. */
    public static final class class_4688 {
        /**
         * Real MultiPhaseParameters also carry shader, transparency, depth-test, cull, lightmap,
         * overlay and other phases. This stub keeps only the texture, so two layers here differ
         * only in name, format, texture and the translucent and outline flags.
         */
        final class_4668.class_5939 field_21406;  // texture

        class_4688(class_4668.class_5939 texture) { this.field_21406 = texture; }
    }
}
