package com.example.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Solange ein Klon kein Ziel hat und sich nicht teilt, schaut er sich um:
 * ein Spieler, ein sichtbares Wesen in der Naehe, ein Gegenstand am Boden —
 * oder die Richtung, in die er gerade laeuft.
 */
public class KlonAufmerksamkeitGoal extends class_1352 {
    /** Reichweite auf Menschen. */
    private static final double NAH_PERSON = 16;

    /** Reichweite auf andere Wesen. */
    private static final double NAH_WESEN = 10;

    /** Sachen am Boden fallen erst aus dieser Naehe auf. */
    private static final double NAH_SACHE = 7;

    /** Blickdauer (Ticks). */
    private static final int KURZ = 30;
    /**
     * Gaze time is KURZ plus nextInt(70), so 30 to 99 ticks.
     */
    private static final int LANG = 100;

    /** Blickdauer bei einer Richtungsschau, in Takten der Schleife. */
    private static final int BLICK_KURZ = 8;
    /**
     * A stray look lasts 8 plus nextInt(12), so 8 to 19 ticks.
     */
    private static final int BLICK_LANG = 20;

    /** Chance je Takt (von hundert), dass der Blick abschweift. */
    private static final int ABLENKUNG = 3;

    /** Ausschlag der Richtungsschau, rings um die Koerperausrichtung. */
    private static final float STREUUNG_QUER = 46f;
    private static final float STREUUNG_HOCH = 25f;

    private final KlonEntity klon;
    private class_1297 wen;
    private class_243 wohin;
    private int rest;
    private boolean abgelenkt;

    public KlonAufmerksamkeitGoal(KlonEntity klon) {
        this.klon = klon;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return !klon.isSplitting() && klon.method_5968() == null;
    }

    @Override
    public boolean method_6266() {
        // Runs exactly as long as it could start; a target or a split ends it.
        return method_6264();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6269() {
        this.rest = 0;
        this.abgelenkt = false;
    }

    @Override
    public void method_6270() {
        this.wen = null;
        this.wohin = null;
    }

    @Override
    public void method_6268() {
        // Gelegentlich schweift der Blick ab und wandert in eine zufaellige Richtung
        if (--rest <= 0 || verloren()) {
            waehlen();
        } else if (!abgelenkt && klon.method_59922().method_43048(100) < ABLENKUNG) {
            abgelenkt = true;
            rest = BLICK_KURZ + klon.method_59922().method_43048(BLICK_LANG - BLICK_KURZ);
            wohin = irgendwohin();
            wen = null;
        }

        if (wen != null) {
            klon.method_5988().method_6226(wen, 30, klon.method_5978());
        } else if (wohin != null) {
            klon.method_5988().method_20248(wohin.field_1352, wohin.field_1351, wohin.field_1350);
        }
    }

    private boolean verloren() {
        if (wen == null) {
            return false;
        }
        // 16 * 16 = 256 is compared with the squared distance, so the limit is 16 blocks.
        return !wen.method_5805() || klon.method_5858(wen) > 16 * 16;
    }

    private void waehlen() {
        this.abgelenkt = false;
        this.rest = KURZ + klon.method_59922().method_43048(LANG - KURZ);
        this.wen = null;
        this.wohin = null;

        // Ein naher Spieler hat Vorrang; weiter weg nur in zwei von drei Faellen
        class_1657 mensch = klon.method_37908().method_18460(klon, NAH_PERSON);
        // Within 5 blocks (squared 25) the player is always chosen; farther away, nextInt(3) > 0
        // chooses them in 2 of 3 picks.
        if (mensch != null && !mensch.method_7325() && (klon.method_5858(mensch) < 5 * 5 || klon.method_59922().method_43048(3) > 0)) {
            this.wen = mensch;
            return;
        }

        class_1297 wesen = naechstes();
        if (wesen != null) {
            this.wen = wesen;
            return;
        }

        // Nichts weit und breit: unterwegs blickt das Wesen meist in die
        // Richtung, in die es laeuft, sonst irgendwohin.
        if (!klon.method_5942().method_6357() && klon.method_59922().method_43048(4) > 0) {
            this.wohin = voraus();
        } else {
            this.wohin = irgendwohin();
        }
    }

    private class_1297 naechstes() {
        // The box grows by 10 horizontally and 5 vertically.
        class_238 umkreis = klon.method_5829().method_1009(NAH_WESEN, 5, NAH_WESEN);
        List<class_1309> lebende = klon.method_37908().method_8390(class_1309.class, umkreis,
                anderes -> anderes != klon && anderes.method_5805() && klon.method_5985().method_6369(anderes));

        class_1297 beste = null;
        double naechste = Double.MAX_VALUE;
        for (class_1309 anderes : lebende) {
            // Wesen, die selbst ein Ziel haben, ziehen den Blick staerker an
            double weit = klon.method_5858(anderes);
            // A mob with a target at squared distance 64 weighs 16 and beats an idle one at 20.
            double gewicht = anderes instanceof class_1308 mob && mob.method_5968() != null ? weit * 0.25 : weit;
            if (gewicht < naechste) {
                naechste = gewicht;
                beste = anderes;
            }
        }
        if (beste != null) {
            return beste;
        }

        List<class_1542> sachen = klon.method_37908().method_18467(
                class_1542.class, klon.method_5829().method_1009(NAH_SACHE, 3, NAH_SACHE));
        // Picks a random item, not the nearest.
        return sachen.isEmpty() ? null : sachen.get(klon.method_59922().method_43048(sachen.size()));
    }

    private class_243 voraus() {
        class_243 richtung = klon.method_18798();
        // A squared length below 1e-4 means a speed under 0.01; normalizing it would give an
        // arbitrary direction.
        if (richtung.method_37268() < 1.0E-4) {
            return irgendwohin();
        }
        // Y is dropped so the look point stays level, 12 blocks ahead of method_33571.
        class_243 flach = new class_243(richtung.field_1352, 0, richtung.field_1350).method_1029();
        return klon.method_33571().method_1019(flach.method_1021(12));
    }

    private class_243 irgendwohin() {
        // quer spans -46 to 46 degrees, and hoch spans -25 to 25 degrees.
        float quer = (klon.method_59922().method_43057() - 0.5f) * 2 * STREUUNG_QUER;
        float hoch = (klon.method_59922().method_43057() - 0.5f) * 2 * STREUUNG_HOCH;
        float gier = (klon.field_6283 + quer) * (float) (Math.PI / 180.0);
        float neigung = hoch * (float) (Math.PI / 180.0);
        double weit = class_3532.method_15362(neigung) * 12;
        // weit = cos(neigung) * 12 keeps the point 12 blocks away; a positive hoch gives a
        // negative y offset.
        return klon.method_33571().method_1031(-class_3532.method_15374(gier) * weit, -class_3532.method_15374(neigung) * 12, class_3532.method_15362(gier) * weit);
    }
}
