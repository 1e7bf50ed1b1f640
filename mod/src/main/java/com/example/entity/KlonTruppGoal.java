package com.example.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_5532;

/**
 * Hält einen Klon bei seinem Trupp: Er geht mit dem Anführer mit, schließt zu entfernten
 * Kameraden auf oder tritt beiseite, wenn ihm ein Kamerad zu dicht steht.
 */
public class KlonTruppGoal extends class_1352 {

    /** Ab dieser Nähe gilt der eigene Platz als erreicht. */
    private static final double ANGEKOMMEN = 1.2;
    /** Steht ein Kamerad näher, macht man ihm Platz. */
    private static final double ELLENBOGEN = 2.0;
    /** So weit vom zu dichten Kameraden weg stellt man sich beim Ausweichen. */
    private static final double AUSWEICHEN = 3.25;
    /** So viele Ticks Geduld hat man beim Raummachen. */
    private static final int RAUM_GEDULD = 60;

    /**
     * Ticks during which no new room-making starts once this goal ends with the same comrade still
     * within AUSWEICHEN.
     */
    private static final int RAUM_SPERRE = 60;
    /** Mindestdauer der Rast nach der Ankunft. */
    private static final int RAST = 14;
    /**
     * Exclusive upper bound of the rest: RAST plus nextInt(RAST_LANG - RAST) gives 14 to 47 ticks.
     */
    private static final int RAST_LANG = 48;
    /**
     * Beyond this distance from ziel the clone wants to run when the group walks; it is compared
     * squared.
     */
    private static final double LAUFEN_AB = 10.0;
    /** Rennt der Trupp, rennt man schon ab dieser Entfernung mit. */
    private static final double MIT_AB = 6.0;
    /**
     * Ticks a follow or close-up march may take before it ends; room-making uses RAUM_GEDULD
     * instead.
     */
    private static final int GEDULD = 600;
    /**
     * Ticks between path recalculations after a path was found.
     */
    private static final int WEG_RECHNUNG = 10;
    /**
     * After a failed path the next try comes this many ticks later.
     */
    private static final int KURZ = 4;
    /**
     * Consecutive path failures before the fallback routes are tried.
     */
    private static final int AUFGEBEN = 4;

    /** So weit sucht man nach Kameraden, wenn keiner in der Nähe ist. */
    private static final double WEIT_SICHT = 48.0;
    /** Nur alle so viele Aufrufe wird weit gesucht. */
    private static final int WEIT_TAKT = 10;
    /** So lange wird ein aufgegebenes Gruppenziel nicht erneut gewählt. */
    private static final int VERWORFEN = 200;
    /** Feststeckerkennung: bewegt sich der Klon über den Takt so wenig, kommt er nicht voran. */
    private static final double STOCKT = 0.5;
    /**
     * Two stalled recalculations in a row end the march, so about 20 ticks when paths succeed and
     * 8 when they fail.
     */
    private static final int STOCKT_AB = 2;

    /**
     * MITGEHEN follows the leader's goal, SAMMELN closes up on comrades, RAUM steps away from one
     * comrade.
     */
    private enum Art { MITGEHEN, SAMMELN, RAUM }

    private final KlonEntity klon;
    private Art art = Art.MITGEHEN;
    /**
     * The clone's own spot near the group, and the point the path leads to.
     */
    private class_243 ziel;
    /** Wohin die Gruppe will oder wo sie steht. */
    private class_243 gruppe;
    /** Wer uns gerade im Weg steht. */
    private KlonEntity dicht;
    /** Das zuletzt aufgegebene Gruppenziel. */
    private class_243 verworfen;
    /**
     * Compared with the clone's field_6012, so the block ends VERWORFEN ticks after giving up.
     */
    private int verworfenBis;
    /**
     * Position at the last recalculation, used for stall detection; null right after start.
     */
    private class_243 stand;
    private int stockt;
    /**
     * Whether the group runs, which picks MIT_AB instead of LAUFEN_AB.
     */
    private boolean rennt;
    private int geduld;
    private int wegRechnung;
    private int fehlschlaege;
    /** Taktzähler des Weitblicks – er schaut nicht jeden Tick. */
    private int weitSperre;
    /** Pause nach dem Raummachen. */
    private int raumSperre;

