package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_1657;
import net.minecraft.class_4051;

/**
 * Wählt den nächsten feindlichen Klon oder Spieler in Reichweite als Ziel.
 * Getarnte, sich teilende Klone und Beschützer suchen keine Feinde.
 */
public class KlonFeindGoal extends class_1405 {
    /** Ticks zwischen den Suchdurchgängen, rund 0,5s. */
    private static final int TAKT = 10;
    private static final double WEIT = 16.0;
    private static final class_4051 BEDINGUNG = class_4051.method_36625().method_18418(WEIT);

    private final KlonEntity klon;
    private class_1309 kandidat;
    private int warten;

    public KlonFeindGoal(KlonEntity klon) {
        super(klon, false);
        this.klon = klon;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        // Counts down on every call, so a search happens once every 11 calls. The countdown resets
        // even when the clone then declines to search.
        if (warten-- > 0) return false;
        warten = TAKT;

        if (klon.getarnt() || klon.isSplitting()) return false;
        // Beschützer suchen sich keine eigenen Feinde.
        if (klon.isGuardian()) return false;

        kandidat = suchen();
        return kandidat != null;
    }

    @Override
    public void method_6269() {
        // The target must be set before super starts, because the attack reads it.
        field_6660.method_5980(kandidat); // Ziel setzen, damit der Angriff weiß, wogegen
        super.method_6269();
    }

    private class_1309 suchen() {
        KlonSozial sozial = klon.sozial();
        class_1309 beste = null;
        double naechste = Double.MAX_VALUE;

        for (KlonEntity anderer : sozial.nachbarn()) {
            if (!anderer.method_5805() || !sozial.feindlich(anderer)) continue;
            double weit = klon.method_5858(anderer);
            // The distance filter runs before the more expensive visibility check. At equal
            // distance, the earlier candidate wins, and players cannot displace a clone found
            // first.
            if (weit >= naechste) continue;
            if (method_6328(anderer, BEDINGUNG)) {
                beste = anderer;
                naechste = weit;
            }
        }

        for (class_1657 spieler : klon.method_37908().method_18456()) {
            if (!sozial.feindlich(spieler)) continue;
            double weit = klon.method_5858(spieler);
            // Clones rely only on BEDINGUNG for their range.
            if (weit > WEIT * WEIT) continue; // nur Spieler in Reichweite
            if (weit >= naechste) continue;
            if (method_6328(spieler, BEDINGUNG)) {
                beste = spieler;
                naechste = weit;
            }
        }

        return beste;
    }
}
