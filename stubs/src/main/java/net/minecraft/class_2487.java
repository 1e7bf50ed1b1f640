// Stand-in for Minecraft's NbtCompound (host): plain, only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** A map of named NBT values with typed getters (a missing or mistyped key gives the type's zero). */
public class class_2487 implements class_2520 {
    /**
     * This keeps insertion order, so getKeys, equals inputs and toString follow put order;
     * Minecraft's NbtCompound is backed by a HashMap, whose order is not defined.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    @Override
    public class_2487 method_10707() {  // copy
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }


    public Set<String> method_10541() { return entries.keySet(); }  // getKeys
    public class_2520 method_10580(String key) { return entries.get(key); }  // get
    public boolean method_10545(String key) { return entries.containsKey(key); }  // contains
    public boolean method_33133() { return entries.isEmpty(); }  // isEmpty
    public void method_10551(String key) { entries.remove(key); }  // remove


    public class_2520 method_10566(String key, class_2520 value) {  // put
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return entries.put(key, value);
    }

    private void value(String key, int type, Object v) { entries.put(key, new class_2520.Value((byte) type, v)); }

    public void method_10567(String key, byte v) { value(key, 1, v); }  // putByte
    public void method_10556(String key, boolean v) { value(key, 1, (byte) (v ? 1 : 0)); }  // putBoolean
    public void method_10569(String key, int v) { value(key, 3, v); }  // putInt
    public void method_10544(String key, long v) { value(key, 4, v); }  // putLong
    public void method_10548(String key, float v) { value(key, 5, v); }  // putFloat
    public void method_10549(String key, double v) { value(key, 6, v); }  // putDouble
    public void method_10570(String key, byte[] v) { value(key, 7, v); }  // putByteArray
    public void method_10582(String key, String v) { value(key, 8, v); }  // putString
    public void method_10539(String key, int[] v) { value(key, 11, v); }  // putIntArray

    public void method_25927(String key, UUID id) {  // putUuid
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        method_10539(key, new int[] { (int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo });
    }

    private Number number(String key) {
        return entries.get(key) instanceof class_2520.Value v && v.value() instanceof Number n ? n : 0;
    }

    public byte method_10571(String key) { return number(key).byteValue(); }  // getByte
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }  // getBoolean
    public int method_10550(String key) { return number(key).intValue(); }  // getInt
    public long method_10537(String key) { return number(key).longValue(); }  // getLong
    public float method_10583(String key) { return number(key).floatValue(); }  // getFloat
    public double method_10574(String key) { return number(key).doubleValue(); }  // getDouble

    public String method_10558(String key) {  // getString
        return entries.get(key) instanceof class_2520.Value v && v.value() instanceof String s ? s : "";
    }

    public byte[] method_10547(String key) {  // getByteArray
        return entries.get(key) instanceof class_2520.Value v && v.value() instanceof byte[] b ? b : new byte[0];
    }

    public int[] method_10561(String key) {  // getIntArray
        return entries.get(key) instanceof class_2520.Value v && v.value() instanceof int[] i ? i : new int[0];
    }

    public boolean method_25928(String key) { return method_10561(key).length == 4; }  // containsUuid

    public UUID method_25926(String key) {  // getUuid
        int[] i = method_10561(key);
        if (i.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + i.length);
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10562(String key) {  // getCompound
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under key if its entries have the given type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {  // getList
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) return list;
        return new class_2499();
    }

    /** Copies every entry of other into this (compounds merged deeply). */
    public class_2487 method_10543(class_2487 other) {  // copyFrom
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 c && entries.get(k) instanceof class_2487 mine) mine.method_10543(c);
            else entries.put(k, v.method_10707());
        });
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("{");
        entries.forEach((k, v) -> s.append(s.length() > 1 ? "," : "").append(k).append(':').append(v));
        return s.append('}').toString();
    }
}
