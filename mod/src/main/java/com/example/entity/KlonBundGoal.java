package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Ein Klon grüßt einen Partner: er bleibt stehen, sieht ihn an und duckt sich
 * zwei- bis dreimal im festen Takt, bevor er noch kurz stehen bleibt.
 */
public class KlonBundGoal extends class_1352 {
    private static final double WEITE = 10.0;
    /**
     * One bob lasts 2 × SCHLAG = 8 ticks, and the clone crouches during the first 4 of them.
     */
    private static final int SCHLAG = 4;        // Ticks je Halbschlag eines Bobs
    private static final int BOBS_WENIG = 2;
    private static final int BOBS_VIEL = 3;
    private static final int HALTEN = 8;          // weiterhin stehen nach dem letzten Bob

    private final KlonEntity klon;
    private KlonEntity gegenueber;
    private int takt;
    private int bobs;

    public KlonBundGoal(KlonEntity klon) {
        this.klon = klon;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        KlonEntity anderer = klon.sozial().grussPartner();
        if (anderer == null) return false;
        if (!moeglich(anderer)) return false;
        // The partner's own target and splitting are checked only at start. moeglich keeps
        // checking this clone's target.
        if (anderer.method_5968() != null || anderer.isSplitting()) return false;
        gegenueber = anderer;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Total length is bobs × 8 + 8 ticks: 24 for two bobs, 32 for three.
        return gegenueber != null && takt < bobs * 2 * SCHLAG + HALTEN && moeglich(gegenueber);
    }

    private boolean moeglich(KlonEntity anderer) {
        return anderer.method_5805() && !anderer.method_31481() && !anderer.getarnt()
                && klon.method_5968() == null && !klon.isSplitting()
                && !klon.method_5799() && klon.method_5858(anderer) <= WEITE * WEITE
                && klon.method_5985().method_6369(anderer);
    }

    @Override
    public void method_6269() {
        takt = 0;
        bobs = BOBS_WENIG + klon.method_59922().method_43048(BOBS_VIEL - BOBS_WENIG + 1);
        klon.method_5942().method_6340();
    }

    @Override
    public void method_6270() {
        // Runs on every stop, including one caused by a target, distance or loss of sight.
        klon.sozial().gegruesst();
        gegenueber = null;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (gegenueber == null) return;
        klon.method_5942().method_6340();
        klon.method_5988().method_6226(gegenueber, 30f, klon.method_5978());

        // In der ersten Hälfte jedes Bobs duckt sich der Klon.
        if (takt < bobs * 2 * SCHLAG && (takt / SCHLAG) % 2 == 0) {
            klon.schleichenWollen();
        }
        takt++;
    }
}
