// Stand-in for Minecraft's RenderPhase (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;

public class class_4668 {
    protected final String field_21363;  // name

    public class_4668(String name) { this.field_21363 = name; }

    @Override
    public String toString() { return field_21363; }

    /** TextureBase: a texture phase, possibly without an image. */
    public static class class_5939 extends class_4668 {
        public class_5939(String name) { super(name); }
        protected Optional<class_2960> method_23564() { return Optional.empty(); }  // getId
    }

    public static final class_5939 NO_TEXTURE = new class_5939("no_texture");

    /** Texture: a texture phase with one image. */
    public static class class_4683 extends class_4668.class_5939 {
        private final Optional<class_2960> field_21397;  // id

        public class_4683(class_2960 id, boolean blur, boolean mipmap) {
            super("texture[" + id + "]");
            this.field_21397 = Optional.of(id);
        }

        @Override
        protected Optional<class_2960> method_23564() { return field_21397; }
    }
}
