// Stand-in for Minecraft's PlayerInventory (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The player's 36 main slots (0-8 hotbar), 4 armour slots (36-39, feet to head) and the off hand (40). */
public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));  // main
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));  // armor
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));  // offHand
    public final class_1657 field_7546;  // player
    public int field_7545;  // selectedSlot

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public int method_5439() { return 41; }  // size

    public class_1799 method_5438(int slot) {  // getStack
        if (slot < 36) return field_7547.get(slot);
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(0);
    }

    public void method_5447(int slot, class_1799 stack) {  // setStack
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot < 40) field_7548.set(slot - 36, stack);
        else field_7544.set(0, stack);
    }

    public boolean method_5442() {  // isEmpty
        for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }



    public void method_5431() { }  // markDirty
    public void method_5448() { for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037); }  // clear

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }  // getMainHandStack

    /**
     * Fills stacks of the same item first (selected slot, off hand, then main), then empty main slots.
     * The given stack shrinks by what went in; true if anything went in.
     */
    public boolean method_7394(class_1799 stack) {  // insertStack
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        List<Integer> order = new ArrayList<>(List.of(field_7545, 40));
        for (int i = 0; i < 36; i++) order.add(i);
        for (int slot : order) {
            class_1799 there = method_5438(slot);
            if (there.method_7960() || !class_1799.method_31577(there, stack)) continue;
            int move = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
            if (move <= 0) continue;
            there.method_7933(move);
            stack.method_7934(move);
            if (stack.method_7960()) return true;
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (!field_7547.get(slot).method_7960()) continue;
            field_7547.set(slot, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
        }
        return stack.method_7947() < before;
    }

    /** Throws every stack out in front of the player. */
    public void method_7388() {  // dropAll
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7960()) continue;
            field_7546.method_7329(stack, true, false);
            method_5447(i, class_1799.field_8037);
        }
    }

    public class_2499 method_7384(class_2499 list) {  // writeNbt
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7960()) continue;
            class_2487 c = new class_2487();
            c.method_10567("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            c.method_10566("Item", stack.method_57358(field_7546.method_56673()));
            list.add(c);
        }
        return list;
    }

    public void method_7397(class_2499 list) {  // readNbt
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            int s = c.method_10571("Slot") & 255;
            int slot = s < 36 ? s : s >= 100 && s < 104 ? 36 + s - 100 : s == 150 ? 40 : -1;
            if (slot >= 0) method_5447(slot, (class_1799) class_1799.method_57360(field_7546.method_56673(), c.method_10562("Item")).orElse(class_1799.field_8037));
        }
    }
}
