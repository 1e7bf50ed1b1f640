// Stand-in for Minecraft's DefaultedList (host): plain, only what this mod uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A fixed-size list whose clear() refills it with its default element. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E defaultValue;

    private class_2371(List<E> delegate, E defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {  // ofSize
        Objects.requireNonNull(defaultValue);
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E value) { return delegate.set(i, Objects.requireNonNull(value)); }
    @Override public int size() { return delegate.size(); }

    @Override
    public void clear() {
        Collections.fill(delegate, defaultValue);
    }
}
