/*
 * Lets a clone now and then eat food it carries while it has no target, is not splitting and is
 * not in water, more often when hurt. Starting passes three rolls and a food check; once running,
 * it holds still each tick and keeps using the main-hand item until its timer runs out or the hand
 * is empty.
 */
package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1352;

/**
 * Der Klon isst ab und zu, wenn er Essen dabeihat und nicht kämpft;
 * ist er verletzt, häufiger.
 */
public class KlonEssenGoal extends class_1352 {

    private static final int KURZ = 70;
    private static final int LANG = 160;     // ~8 Sekunden
    private static final int SELTEN = 90;
    private final KlonEntity klon;
    private int dauer;

    public KlonEssenGoal(KlonEntity klon) {
        this.klon = klon;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (klon.isSplitting() || klon.method_5968() != null || klon.method_5799()) return false;
        if (klon.isGuardian() && weitVomEigner()) return false;

        // Combined with the later roll, a start chance per check is 1 in 180 when hungry and 1 in
        // 720 when not.
        if (klon.method_59922().method_43048(SELTEN) != 0) return false;
        if (!klon.hat(KlonWerkzeug.ESSEN)) return false;

        // Ein satter Klon isst selten, aber nicht nie.
        return klon.method_59922().method_43048(hungrig() ? 2 : 8) == 0;
    }

    @Override
    public boolean method_6266() {
        return dauer > 0 && klon.method_5968() == null && !klon.isSplitting() && !klon.method_5799();
    }

    @Override
    public void method_6269() {
        // The roll gives 0 to 89, so a meal lasts 70 to 159 ticks.
        dauer = KURZ + klon.method_59922().method_43048(LANG - KURZ);
        klon.greifen(KlonWerkzeug.ESSEN);
    }

    @Override
    public void method_6270() {
        // With a target present, the hand is not cleared here.
        if (klon.method_5968() == null) klon.greifen(null);
        dauer = 0;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        dauer--;
        klon.method_5942().method_6340();

        // Isst, solange etwas in der Haupthand liegt.
        if (!klon.method_6115() && !klon.method_6047().method_7960()) {
            klon.method_6019(class_1268.field_5808);
        }
        if (klon.method_6047().method_7960()) dauer = 0;
    }

    private boolean hungrig() {
        // With 20 maximum health, below 18 counts as hungry.
        return klon.method_6032() < klon.method_6063() * 0.9f;
    }

    private boolean weitVomEigner() {
        // Squared distance, so this means more than six blocks away.
        return klon.getOwnerPlayer() != null && klon.method_5858(klon.getOwnerPlayer()) > 36.0;
    }
}
