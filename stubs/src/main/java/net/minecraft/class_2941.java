// Stand-in for Minecraft's TrackedDataHandler (host): plain, only what this mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** A tracked value's type: how it is written to and read from a buffer. */
public final class class_2941<T> {
    private final BiConsumer<ByteBuf, T> writer;
    private final Function<ByteBuf, T> reader;

    public class_2941(BiConsumer<ByteBuf, T> writer, Function<ByteBuf, T> reader) {
        this.writer = writer;
        this.reader = reader;
    }

    public void write(ByteBuf buf, T value) { writer.accept(buf, value); }
    public T read(ByteBuf buf) { return reader.apply(buf); }
}