    public KlonTruppGoal(KlonEntity klon) {
        this.klon = klon;
        // Goals sharing a control flag don't run at the same time.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (klon.isSplitting() || klon.method_5968() != null || !klon.zug().imTrupp()) return false;
        // The room-making pause only counts down here, and only while the checks above pass.
        if (this.raumSperre > 0) this.raumSperre--;
        List<KlonEntity> nahe = this.kameraden();
        // Die Mitte der Kameraden in der Nähe wird als zuletzt gesehener Ort gemerkt.
        if (!nahe.isEmpty()) this.klon.zug().gesichtet(mitte(nahe));
        // Order sets priority: following beats closing up, which beats making room. Each helper
        // fills the state fields only when it returns true.
        return this.mitgehen(nahe) || this.aufschliessen(nahe) || this.raumMachen(nahe);
    }

    @Override
    public boolean method_6266() {
        // Ends on spent patience, a lost troop, splitting, or when method_5968 returns something.
        if (this.ziel == null || this.geduld <= 0 || this.klon.method_5968() != null
            || this.klon.isSplitting() || !this.klon.zug().imTrupp()) return false;
        return switch (this.art) {
            // 12.25 is 3.5 blocks squared; closing up stops once the group point is that near.
            case SAMMELN -> this.gruppe != null
                && this.klon.method_5707(this.gruppe) > 12.25;
            // Stepping aside continues only while the comrade lives and is still within
            // AUSWEICHEN.
            case RAUM -> this.dicht != null && this.dicht.method_5805()
                && this.klon.method_5858(this.dicht) < AUSWEICHEN * AUSWEICHEN;
            default -> this.klon.zug().unterwegs()
                && this.klon.method_5707(this.ziel) > ANGEKOMMEN * ANGEKOMMEN;
        };
    }

    @Override
    public void method_6269() {
        this.geduld = this.art == Art.RAUM ? RAUM_GEDULD : GEDULD;
        this.wegRechnung = 0;
        this.fehlschlaege = 0;
        // Cleared so the first recalculation can never count as stalled.
        this.stand = null;
        this.stockt = 0;
    }

    @Override
    public void method_6270() {
        this.klon.method_5942().method_6340();
        // Gerastet wird nur, wenn man seinen Platz wirklich erreicht hat.
        if (this.art == Art.MITGEHEN && this.ziel != null
            && this.klon.method_5707(this.ziel) <= ANGEKOMMEN * ANGEKOMMEN) {
            // The rest lasts 14 to 47 ticks.
            this.klon.zug().rasten(RAST + this.klon.method_59922().method_43048(RAST_LANG - RAST));
        }
        // Called on every stop, whether or not the spot was reached.
        this.klon.zug().angekommen();
        // Steht der Kamerad noch immer zu dicht, wird eine Weile nicht erneut ausgewichen.
        if (this.art == Art.RAUM && this.dicht != null && this.dicht.method_5805()
            && this.klon.method_5858(this.dicht) < AUSWEICHEN * AUSWEICHEN) {
            this.raumSperre = RAUM_SPERRE;
        }
        this.ziel = null;
        this.gruppe = null;
        this.dicht = null;
    }

    @Override
    public boolean method_38846() {
        // Returns true in every state.
        return true;
    }

