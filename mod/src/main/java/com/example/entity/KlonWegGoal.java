package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3532;

/**
 * Lässt den Klon zu zufällig gewählten, möglichst reizvollen Plätzen in der Umgebung wandern.
 */
public class KlonWegGoal extends class_1352 {
    /** So viele Kandidaten werden pro Suche geprüft. */
    private static final int VERSUCHE = 8;
    /** Mindestentfernung eines Kandidaten. */
    private static final int NAH = 8;
    /** Höchstentfernung eines Kandidaten. */
    private static final int WEIT = 22;
    /** Wie weit über oder unter der eigenen Höhe nach Stand gesucht wird. */
    private static final int SUCH_HOCH = 5;
    /** Umkreis, in dem die Blöcke um einen Platz bewertet werden. */
    private static final int REIZ_WEITE = 2;
    /** Wie nah man ankommen muss, um fertig zu sein. */
    private static final double ANGEKOMMEN = 1.8;
    /** Ab dieser Entfernung rennt man statt zu schlendern. */
    private static final double LAUFEN_AB = 9.0;
    /**
     * nextInt(10) < 4, so a wander is run in 4 of 10 cases.
     */
    private static final int RENNT = 4;
    /** Wie lange man einem Ziel nachläuft, bevor man es aufgibt. */
    private static final int GEDULD = 400;
    /**
     * Retry delay after a failed path calculation.
     */
    private static final int KURZ = 4;
    /** Nach so vielen gescheiterten Wegrechnungen wird ein anderes Ziel gesucht. */
    private static final int AUFGEBEN = 4;
    /**
     * Rest after a wander is RAST plus nextInt(RAST_LANG - RAST), 7 to 23 ticks.
     */
    private static final int RAST = 7;
    private static final int RAST_LANG = 24;
    /** Wartezeit nach einer erfolglosen Suche. */
    private static final int VERGEBENS = 15;

    private final KlonEntity klon;
    private class_243 ziel;
    private int geduld;
    /** Wartezeit bis zum nächsten Aufbruch. */
    private int wartet;
    private int wegRechnung;
    /** Gescheiterte Wegrechnungen in Folge; bei {@link #AUFGEBEN} wird ein anderes Ziel gesucht. */
    private int fehlschlaege;
    private boolean rennt;

    public KlonWegGoal(KlonEntity klon) {
        this.klon = klon;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (this.klon.isSplitting() || this.klon.method_5968() != null) return false;
        // Ein Wächter entfernt sich nicht noch weiter von seinem Eigner.
        if (this.klon.isGuardian() && this.weitVomEigner()) return false;
        // The wait counts down once per start check that gets this far.
        if (this.wartet > 0) {
            this.wartet--;
            return false;
        }
        if (!this.klon.zug().aufbruch()) return false;
        this.ziel = this.suchen();
        if (this.ziel == null) {
            // A failed search waits VERGEBENS before the next try.
            this.wartet = VERGEBENS;
            return false;
        }
        this.rennt = this.klon.method_59922().method_43048(10) < RENNT;
        this.klon.zug().aufbrechen(this.ziel, this.rennt);
        return true;
    }

    @Override
    public boolean method_6266() {
        // Compared squared: 1.8 squared is 3.24.
        return this.ziel != null && this.geduld > 0 && this.klon.method_5968() == null
            && !this.klon.isSplitting()
            && this.klon.method_5707(this.ziel) > ANGEKOMMEN * ANGEKOMMEN;
    }

    @Override
    public void method_6269() {
        this.geduld = GEDULD;
        this.wegRechnung = 0;
        this.fehlschlaege = 0;
    }

    @Override
    public void method_6270() {
        this.klon.method_5942().method_6340();
        this.ziel = null;
        this.klon.zug().angekommen();
        this.wartet = RAST + this.klon.method_59922().method_43048(RAST_LANG - RAST);
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (this.ziel == null) return;
        this.geduld--;
        // Running happens only on a wander chosen to run, and only beyond 9 blocks.
        if (this.rennt && this.klon.method_5707(this.ziel) > LAUFEN_AB * LAUFEN_AB) {
            this.klon.rennenWollen();
        }
        if (--this.wegRechnung > 0) return;

        if (this.klon.method_5942().method_6337(this.ziel.field_1352, this.ziel.field_1351, this.ziel.field_1350, 1.0)) {
            this.wegRechnung = 10;
            this.fehlschlaege = 0;
            return;
        }
        this.wegRechnung = KURZ;
        if (++this.fehlschlaege < AUFGEBEN) return;

        // Das Ziel ist unerreichbar: ein anderes suchen, sonst aufgeben.
        class_243 woanders = this.suchen();
        if (woanders == null) {
            this.geduld = 0;
            return;
        }
        this.ziel = woanders;
        this.fehlschlaege = 0;
        // Patience is not reset, so the new target gets only what is left. Zero triggers a path on
        // the next tick.
        this.wegRechnung = 0;
    }

