// Stand-in for DataFixerUpper's Codec: plain, converts a value to and from a plain Java value.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(v -> v, o -> ((Number) o).intValue());

    Object encode(A value);

    A decode(Object plain);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object plain) { return decoder.apply(plain); }
        };
    }
}
