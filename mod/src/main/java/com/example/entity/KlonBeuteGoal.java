package com.example.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_238;

/**
 * Laesst einen Klon Gegenstaende in der Naehe aufsammeln, die sein
 * Rucksack haben will. Scheitert die Wegsuche zu oft, gibt er eine Weile
 * Ruhe.
 */
public class KlonBeuteGoal extends class_1352 {
    /**
     * The search box grows by 16 horizontally and 6 vertically.
     */
    private static final double SICHT = 16;

    private static final double SICHT_HOCH = 6;

    /** Ab dieser Entfernung rennt der Klon statt zu spazieren. */
    private static final double LAUFEN_AB = 6;

    /** Unter dieser Entfernung geht der Klon ohne Pfad direkt auf die Beute zu. */
    private static final double NACHFASSEN = 4;

    private static final int SUCHTAKT = 10;

    private static final int GEDULD = 200;

    private static final int KURZ = 4;

    /** Soviel Fehlversuche, dann gibt der Klon auf. */
    private static final int AUFGEBEN = 4;

    /** Ruhepause nach dem Aufgeben (Ticks). */
    private static final int VERDRUSS = 60;

    private final KlonEntity klon;

    private class_1542 beute;

    private int suchen;

    private int geduld;

    private int wegRechnung;

    private int fehlschlaege;

    private int verdruss;

    public KlonBeuteGoal(KlonEntity klon) {
        this.klon = klon;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (klon.isSplitting() || klon.method_5968() != null) {
            return false;
        }
        // After giving up, the next 60 start checks do nothing.
        if (verdruss > 0) {
            verdruss--;
            return false;
        }
        if (suchen > 0) {
            suchen--;
            return false;
        }
        // Searches only on every 11th start check.
        suchen = SUCHTAKT;
        beute = naechste();
        return beute != null;
    }

    @Override
    public boolean method_6266() {
        // The goal ends when the item is gone, when the rucksack no longer wants it, or when the
        // 200 ticks of geduld run out.
        return beute != null
                && beute.method_5805()
                && !beute.method_31481()
                && geduld > 0
                && klon.method_5968() == null
                && !klon.isSplitting()
                && klon.rucksack().will(beute.method_6983());
    }

    @Override
    public void method_6269() {
        geduld = GEDULD;
        wegRechnung = 0;
        fehlschlaege = 0;
    }

    @Override
    public void method_6270() {
        klon.method_5942().method_6340();
        beute = null;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (beute == null) {
            return;
        }

        geduld--;
        klon.method_5988().method_20248(beute.method_23317(), beute.method_23318() + 0.3, beute.method_23321());

        // Compared squared: beyond 36, which is 6 blocks, the clone runs.
        if (klon.method_5858(beute) > LAUFEN_AB * LAUFEN_AB) {
            klon.rennenWollen();
        }

        // Direct movement happens only when navigation reports method_6357 and the item is within
        // 4 blocks (squared 16).
        if (klon.method_5942().method_6357() && klon.method_5858(beute) < NACHFASSEN * NACHFASSEN) {
            // Das letzte Stueck ohne Pfad direkt hin
            klon.method_5962().method_6239(beute.method_23317(), beute.method_23318(), beute.method_23321(), 1);
            return;
        }

        // wegRechnung starts at 0, so the first tick computes a path. After that, paths are
        // recomputed every 10 ticks after a success and every 4 ticks after a failure.
        if (--wegRechnung > 0) {
            return;
        }

        if (klon.method_5942().method_6334(klon.method_5942().method_6348(beute.method_24515(), 0), 1)) {
            wegRechnung = SUCHTAKT;
            fehlschlaege = 0;
            return;
        }

        // Kein Weg gefunden: bald erneut versuchen, nach zu vielen
        // Fehlversuchen aufgeben und eine Weile ruhen
        wegRechnung = KURZ;
        // Four failures in a row set geduld to 0, which ends the run, and block restarts for 60
        // checks. A success resets the count.
        if (++fehlschlaege >= AUFGEBEN) {
            geduld = 0;
            verdruss = VERDRUSS;
        }
    }

    private class_1542 naechste() {
        class_238 umkreis = klon.method_5829().method_1009(SICHT, SICHT_HOCH, SICHT);
        List<class_1542> liegen = klon.method_37908().method_8390(class_1542.class, umkreis,
                liegt -> !liegt.method_31481() && !liegt.method_6977());

        class_1542 naechste = null;
        double weit = Double.MAX_VALUE;
        for (class_1542 liegt : liegen) {
            double abstand = klon.method_5858(liegt);
            // Nur was der Rucksack will, zaehlt
            if (abstand < weit && klon.rucksack().will(liegt.method_6983())) {
                weit = abstand;
                naechste = liegt;
            }
        }
        return naechste;
    }
}