    @Override
    public void method_6268() {
        if (this.ziel == null) return;
        this.geduld--;
        // A running group makes the clone run from 6 blocks away instead of 10.
        double ab = this.rennt ? MIT_AB : LAUFEN_AB;
        if (this.klon.method_5707(this.ziel) > ab * ab) this.klon.rennenWollen();
        // wegRechnung starts at 0, so the first tick goes straight on to a path calculation.
        if (--this.wegRechnung > 0) return;

        // Feststeckerkennung: kommt der Klon zwischen zwei Wegrechnungen kaum voran, gibt er auf.
        this.stockt = this.stand != null
            && this.klon.method_19538().method_1025(this.stand) < STOCKT * STOCKT ? this.stockt + 1 : 0;
        this.stand = this.klon.method_19538();
        if (this.stockt >= STOCKT_AB) {
            this.aufgeben();
            return;
        }

        // Retargets before pathing so the path uses the current group point.
        if (this.art == Art.SAMMELN) {
            this.nachfuehren();
        } else if (this.art == Art.MITGEHEN) {
            this.nachziehen();
        }

        if (this.klon.method_5942().method_6337(this.ziel.field_1352, this.ziel.field_1351, this.ziel.field_1350, 1.0)) {
            this.wegRechnung = WEG_RECHNUNG;
            this.fehlschlaege = 0;
            return;
        }
        this.wegRechnung = KURZ;
        // Room-making has no fallback; the fourth failure ends it.
        if (++this.fehlschlaege < AUFGEBEN) return;

        if (this.art == Art.RAUM) {
            this.geduld = 0;
            return;
        }
        // Ausweichweg 1: direkt zum Gruppenziel statt zum eigenen Platz.
        if (this.gruppe != null && !this.gruppe.equals(this.ziel)
            && this.klon.method_5942().method_6337(this.gruppe.field_1352, this.gruppe.field_1351, this.gruppe.field_1350, 1.0)) {
            this.ziel = this.gruppe;
            this.wegRechnung = WEG_RECHNUNG;
            this.fehlschlaege = 0;
            return;
        }
        // Ausweichweg 2: zum nächsten Kameraden, wenn er nicht ohnehin nahe steht.
        KlonEntity naechster = this.naechster();
        // With no comrade, weit stays at MAX_VALUE, which skips fallback 2 and allows fallback 3.
        double weit = naechster == null ? Double.MAX_VALUE : this.klon.method_5858(naechster);
        if (naechster != null && weit > 12.25 && this.klon.method_5942().method_6335(naechster, 1.0)) {
            this.wegRechnung = WEG_RECHNUNG;
            this.fehlschlaege = 0;
            return;
        }
        // Ausweichweg 3: ein zufälliger Zwischenpunkt grob in Richtung des Ziels.
        if (weit > 64.0) {
            class_243 hin = class_5532.method_31512(this.klon, 14, 7, this.ziel, (float) Math.PI / 2.0f);
            if (hin != null && this.klon.method_5942().method_6337(hin.field_1352, hin.field_1351, hin.field_1350, 1.0)) {
                this.wegRechnung = WEG_RECHNUNG;
                this.fehlschlaege = 0;
                return;
            }
        }
        this.aufgeben();
    }

    /** Beendet den Marsch; ein unerreichbares Gruppenziel wird eine Weile gesperrt. */
    private void aufgeben() {
        // Only a leader's goal is blocked; close-up points and room targets never are.
        if (this.art == Art.MITGEHEN && this.gruppe != null) {
            this.verworfen = this.gruppe;
            this.verworfenBis = this.klon.field_6012 + VERWORFEN;
        }
        this.geduld = 0;
    }

    /** Ob dieses Ziel gerade als unerreichbar gesperrt ist. */
    private boolean verworfen(class_243 wohin) {
        // A goal counts as the same when it lies within one block of the blocked one.
        return this.verworfen != null && this.klon.field_6012 < this.verworfenBis
            && this.verworfen.method_1025(wohin) < 1.0;
    }

