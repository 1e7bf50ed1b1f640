// Stand-in for Minecraft's ComponentType (host): plain, only what this mod uses.
package net.minecraft;

import java.util.function.Function;

/** A kind of item data; where it has an NBT form it is saved with the stack. */
public final class class_9331<T> {
    private final Function<T, class_2520> toNbt;
    private final Function<class_2520, T> fromNbt;

    public class_9331(Function<T, class_2520> toNbt, Function<class_2520, T> fromNbt) {
        this.toNbt = toNbt;
        this.fromNbt = fromNbt;
    }

    /** Host: registers a type under minecraft:<id>; toNbt/fromNbt may be null for unsaved data. */
    public static <T> class_9331<T> register(String id, Function<T, class_2520> toNbt, Function<class_2520, T> fromNbt) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), new class_9331<>(toNbt, fromNbt));
    }

    @SuppressWarnings("unchecked")
    public class_2520 write(Object value) { return toNbt == null ? null : toNbt.apply((T) value); }

    public T read(class_2520 nbt) { return fromNbt == null ? null : fromNbt.apply(nbt); }

    @Override public String toString() { return String.valueOf(class_7923.field_49658.method_10221(this)); }
}
