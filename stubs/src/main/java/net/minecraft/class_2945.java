// Stand-in for Minecraft's DataTracker (host): plain, only what this mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** Tracked values of one entity; every change calls the entity's onTrackedDataSet. */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final class_1297 owner;
    private final Map<Integer, Entry<?>> entries;
    private boolean dirty;

    private class_2945(class_1297 owner, Map<Integer, Entry<?>> entries) {
        this.owner = owner;
        this.entries = entries;
    }

    /** Ids count on from the nearest superclass that registered any, as the real game does. */
    public static <T> class_2940<T> method_12791(Class<?> type, class_2941<T> handler) {  // registerData
        int id = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
        }
        LAST_ID.put(type, id);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> data) {
        Entry<T> e = (Entry<T>) entries.get(data.method_12713());
        if (e == null) throw new IllegalArgumentException("Data " + data.method_12713() + " not tracked by " + owner);
        return e;
    }

    public <T> T method_12789(class_2940<T> data) { return entry(data).value; }  // get

    public <T> void method_12778(class_2940<T> data, T value) {  // set
        Entry<T> e = entry(data);
        if (Objects.equals(e.value, value)) return;
        e.value = value;
        e.dirty = true;
        dirty = true;
        owner.method_5674(data);
    }



    /** Entries whose value differs from the initial one, or null. */
    public List<class_7834<?>> method_46357() {  // getChangedEntries
        List<class_7834<?>> out = null;
        for (Entry<?> e : entries.values()) {
            if (!Objects.equals(e.value, e.initial)) {
                if (out == null) out = new ArrayList<>();
                out.add(e.serialize());
            }
        }
        return out;
    }

    /** Every entry with its current value (the stand-in's tracking copies these to the client). */
    public List<class_7834<?>> snapshot() {
        List<class_7834<?>> out = new ArrayList<>();
        for (Entry<?> e : entries.values()) out.add(e.serialize());
        return out;
    }

    /** Takes over received values; only those that differ count as set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_12779(List<class_7834<?>> values) {  // writeUpdatedEntries
        for (class_7834<?> v : values) {
            Entry e = entries.get(v.comp_1115());
            if (e == null || Objects.equals(e.value, v.comp_1117())) continue;
            e.value = v.comp_1117();
            owner.method_5674(e.data);
        }
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        final T initial;
        T value;
        boolean dirty;

        Entry(class_2940<T> data, T value) { this.data = data; this.initial = value; this.value = value; }

        class_7834<T> serialize() { return new class_7834<>(data.method_12713(), data.method_12712(), value); }
    }

    /** One id with its handler and value, as it travels in a packet. */
    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {  // id, handler, value
        public void method_46361(ByteBuf buf) {  // write
            buf.writeByte(comp_1115);
            buf.writeByte(class_2943.method_12719(comp_1116));
            comp_1116.write(buf, comp_1117);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static class_7834<?> method_46362(ByteBuf buf, int id) {  // fromBuf
            class_2941 handler = class_2943.method_12721(buf.readUnsignedByte());
            if (handler == null) throw new IllegalStateException("Unknown tracked data handler for id " + id);
            return new class_7834(id, handler, handler.read(buf));
        }
    }

    public static class class_9222 {
        private final class_1297 owner;
        private final Map<Integer, Entry<?>> entries = new TreeMap<>();

        public class_9222(class_1297 owner) { this.owner = owner; }

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {  // add
            if (entries.putIfAbsent(data.method_12713(), new Entry<>(data, value)) != null)
                throw new IllegalArgumentException("Duplicate tracked data id " + data.method_12713());
            return this;
        }

        public class_2945 method_56914() { return new class_2945(owner, entries); }  // build
    }
}
