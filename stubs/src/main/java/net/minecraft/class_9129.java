// Stand-in for Minecraft's RegistryByteBuf (with PacketByteBuf's helpers) (host): plain, only what this mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;

/** A netty buffer over the given one, with var-ints, strings, NBT and the registry manager. */
@SuppressWarnings("deprecation")
public class class_9129 extends DuplicatedByteBuf {
    private final class_5455 registryManager;

    public class_9129(ByteBuf buf, class_5455 registryManager) {
        super(buf);
        this.registryManager = registryManager;
    }


    public class_9129 method_52997(int value) { writeByte(value); return this; }  // writeByte
    public class_9129 method_52979(byte[] dst) { readBytes(dst); return this; }  // readBytes

    public class_9129 method_10804(int value) { class_9135.field_48550.encode(this, value); return this; }  // writeVarInt
    public int method_10816() { return class_9135.field_48550.decode(this); }  // readVarInt

    /**
     * Unlike Minecraft, the stub has no maximum-length check when writing or reading, so no string
     * is rejected.
     */
    public class_9129 method_10814(String s) {  // writeString
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {  // readString
        byte[] bytes = new byte[method_10816()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes an NBT value (type byte + payload; type 0 for null). */
    public class_9129 method_10794(class_2520 nbt) {  // writeNbt
        writeByte(nbt == null ? 0 : nbt.method_10711());
        if (nbt != null) writePayload(nbt);
        return this;
    }

    /** Reads a compound written by method_10794 (null for none). */
    public class_2487 method_10798() {  // readNbt
        byte type = readByte();
        return type == 0 ? null : (class_2487) readPayload(type);
    }

    /**
     * Minecraft writes NBT keys and string tags with a two-byte length and modified UTF-8. Here
     * they use a var-int length and standard UTF-8, so the bytes differ from Minecraft's.
     */
    private void writePayload(class_2520 nbt) {
        if (nbt instanceof class_2487 c) {
            for (String key : c.method_10541()) {
                class_2520 v = c.method_10580(key);
                writeByte(v.method_10711());
                method_10814(key);
                writePayload(v);
            }
            writeByte(0);
        } else if (nbt instanceof class_2499 l) {
            writeByte(l.method_10601());
            writeInt(l.size());
            for (class_2520 v : l) writePayload(v);
        } else {
            Object v = ((class_2520.Value) nbt).value();
            switch (nbt.method_10711()) {
                case 1 -> writeByte((Byte) v);
                case 3 -> writeInt((Integer) v);
                case 4 -> writeLong((Long) v);
                case 5 -> writeFloat((Float) v);
                case 6 -> writeDouble((Double) v);
                case 7 -> { writeInt(((byte[]) v).length); writeBytes((byte[]) v); }
                case 8 -> method_10814((String) v);
                case 11 -> { writeInt(((int[]) v).length); for (int i : (int[]) v) writeInt(i); }
                // Unlike Minecraft, short (2) and long-array (12) tags are not supported here and
                // throw.
                default -> throw new IllegalArgumentException("Unknown NBT type " + nbt.method_10711());
            }
        }
    }

    private class_2520 readPayload(byte type) {
        switch (type) {
            case 10 -> {
                class_2487 c = new class_2487();
                for (byte t; (t = readByte()) != 0; ) {
                    String key = method_19772();
                    c.method_10566(key, readPayload(t));
                }
                return c;
            }
            case 9 -> {
                byte t = readByte();
                class_2499 l = new class_2499();
                for (int i = readInt(); i > 0; i--) l.add(readPayload(t));
                return l;
            }
            case 7 -> {
                byte[] b = new byte[readInt()];
                readBytes(b);
                return new class_2520.Value(type, b);
            }
            case 11 -> {
                int[] a = new int[readInt()];
                for (int i = 0; i < a.length; i++) a[i] = readInt();
                return new class_2520.Value(type, a);
            }
            default -> {
                Object v = switch (type) {
                    case 1 -> readByte();
                    case 3 -> readInt();
                    case 4 -> readLong();
                    case 5 -> readFloat();
                    case 6 -> readDouble();
                    case 8 -> method_19772();
                    default -> throw new IllegalArgumentException("Unknown NBT type " + type);
                };
                return new class_2520.Value(type, v);
            }
        }
    }
}
