// Stand-in for Minecraft's NbtList (host): plain, only what this mod uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of NBT values of one type. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override public byte method_10711() { return 9; }

    /** The type of the entries (0 while empty). */
    public byte method_10601() { return values.isEmpty() ? 0 : values.get(0).method_10711(); }  // getHeldType

    @Override public class_2520 get(int i) { return values.get(i); }
    @Override public int size() { return values.size(); }

    @Override public class_2520 set(int i, class_2520 value) { check(value); return values.set(i, value); }

    @Override public void add(int i, class_2520 value) { check(value); values.add(i, value); }

    @Override public class_2520 remove(int i) { return values.remove(i); }

    private void check(class_2520 value) {
        if (!values.isEmpty() && value.method_10711() != method_10601()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + value.method_10711() + " to list of " + method_10601());
        }
    }

    public class_2487 method_10602(int i) {  // getCompound
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 v : values) copy.values.add(v.method_10707());
        return copy;
    }
}