    /** Übernimmt ein neues Ziel des Anführers, sobald er es ändert. */
    private void nachziehen() {
        List<KlonEntity> nahe = this.kameraden();
        KlonEntity fuehrt = this.fuehrer(nahe);
        if (fuehrt == null) return;
        class_243 gruppe = fuehrt.zug().ziel();
        // Nothing changes while the leader keeps the same goal.
        if (gruppe == null || gruppe.equals(this.gruppe)) return;

        this.gruppe = gruppe;
        this.ziel = this.klon.zug().platz(gruppe, nahe);
        this.rennt = fuehrt.zug().rennt();
        this.klon.zug().mitgehen(gruppe, this.rennt);
    }

    /** Richtet das Sammelziel neu an der Mitte der sichtbaren Kameraden aus. */
    private void nachfuehren() {
        List<KlonEntity> nahe = this.kameraden();
        if (nahe.isEmpty()) return;
        this.gruppe = mitte(nahe);
        this.ziel = this.klon.zug().platz(this.gruppe, nahe);
        this.klon.zug().gesichtet(this.gruppe);
    }

    /**
     * Callers must pass a non-empty list, since an empty one divides by zero. Comrades at x 0 and
     * 4 give x 2.
     */
    private static class_243 mitte(List<KlonEntity> wer) {
        class_243 summe = class_243.field_1353;
        for (KlonEntity kamerad : wer) summe = summe.method_1019(kamerad.method_19538());
        return summe.method_1021(1.0 / wer.size());
    }

    /**
     * Der Anführer ist der unterwegs befindliche Kamerad mit der kleinsten UUID. Hat der Klon
     * selbst ein eigenes Ziel, zählen nur Kameraden mit eigenem Ziel, und ist seine eigene UUID
     * kleiner, folgt er niemandem.
     */
    private KlonEntity fuehrer(List<KlonEntity> nahe) {
        KlonEntity beste = null;
        boolean selbst = this.klon.zug().eigen();
        for (KlonEntity kamerad : nahe) {
            if (!kamerad.zug().unterwegs()) continue;
            if (selbst && !kamerad.zug().eigen()) continue;
            // Smallest UUID acts as a tie-breaker, so clones seeing the same comrades pick the
            // same leader.
            if (beste == null || kamerad.method_5667().compareTo(beste.method_5667()) < 0) beste = kamerad;
        }
        // A clone with its own goal and the smallest UUID leads itself and follows no one.
        return beste != null && selbst && this.klon.method_5667().compareTo(beste.method_5667()) < 0
            ? null
            : beste;
    }

    /** Wohin man aufschließt: zur Mitte der nahen Kameraden, sonst zu einem fernen, sonst zur Spur. */
    private class_243 anschluss(List<KlonEntity> nahe) {
        if (!nahe.isEmpty()) return mitte(nahe);
        // The wide search runs on one call in eleven: it sets the counter to 10, then ten calls
        // count it down.
        if (this.weitSperre > 0) this.weitSperre--;
        else {
            this.weitSperre = WEIT_TAKT;
            KlonEntity fern = this.weitSuchen();
            if (fern != null) {
                this.klon.zug().gesichtet(fern.method_19538());
                return fern.method_19538();
            }
        }
        // May return null; aufschliessen then declines.
        return this.klon.zug().spur();
    }

    /** Sucht den nächsten sichtbaren Kameraden desselben Trupps im weiten Umkreis. */
    private KlonEntity weitSuchen() {
        KlonEntity beste = null;
        double naechste = Double.MAX_VALUE;
        // Search box is the clone's bounding box grown by WEIT_SICHT; self, dead, splitting and
        // getarnt clones are left out.
        for (KlonEntity andere : this.klon.method_37908().method_8390(KlonEntity.class,
            this.klon.method_5829().method_1014(WEIT_SICHT),
            andere -> andere != this.klon && andere.method_5805() && !andere.isSplitting()
                && !andere.getarnt() && KlonTrupp.gleich(this.klon, andere))) {
            double weit = this.klon.method_5858(andere);
            if (weit < naechste) {
                naechste = weit;
                beste = andere;
            }
        }
        return beste;
    }