    /** Wählt unter mehreren zufälligen Kandidaten den reizvollsten, mit etwas Zufall. */
    private class_243 suchen() {
        class_2338 beste = null;
        // Starts below any possible score, so the first candidate always wins.
        int besterReiz = -1;
        for (int i = 0; i < VERSUCHE; i++) {
            class_2338 platz = this.kandidat();
            if (platz == null) continue;
            // The random 0 to 3 only breaks ties: reiz 2 scores 8 to 11 and reiz 3 scores 12 to
            // 15, so more reiz always wins.
            int reiz = this.reiz(platz) * 4 + this.klon.method_59922().method_43048(4);
            if (reiz > besterReiz) {
                besterReiz = reiz;
                beste = platz;
            }
        }
        // Centred in the block horizontally, at the block's bottom height.
        return beste == null
            ? null
            : new class_243(beste.method_10263() + 0.5, beste.method_10264(), beste.method_10260() + 0.5);
    }

    /** Ein zufälliger Stehplatz in zufälliger Richtung und Entfernung. */
    private class_2338 kandidat() {
        float richtung = this.klon.method_59922().method_43057() * (float) (Math.PI * 2);
        // Distance is 8 to 21 blocks.
        double weite = NAH + this.klon.method_59922().method_43048(WEIT - NAH);
        int x = class_3532.method_15357(this.klon.method_23317() + class_3532.method_15362(richtung) * weite);
        int z = class_3532.method_15357(this.klon.method_23321() + class_3532.method_15374(richtung) * weite);
        // Von der eigenen Höhe aus abwechselnd nach oben und unten suchen.
        int y0 = class_3532.method_15357(this.klon.method_23318());
        // Checks y0, then y0+1 before y0-1 at each step, so higher spots win at equal offset.
        for (int dy = 0; dy <= SUCH_HOCH; dy++) {
            int oben = this.steht(x, y0 + dy, z) ? y0 + dy : Integer.MIN_VALUE;
            int unten = dy == 0 ? Integer.MIN_VALUE : this.steht(x, y0 - dy, z) ? y0 - dy : Integer.MIN_VALUE;
            if (oben != Integer.MIN_VALUE) return new class_2338(x, oben, z);
            if (unten != Integer.MIN_VALUE) return new class_2338(x, unten, z);
        }
        return null;
    }

    /** Fester Boden darunter und zwei freie Blöcke darüber. */
    private boolean steht(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        // Positions failing method_22340 are rejected before any block is read.
        if (!this.klon.method_37908().method_22340(pos)) return false;
        class_2338 unten = pos.method_10074();
        class_2680 boden = this.klon.method_37908().method_8320(unten);
        return boden.method_26206(this.klon.method_37908(), unten, class_2350.field_11036)
            && !this.klon.method_37908().method_8320(pos).method_51366()
            && !this.klon.method_37908().method_8320(pos.method_10084()).method_51366();
    }

    /** Bewertet einen Platz nach bestimmten Blöcken in seiner Umgebung. */
    private int reiz(class_2338 platz) {
        int wert = 0;
        // Box of 5 by 4 by 5 blocks, from one layer below the spot up to two above.
        for (class_2338 pos : class_2338.method_10097(platz.method_10069(-REIZ_WEITE, -1, -REIZ_WEITE),
            platz.method_10069(REIZ_WEITE, REIZ_WEITE, REIZ_WEITE))) {
            if (!this.klon.method_37908().method_22340(pos)) continue;
            class_2680 state = this.klon.method_37908().method_8320(pos);
            if (state.method_26215()) continue;
            if (state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15495)
                || state.method_26164(class_3481.field_16443) || state.method_26164(class_3481.field_29193)
                || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_23062)
                || state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29195)
                || state.method_26213() > 8) {
                // Each block scores only once: 3 for the first group of tests, 1 for the second, 0
                // otherwise.
                wert += 3;
            } else if (state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_20339)
                || state.method_26164(class_3481.field_20341) || state.method_26164(class_3481.field_26983)) {
                wert++;
            }
        }
        return wert;
    }

    private boolean weitVomEigner() {
        return this.klon.getOwnerPlayer() != null
            && this.klon.method_5858(this.klon.getOwnerPlayer()) > 36.0;
    }
}
