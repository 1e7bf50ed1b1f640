package com.example.effect;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Der Crash des Super-Tranks. Erkennt den Ablauf des SUPER-Effekts und legt
 * danach drei Effekte fuer die Crash-Dauer auf.
 *
 * Ein Wesen wird vorgemerkt, sobald der Effekt kurz vor dem Ablaufen steht;
 * erst wenn der Effekt danach fehlt, folgt der Crash.
 */
public final class SuperTrankCrash {
    /**
     * 6000 ticks at 20 ticks per second is 300 seconds, the five minutes in the comment.
     */
    private static final int CRASH_DURATION = 6000; // 5 Minuten
    /**
     * Holds the ids of creatures seen in the final tick of SUPER; a crash fires only for ids
     * marked here.
     */
    private static final Set<UUID> EXPIRING = new HashSet<>();

    private SuperTrankCrash() {}

    public static void register() {
        TrankTraeger.betreut(new TrankTraeger.Betreuer() {
            @Override
            public void betreuen(class_1309 wesen, class_3218 level) {
                pruefen(wesen, level);
            }

            @Override
            public boolean beschaeftigt(class_1309 wesen) {
                // Keeps a marked creature tracked after its own effect is gone, so the next call
                // can still see SUPER missing and apply the crash.
                return EXPIRING.contains(wesen.method_5667());
            }

            @Override
            public void loslassen(class_1309 wesen) {
                // Dropping the mark on release means an unloaded or released creature never
                // crashes later.
                EXPIRING.remove(wesen.method_5667());
            }
        });
    }

    private static void pruefen(class_1309 wesen, class_3218 level) {
        UUID id = wesen.method_5667();
        // Tote Wesen loesen keinen Crash aus
        if (!wesen.method_5805()) {
            EXPIRING.remove(id);
            return;
        }
        class_1293 instance = wesen.method_6112(ModEffects.SUPER);
        if (instance != null) {
            // A remaining value of 1 or less marks the creature; the crash follows only if SUPER
            // is absent on a later call.
            if (instance.method_5584() <= 1) {
                EXPIRING.add(id);
            } else {
                // Neu getrunken (oder erneuert): kein Abschied
                EXPIRING.remove(id);
            }
            return;
        }
        // remove returns true only for a marked id, so each expiry crashes once, and a creature
        // that never reached the final tick gets nothing.
        if (EXPIRING.remove(id)) {
            apply(wesen, level);
        }
    }

    private static void apply(class_1309 wesen, class_3218 level) {
        wesen.method_6092(new class_1293(class_1294.field_5911, CRASH_DURATION));
        wesen.method_6092(new class_1293(class_1294.field_5909, CRASH_DURATION));
        wesen.method_6092(new class_1293(class_1294.field_5903, CRASH_DURATION));
        // Players hear the sound through their own call; the world sound below is for everyone
        // else.
        if (wesen instanceof class_3222 player) {
            player.method_17356(class_3417.field_14709, class_3419.field_15248, 0.6f, 0.5f);
        } else {
            // Andere Wesen: Klang in der Welt fuer Umstehende
            level.method_43128(null, wesen.method_23317(), wesen.method_23318(), wesen.method_23321(),
                    class_3417.field_14709, class_3419.field_15254, 0.6f, 0.5f);
        }
    }
}
