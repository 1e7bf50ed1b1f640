// Stand-in for Fabric API's AttachmentRegistry: a real map of attachment types by id.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) {
        AttachmentType<A> type = new AttachmentType<>(id, codec);
        // A repeated id silently replaces the earlier type here, while Fabric API rejects
        // duplicate ids.
        TYPES.put(id, type);
        return type;
    }

    public static Collection<AttachmentType<?>> types() {
        return TYPES.values();
    }
}
