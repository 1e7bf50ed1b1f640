package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_4051;

/**
 * Springt einem Kameraden aus dem eigenen Trupp bei, der vor Kurzem
 * angegriffen wurde, und nimmt dessen Angreifer ins Ziel.
 */
public class KlonBeistandGoal extends class_1405 {
    /** Takt der Nachschau auf neue Haendel (Ticks). */
    private static final int TAKT = 10;

    /** Wie lange ein Treffer als frisch gilt (Ticks). */
    private static final int FRISCH = 100;

    /** Reichweite, in der der Klon sein Rudel noch schuetzt. */
    private static final double WEIT = 24;

    /**
     * Attackers farther than WEIT are rejected by method_6328 with this condition.
     */
    private static final class_4051 BEDINGUNG = class_4051.method_36625().method_18418(WEIT).method_36627();

    private final KlonEntity klon;
    private class_1309 kandidat;
    private int warten;

    public KlonBeistandGoal(KlonEntity klon) {
        super(klon, false);
        this.klon = klon;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        // The post-decrement skips 10 calls, so only every 11th call searches.
        if (warten-- > 0) {
            return false;
        }
        warten = TAKT;

        // A disguised or splitting clone, or one without a trupp, never joins in.
        if (klon.getarnt() || klon.isSplitting() || klon.sozial().trupp() == null) {
            return false;
        }

        kandidat = suchen();
        return kandidat != null;
    }

    @Override
    public void method_6269() {
        // The target is set before grollWegen and the parent start run.
        field_6660.method_5980(kandidat);
        // Der Klon merkt sich Groll gegen den Angreifer
        klon.sozial().grollWegen(kandidat);
        super.method_6269();
    }

    /** Sucht den naechsten Angreifer eines Kameraden aus demselben Trupp. */
    private class_1309 suchen() {
        class_1309 beste = null;
        double naechste = Double.MAX_VALUE;

        for (KlonEntity kamerad : klon.sozial().nachbarn()) {
            if (!kamerad.method_5805() || !KlonTrupp.gleich(klon, kamerad)) {
                continue;
            }

            // Nur frische Treffer; nie gegen den eigenen Trupp und als
            // Waechter nie gegen den eigenen Spieler
            class_1309 taeter = kamerad.method_6065();
            if (taeter == null
                    || taeter == klon
                    || !taeter.method_5805()
                    || kamerad.field_6012 - kamerad.method_6117() > FRISCH
                    || taeter instanceof KlonEntity anderer && KlonTrupp.gleich(klon, anderer)
                    || klon.isGuardian() && taeter == klon.getOwnerPlayer()) {
                continue;
            }

            double weit = klon.method_5858(taeter);
            // The cheaper distance check runs before method_6328.
            if (weit >= naechste || !method_6328(taeter, BEDINGUNG)) {
                continue;
            }

            beste = taeter;
            naechste = weit;
        }

        return beste;
    }
}
