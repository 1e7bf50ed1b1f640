// Stand-in for Minecraft's TrackedDataHandlerRegistry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    /**
     * Handler ids are positions in this short list, so they differ from Minecraft's, whose
     * registry holds many more handler types.
     */
    private static final List<class_2941<?>> HANDLERS = new ArrayList<>();

    public static final class_2941<Byte> field_13319 = add(new class_2941<>((b, v) -> b.writeByte(v), b -> b.readByte()));  // BYTE
    /**
     * Writes a fixed four-byte int, where Minecraft encodes this handler's integers as var-ints.
     */
    public static final class_2941<Integer> field_13327 = add(new class_2941<>((b, v) -> b.writeInt(v), b -> b.readInt()));  // INTEGER
    public static final class_2941<Float> field_13320 = add(new class_2941<>((b, v) -> b.writeFloat(v), b -> b.readFloat()));  // FLOAT
    public static final class_2941<Boolean> field_13323 = add(new class_2941<>((b, v) -> b.writeBoolean(v), b -> b.readBoolean()));  // BOOLEAN
    public static final class_2941<class_4050> field_18238 = add(new class_2941<>((b, v) -> b.writeByte(v.ordinal()),
            b -> class_4050.values()[b.readByte()]));  // ENTITY_POSE
    public static final class_2941<Optional<UUID>> field_13313 = add(new class_2941<>((b, v) -> {
        b.writeBoolean(v.isPresent());
        v.ifPresent(u -> { b.writeLong(u.getMostSignificantBits()); b.writeLong(u.getLeastSignificantBits()); });
    }, b -> b.readBoolean() ? Optional.of(new UUID(b.readLong(), b.readLong())) : Optional.empty()));  // OPTIONAL_UUID
    // Compounds are handed over as objects by the stand-in's tracking; no byte form is needed.
    public static final class_2941<class_2487> field_13318 = add(new class_2941<>((b, v) -> {
        throw new UnsupportedOperationException("NBT tracked data has no byte form here");
    }, b -> { throw new UnsupportedOperationException("NBT tracked data has no byte form here"); }));  // NBT_COMPOUND

    private static <T> class_2941<T> add(class_2941<T> handler) {
        HANDLERS.add(handler);
        return handler;
    }

    public static int method_12719(class_2941<?> handler) { return HANDLERS.indexOf(handler); }  // getId
    public static class_2941<?> method_12721(int id) { return id >= 0 && id < HANDLERS.size() ? HANDLERS.get(id) : null; }  // get
}