    /** Die lebenden Nachbarn desselben Trupps. */
    private List<KlonEntity> kameraden() {
        List<KlonEntity> nahe = new ArrayList<>();
        // Only living neighbours of the same troop count.
        for (KlonEntity andere : this.klon.sozial().nachbarn()) {
            if (andere.method_5805() && KlonTrupp.gleich(this.klon, andere)) nahe.add(andere);
        }
        return nahe;
    }

    /**
     * Nearest living comrade from a fresh neighbour list, or null.
     */
    private KlonEntity naechster() {
        KlonEntity beste = null;
        double naechste = Double.MAX_VALUE;
        for (KlonEntity kamerad : this.kameraden()) {
            double weit = this.klon.method_5858(kamerad);
            if (weit < naechste) {
                naechste = weit;
                beste = kamerad;
            }
        }
        return beste;
    }

    private boolean mitgehen(List<KlonEntity> nahe) {
        KlonEntity fuehrt = this.fuehrer(nahe);
        class_243 gruppe;
        boolean rennt;
        if (fuehrt != null) {
            gruppe = fuehrt.zug().ziel();
            rennt = fuehrt.zug().rennt();
        } else {
            // Ohne Anführer folgt man dem gemeinsamen Ziel, aber nicht dem eigenen.
            gruppe = this.klon.zug().eigen() ? null : this.klon.zug().ziel();
            rennt = this.klon.zug().rennt();
        }
        if (gruppe == null || this.verworfen(gruppe)) return false;

        class_243 platz = this.klon.zug().platz(gruppe, nahe);
        // Already within ANGEKOMMEN of its spot: mark arrival and don't start.
        if (this.klon.method_5707(platz) <= ANGEKOMMEN * ANGEKOMMEN) {
            this.klon.zug().angekommen();
            return false;
        }
        this.klon.zug().mitgehen(gruppe, rennt);
        this.gruppe = gruppe;
        this.ziel = platz;
        this.rennt = rennt;
        this.art = Art.MITGEHEN;
        return true;
    }

    private boolean aufschliessen(List<KlonEntity> nahe) {
        // A clone with its own goal never closes up.
        if (this.klon.zug().eigen()) return false;
        class_243 anschluss = this.anschluss(nahe);
        // Closes up only when the point is more than 8 blocks away (64 squared).
        if (anschluss == null || this.klon.method_5707(anschluss) <= 64.0) return false;

        this.gruppe = anschluss;
        this.ziel = this.klon.zug().platz(anschluss, nahe);
        this.rennt = false;
        this.art = Art.SAMMELN;
        return true;
    }

    /** Tritt vom nächsten zu dicht stehenden Kameraden weg. */
    private boolean raumMachen(List<KlonEntity> nahe) {
        if (this.raumSperre > 0) return false;
        KlonEntity dicht = null;
        // Only comrades closer than 2 blocks count; the nearest of them is chosen.
        double naechste = ELLENBOGEN * ELLENBOGEN;
        for (KlonEntity kamerad : nahe) {
            double weit = this.klon.method_5858(kamerad);
            if (weit < naechste) {
                naechste = weit;
                dicht = kamerad;
            }
        }
        if (dicht == null) return false;

        // Direction from the comrade to the clone; the vertical part is dropped below.
        class_243 weg = this.klon.method_19538().method_1020(dicht.method_19538());
        double laenge = weg.method_37267();
        // Stehen beide fast aufeinander, weicht man in Blickrichtung aus.
        class_243 richtung = laenge < 0.1
            ? class_243.method_1030(0.0f, this.klon.method_36454())
            : new class_243(weg.field_1352 / laenge, 0.0, weg.field_1350 / laenge);

        this.dicht = dicht;
        this.gruppe = null;
        // Target is AUSWEICHEN blocks from the comrade, on the clone's side of it.
        this.ziel = dicht.method_19538().method_1019(richtung.method_1021(AUSWEICHEN));
        this.rennt = false;
        this.art = Art.RAUM;
        return true;
    }
}
