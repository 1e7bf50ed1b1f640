// Stand-in for Minecraft's PacketCodecs (host): plain, only what this mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Codecs of plain values. */
public class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = new class_9139<>() {  // BOOL
        @Override public Boolean decode(ByteBuf buf) { return buf.readBoolean(); }
        @Override public void encode(ByteBuf buf, Boolean value) { buf.writeBoolean(value); }
    };

    public static final class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {  // VAR_INT
        @Override public Integer decode(ByteBuf buf) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) throw new RuntimeException("VarInt too big");
                byte b = buf.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }

        @Override public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }
    };

    public static final class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {  // INTEGER
        @Override public Integer decode(ByteBuf buf) { return buf.readInt(); }
        @Override public void encode(ByteBuf buf, Integer value) { buf.writeInt(value); }
    };
}
