// Stand-in for Fabric API's AttachmentTarget (implemented by entities): values live in each type's weak map.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.class_2487;

public interface AttachmentTarget {
    String NBT_KEY = "fabric:attachments";

    default <A> A getAttached(AttachmentType<A> type) {
        return type.values.get(this);
    }

    default boolean hasAttached(AttachmentType<?> type) {
        return type.values.containsKey(this);
    }

    /** Returns the previous value; null removes. */
    default <A> A setAttached(AttachmentType<A> type, A value) {
        return value == null ? type.values.remove(this) : type.values.put(this, value);
    }

    default <A> A removeAttached(AttachmentType<A> type) {
        return type.values.remove(this);
    }

    /** Entity save: writes the persistent attachments (plain int values) under {@link #NBT_KEY}. */
    static void writeAttachments(AttachmentTarget target, class_2487 nbt) {
        class_2487 all = new class_2487();
        for (AttachmentType<?> type : AttachmentRegistry.types()) write(target, type, all);
        if (!all.method_33133()) nbt.method_10566(NBT_KEY, all);
    }

    private static <A> void write(AttachmentTarget target, AttachmentType<A> type, class_2487 all) {
        A value = target.getAttached(type);
        if (type.isPersistent() && value != null && type.persistenceCodec().encode(value) instanceof Integer i) {
            all.method_10569(type.identifier().toString(), i);
        }
    }

    /** Entity load: reads back what {@link #writeAttachments} wrote. */
    static void readAttachments(AttachmentTarget target, class_2487 nbt) {
        class_2487 all = nbt.method_10562(NBT_KEY);
        for (AttachmentType<?> type : AttachmentRegistry.types()) read(target, type, all);
    }

    private static <A> void read(AttachmentTarget target, AttachmentType<A> type, class_2487 all) {
        String key = type.identifier().toString();
        if (type.isPersistent() && all.method_10545(key)) {
            target.setAttached(type, type.persistenceCodec().decode(all.method_10550(key)));
        }
    }
}
