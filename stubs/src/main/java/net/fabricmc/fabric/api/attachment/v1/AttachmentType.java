// Stand-in for Fabric API's AttachmentType: an id, an optional codec, and the values per target.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_2960;

public final class AttachmentType<A> {
    private final class_2960 id;
    private final Codec<A> codec;
    final Map<Object, A> values = new WeakHashMap<>();

    AttachmentType(class_2960 id, Codec<A> codec) {
        this.id = id;
        this.codec = codec;
    }

    public class_2960 identifier() {
        return id;
    }

    public Codec<A> persistenceCodec() {
        return codec;
    }

    public boolean isPersistent() {
        return codec != null;
    }
}
