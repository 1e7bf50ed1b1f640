/*
 * An instant effect that removes every effect in a supplied list from the target it hits, on the
 * server only.
 */
package com.example.effect;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1289;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

/**
 * Gegenmittel — entfernt beim Auftreffen die angegebenen Effekte vom Ziel.
 */
public class GegenmittelEffect extends class_1289 {

    /** Die Effekte, die entfernt werden. */
    private final Supplier<List<class_6880<class_1291>>> cures;

    /**
     * The cures are held as a Supplier and read only when the effect lands, so the effect entries
     * need not exist yet when this one is constructed.
     */
    protected GegenmittelEffect(class_4081 category, int color,
            Supplier<List<class_6880<class_1291>>> cures) {
        super(category, color);
        this.cures = cures;
    }

    @Override
    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier,
            double proximity) {
        // Client-side calls change nothing; removal happens only where the client flag is false.
        if (target.method_37908().field_9236) {
            return;
        }
        // The supplier is queried on every application; an empty list removes nothing.
        for (class_6880<class_1291> cure : cures.get()) {
            target.method_6016(cure);
        }
    }
}
