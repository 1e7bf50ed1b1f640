package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1675;
import net.minecraft.class_1753;
import net.minecraft.class_1802;

/**
 * Der Bogenschuss des Klons: Er nimmt den Bogen aus dem Rucksack, hält Abstand,
 * weicht seitlich aus und schießt, sobald das Ziel ein paar Ticks zu sehen ist.
 */
public class KlonSchussGoal extends class_1352 {

    /** So lange wird gezogen - 1,0 Ladung. */
    private static final int ZUG = 20;
    /** Ist das Ziel näher als das, weicht er zurück. */
    private static final double ZU_NAH = 5.0;
    /** Erst ab so weit kommt er näher. */
    private static final double ZU_WEIT = 15.0;
    /** Derzeit ungenutzt. */
    private static final double LOESEN = 2.0;

    /** Mindestdauer in Ticks auf einer Seite, bevor er die Seite wechselt. */
    private static final int SEITE = 20;
    /** Mindestpause in Ticks zwischen zwei Schüssen. */
    private static final int LUFT_HOLEN = 8;

    private final KlonEntity klon;
    private int wegRechnung;

    /** Wie lange er schon gezogen hat - −1 heißt: gerade kein Pfeil. */
    private int zieht = -1;
    /** Wartezeit zwischen zwei Schüssen. */
    private int pause;

    /** Ticks bis zum nächsten Seitenwechsel. */
    private int seiteWartet;
    /** Richtung des Seitschritts, 1 oder −1. */
    private float seite = 1f;

    /** Wie lang das Ziel schon durchgängig zu sehen ist. */
    private int sicht;
    /** Ob er gerade zum Ziel aufrückt. */
    private boolean rueckt;

    public KlonSchussGoal(KlonEntity klon) {
        this.klon = klon;
        method_6265(EnumSet.of(
                class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        return !klon.isSplitting() && klon.schiesst(klon.method_5968());
    }

    @Override
    public boolean method_6266() {
        class_1309 ziel = klon.method_5968();
        if (ziel == null || !ziel.method_5805() || klon.isSplitting()) return false;
        // Ein gespannter Bogen wird noch fertig gezogen, auch wenn nicht mehr
        // geschossen werden soll.
        return klon.schiesst(ziel) || zieht >= 0;
    }

    @Override
    public void method_6269() {
        // Starting takes the bow and clears draw and pause, so a fresh run can draw at once.
        klon.greifen(KlonWerkzeug.BOGEN);
        zieht = -1;
        pause = 0;
        seiteWartet = 0;
    }

    @Override
    public void method_6270() {
        if (klon.method_6115()) klon.method_6021(); // Laufendes Ziehen abbrechen.
        zieht = -1;
        klon.method_5942().method_6340();
        // Mit Ziel zurück zur Nahkampfwaffe, falls eine da ist.
        if (klon.method_5968() != null && klon.hat(KlonWerkzeug.WAFFE)) {
            klon.greifen(KlonWerkzeug.WAFFE);
        }
    }

    @Override
    public boolean method_38846() {
        // Jeden Tick laufen, damit Zugzeit und Ausweichen genau bleiben.
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 ziel = klon.method_5968();
        if (ziel == null) return;

        boolean sichtbar = klon.method_5985().method_6369(ziel);
        // Counts consecutive visible ticks. A single tick out of sight resets it, and bogen waits
        // for 3.
        sicht = sichtbar ? sicht + 1 : 0;

        klon.anlegen(ziel);

        fuesse(ziel, sichtbar);
        bogen(ziel, sichtbar);
    }

    /** Abstand halten: nah genug zum Treffen, weit genug, um nicht gehauen zu werden. */
    private void fuesse(class_1309 ziel, boolean sichtbar) {
        double weit = klon.method_5858(ziel);

        // Die Seite wechseln - das ist der Bogenschritt.
        if (--seiteWartet <= 0) {
            // Each side lasts at least SEITE ticks plus a random share before the strafe direction
            // flips.
            seiteWartet = SEITE + klon.method_59922().method_43048(SEITE);
            seite = -seite;
        }

        // Zu weit weg oder Ziel nicht zu sehen: dann holt er auf.
        // Mit Spiel, damit er nicht genau am Rand hin und her trabt.
        double schwelle = rueckt ? ZU_WEIT - 2.0 : ZU_WEIT;
        // weit is compared against squared limits. Approaching starts beyond 15 (225) and, once
        // started, goes on until within 13 (169).
        rueckt = weit > schwelle * schwelle || !sichtbar;

        if (rueckt) {
            if (--wegRechnung <= 0) {
                // While approaching, the path is renewed every 5 ticks. Setting it to 0 otherwise
                // lets the next approach path at once.
                wegRechnung = 5;
                klon.method_5942().method_6335(ziel, 1.0);
            }
            return;
        }
        wegRechnung = 0;

        // ...aber auch nicht zu nah. Dann geht es rückwärts.
        klon.method_5942().method_6340();
        // Under 5 (25 squared) he backs away. Otherwise he only strafes, with input 0.7 in the
        // current direction.
        float zurueck = weit < ZU_NAH * ZU_NAH ? -1f : 0f;
        klon.method_5962().method_6243(zurueck, seite * 0.7f);

        klon.zielen(ziel);
    }

    /** Ziehen, warten, loslassen - und erst danach den nächsten Pfeil. */
    private void bogen(class_1309 ziel, boolean sichtbar) {
        if (zieht < 0) {
            // Kein Zug läuft - erst die Pause abwarten.
            if (pause > 0) {
                pause--;
                return;
            }
            if (sichtbar && sicht >= 3) {
                // Erst spannen, wenn das Ziel seit ein paar Ticks zu sehen ist.
                zieht = 0;
                klon.method_6019(class_1675.method_18812(klon, class_1802.field_8102));
                return;
            }
            return;
        }

        zieht++;
        // zieht counts ticks drawn, and the shot comes at ZUG ticks.
        if (zieht < ZUG) return;

        float kraft = class_1753.method_7722(zieht);
        klon.method_6021();
        klon.method_7105(ziel, kraft);
        klon.method_6104(class_1268.field_5808);

        zieht = -1;
        // The pause is at least LUFT_HOLEN ticks plus a random share, and it counts down only
        // while no draw is running.
        pause = LUFT_HOLEN + klon.method_59922().method_43048(LUFT_HOLEN);
    }
}
