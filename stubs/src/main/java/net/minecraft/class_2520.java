// Stand-in for Minecraft's NbtElement (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Arrays;

/** One NBT value; typed by the vanilla type numbers (1 byte, 3 int, 4 long, 5 float, 6 double, 7 bytes, 8 string, 9 list, 10 compound, 11 ints). */
public interface class_2520 {
    byte method_10711();  // getType

    class_2520 method_10707();  // copy

    /** A primitive value (number, string or array), immutable except for arrays, which copy() clones. */
    record Value(byte type, Object value) implements class_2520 {
        @Override public byte method_10711() { return type; }

        @Override public class_2520 method_10707() {
            if (value instanceof byte[] b) return new Value(type, b.clone());
            if (value instanceof int[] i) return new Value(type, i.clone());
            return this;
        }

        @Override public boolean equals(Object o) {
            return o instanceof Value v && v.type == type && Arrays.deepEquals(new Object[] { value }, new Object[] { v.value });
        }

        @Override public int hashCode() { return Arrays.deepHashCode(new Object[] { value }) * 31 + type; }

        @Override public String toString() {
            return switch (type) {
                case 1 -> value + "b";
                case 4 -> value + "L";
                case 5 -> value + "f";
                case 6 -> value + "d";
                case 7 -> Arrays.toString((byte[]) value);
                case 8 -> "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                case 11 -> Arrays.toString((int[]) value);
                default -> String.valueOf(value);
            };
        }
    }
}
