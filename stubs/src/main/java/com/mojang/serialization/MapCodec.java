// Stand-in for DataFixerUpper's MapCodec: plain, a codec that creates its value (blocks name their codec).
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    private final Supplier<A> creator;

    private MapCodec(Supplier<A> creator) {
        this.creator = creator;
    }

    public static <A> MapCodec<A> unit(Supplier<A> creator) {
        return new MapCodec<>(creator);
    }

    public A create() {
        return creator.get();
    }
}
