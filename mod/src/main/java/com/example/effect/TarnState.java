package com.example.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;

/**
 * Liest aus, ob ein Wesen gerade durch den Tarntrank verschleiert ist —
 * an einem einzigen Ort, damit die Regel nicht verteilt wird.
 */
public final class TarnState {
    private TarnState() {
    }

    /**
     * Ist {@code target} fuer {@code attacker} gerade verschleiert?
     *
     * Gilt nur fuer Monster als Angreifer.
     */
    public static boolean isHiddenFrom(class_1297 attacker, class_1309 target) {
        // Both must hold. A non-monster attacker always sees the target, and any TARN instance
        // counts.
        return attacker instanceof class_1569 && target.method_6059(ModEffects.TARN);
    }
}
