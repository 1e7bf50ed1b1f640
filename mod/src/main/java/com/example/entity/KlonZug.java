package com.example.entity;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Was ein Klon an Anliegen aus dem Trupp mitbringt: wohin es gerade geht, was
 * er selbst gesehen hat und wie lange er rastet.
 * <p>
 * {@code null} heisst immer bloss: gibt gerade keines.
 */
public class KlonZug {

    /** Weiter weg als das gilt ein Kamerad nicht mehr als beisammen. */
    public static final double ZUSAMMEN = 8.0;

    public static final double SCHULTER = 3.5;

    /** Kleinster und groesster Halbmesser des Platzkreises. */
    private static final double PLATZ_NAH = 1.8;
    private static final double PLATZ_WEIT = 3.2;

    /** Wie weit ein Klon aus der Mitte seines Winkelanteils verrueckt wird. */
    private static final float PLATZ_STREUUNG = 0.45f;

    /** So lange bleibt eine gesichtete Spur aktuell. */
    private static final int SPUR_FRIST = 600;

    /** Aelter als diese Zeit ist ein Wegziel vergessen. */
    private static final int ZUG_FRIST = 500;

    private final KlonEntity klon;

    private class_243 ziel;
    private boolean eigen;
    private boolean rennt;
    private int aufgebrochen = Integer.MIN_VALUE;

    private class_243 spur;
    private int gesehen = Integer.MIN_VALUE;

    /** Bis zu diesem Tick bricht der Klon nicht auf. */
    private int rastBis;

    /** Halbmesser und Winkelversatz des Platzes, einmalig aus der UUID abgeleitet. */
    private double weite;
    private float streuung = Float.NaN;

    public KlonZug(KlonEntity klon) {
        this.klon = klon;
    }

    /** Ein Einzelgaenger folgt niemandem - ohne Trupp ist alles eigener Wille. */
    public boolean imTrupp() {
        return klon.sozial().trupp() != null;
    }

    /** Das Ziel, wenn gerade noch eines angegeben ist. */
    public class_243 ziel() {
        // The field outlives its use: a target only counts while the clone is in a troop and for
        // fewer than ZUG_FRIST ticks after setting out.
        return imTrupp() && klon.field_6012 - aufgebrochen < ZUG_FRIST ? ziel : null;
    }

    public boolean unterwegs() {
        return ziel() != null;
    }

    public boolean rennt() {
        return rennt;
    }

    /** Ob der Klon selbst das Wegziel genannt hat. */
    public boolean eigen() {
        return eigen;
    }

    /** Wohin der Klon selbst strebt und ob er losspurtet - laeuft ab, wenns dauert. */
    public void aufbrechen(class_243 ziel, boolean rennt) {
        this.ziel = ziel;
        this.eigen = true;
        this.rennt = rennt;
        this.aufgebrochen = klon.field_6012;
    }

    /** Unterwegs zum Ziel eines anderen Klons. */
    public void mitgehen(class_243 ziel, boolean rennt) {
        // The clock restarts only on a new target, so following the same target again does not
        // push back its expiry.
        if (this.ziel == null || !this.ziel.equals(ziel)) {
            this.aufgebrochen = klon.field_6012;
        }
        this.ziel = ziel;
        this.eigen = false;
        this.rennt = rennt;
    }

    /**
     * The run flag is left as it was.
     */
    public void angekommen() {
        ziel = null;
        eigen = false;
    }

    /** Fuer die angegebene Zahl an Ticks nicht aufbrechen. */
    public void rasten(int ticks) {
        // An absolute tick, not a countdown; a later call overwrites an earlier rest.
        rastBis = klon.field_6012 + ticks;
    }

    /** Wo der Klon gerade etwas gesehen hat. */
    public void gesichtet(class_243 wo) {
        spur = wo;
        gesehen = klon.field_6012;
    }

    public class_243 spur() {
        // Unlike the target, a sighting still counts at exactly SPUR_FRIST ticks.
        return spur != null && klon.field_6012 - gesehen <= SPUR_FRIST ? spur : null;
    }

    /** Sind alle beisammen und nicht mehr unterwegs? */
    public boolean aufbruch() {
        if (!imTrupp()) {
            return true;
        }
        if (klon.field_6012 < rastBis) {
            return false;
        }
        // Only comrades of the same troop count; any one of them still travelling or further than
        // ZUSAMMEN away holds up departure.
        for (KlonEntity kamerad : klon.sozial().nachbarn()) {
            if (!KlonTrupp.gleich(klon, kamerad)) {
                continue;
            }
            if (kamerad.zug().unterwegs()) {
                return false;
            }
            /* Ein Kamerad, der zu weit weg steht, haelt den Aufbruch ebenfalls auf. */
            if (klon.method_5739(kamerad) > ZUSAMMEN) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ein Platz auf dem Kreis um {@code mitte}: gleichmaessig nach Rang verteilt und dann je Klon leicht
     * versetzt, auf die Blockmitte gerundet.
     */
    public class_243 platz(class_243 mitte, List<KlonEntity> nahe) {
        // NaN marks "not yet derived". The low 16 bits give a spread in [0, 1); bits 16 to 23 give
        // a radius from 1.8 to 3.2, e.g. 0x80 gives about 2.5.
        if (Float.isNaN(streuung)) {
            long bits = klon.method_5667().getLeastSignificantBits();
            streuung = (bits & 0xFFFFL) / 65536.0f;
            weite = PLATZ_NAH + (bits >>> 16 & 0xFFL) / 255.0 * (PLATZ_WEIT - PLATZ_NAH);
        }
        // The rank counts neighbours with a smaller UUID; the clone itself must not be in the
        // list, since the sectors are sized for the neighbours plus the clone.
        int rang = 0;
        for (KlonEntity kamerad : nahe) {
            if (kamerad.method_5667().compareTo(klon.method_5667()) < 0) {
                rang++;
            }
        }
        float anteil = 2.0f * (float) Math.PI / (nahe.size() + 1);
        // The shift stays within 0.225 of a sector either way, so with three neighbours (90 degree
        // sectors) rank 1 lands between about 115 and 155 degrees.
        float winkel = (rang + 0.5f + (streuung - 0.5f) * PLATZ_STREUUNG) * anteil;
        double x = mitte.field_1352 + class_3532.method_15362(winkel) * weite;
        double z = mitte.field_1350 + class_3532.method_15374(winkel) * weite;
        // The height is taken from the centre unchanged.
        return new class_243(Math.floor(x) + 0.5, mitte.field_1351, Math.floor(z) + 0.5);
    }
}
