/*
 * Supplies a ground navigation whose path-node maker measures a swimming mob's height at the water
 * surface and limits how high a step out of the water may climb. The node maker built here serves
 * both the normal node search and the exit-step check.
 */
package com.example.entity;

import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_14;
import net.minecraft.class_1409;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3486;
import net.minecraft.class_7;
import net.minecraft.class_9;

/**
 * Navigation, die beim Schwimmen die Wasseroberfläche als Höhe nimmt und das Aussteigen
 * aus dem Wasser nur bis zu einer begrenzten Stufenhöhe erlaubt.
 */
public class KlonWege extends class_1409 {
    /**
     * A step is refused when its target height exceeds the previous height by more than this. For
     * example, from a surface at 62.9 a block top at 64.0 is 1.1 higher and is refused.
     */
    public static final double AUS_WASSER_HOCH = 1.03;

    public KlonWege(class_1308 mob, class_1937 level) {
        super(mob, level);
    }

    @Override
    protected class_13 method_6336(int hoechstens) {
        // The new maker is stored in the inherited field before the path finder wraps it, so the
        // navigation and the path finder use one instance.
        this.field_6678 = new Ufer();
        this.field_6678.method_15(true);
        return new class_13(this.field_6678, hoechstens);
    }

    private static class Ufer extends class_14 {
        private static final int AUS_WASSER = 2;

        /**
         * Stops recursion: while it is set, the nested call takes the plain lookup.
         */
        private boolean steigt;

        @Override
        protected double method_37003(class_2338 pos) {
            // Im Wasser zählt die Höhe der Wasseroberfläche.
            if (this.method_22() && this.field_49416.method_57621().method_8316(pos).method_15767(class_3486.field_15517)) {
                return pos.method_10264() + this.field_49416.method_57621().method_8316(pos)
                    .method_15763(this.field_49416.method_57621(), pos);
            }
            return super.method_37003(pos);
        }

        @Override
        protected class_9 method_62(int x, int y, int z, int hoch, double boden, class_2350 richtung, class_7 art) {
            if (art != class_7.field_18 || this.steigt) {
                return super.method_62(x, y, z, hoch, boden, richtung, art);
            }
            this.steigt = true;
            class_9 gefunden;
            // The allowed step is raised to at least 2 for this search, and the finally block
            // clears the flag even if the lookup throws.
            try {
                // Beim Aussteigen darf der Schritt mindestens AUS_WASSER hoch sein.
                gefunden = super.method_62(x, y, z, Math.max(hoch, AUS_WASSER), boden, richtung, art);
            } finally {
                this.steigt = false;
            }
            if (gefunden == null) return null;
            // The found node's height goes through the overridden lookup, so a water node counts
            // at its surface.
            double ziel = this.method_37003(new class_2338(gefunden.field_40, gefunden.field_39, gefunden.field_38));
            return ziel - boden > AUS_WASSER_HOCH ? null : gefunden;
        }
    }
}
