package com.example.entity;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Das soziale Verhalten eines Klons: Charakter, Beziehungen zu anderen Klonen,
 * Trupps, Groll und Feindschaften aus Gelegenheit.
 */
public class KlonSozial {

    /**
     * Tick counters (stillstand, steckt, haftSperre, relationship aging) advance in steps of TAKT
     * on the slow pass, so STILL_AB, HAFT_AB and HAFT_SPERRE count ticks but are checked only
     * every TAKT ticks; HAFT_AB 100 is five passes.
     */
    private static final int TAKT = 20;
    /** Suchradius für Nachbarn. */
    private static final double SICHT = 16.0;
    /**
     * Within this distance a mature clone's drift is lowered by charakter().enge().
     */
    private static final double NAH = 5.0;
    /**
     * At most this many neighbours are handled per pass; beyond it the nearest are kept.
     */
    private static final int NACHBARN = 8;

    /** Alter, ab dem ein Klon als gereift gilt. */
    private static final int SCHONFRIST = 900;
    /** Wie lange zwei Klone sich schon getroffen haben müssen, bevor ein Bündnis geht. */
    private static final int BEKANNT_BUND = 400;
    /** Bekanntschaft, ab der eine Feindschaft aus Gelegenheit möglich ist. */
    private static final int BEKANNT_RAUB = 600;

    /** Zuneigung durch ein gemeinsames Ziel, das kein Klon ist. */
    private static final float KAMPF = 6.0f;
    /** Getroffen zu werden. */
    private static final float SCHLAG = -35.0f;
    /** Von einem Kameraden getroffen zu werden. */
    private static final float SCHLAG_KAMERAD = -15.0f;

    /** Groll über {@link #grollWegen}: schwächer als ein eigener Treffer. */
    private static final float BEISTAND = -12.0f;
    /** Groll gegen den nächsten Spieler, wenn der Klon eingemauert ist. */
    private static final float HAFT = -60.0f;
    /** Wie lange unverändert Stand gehalten werden muss, bevor man hinschaut. */
    private static final int STILL_AB = 80;
    /** Wie lange der eigene Raum unbegehbar sein muss. */
    private static final int HAFT_AB = 100;
    /**
     * After a blame, haftPruefen is skipped for this many ticks: 300 at TAKT per pass is 15
     * passes.
     */
    private static final int HAFT_SPERRE = 300;
    /** Reichweite, in der der nächste Spieler beschuldigt wird. */
    private static final double HAFT_SICHT = 16.0;

    /** Größter Abstand je Achse zum Standort, ab dem ein Ausweg gilt … */
    private static final int AUSWEG_WEIT = 6;
    /** … und wie viele Felder höchstens untersucht werden. */
    private static final int AUSWEG_FELDER = 120;

    /** Wie lange der Gruß nach einem Bündnis gehalten wird. */
    private static final int GRUSS_FRIST = 100;

    private final KlonEntity klon;
    private final KlonBeziehungen beziehungen = new KlonBeziehungen();

    /**
     * Null until the first tick rolls one or laden restores one; charakter() covers the gap.
     */
    private KlonCharakter charakter;
    /**
     * Same defaults as laden uses when the keys are missing.
     */
    private float eigensinn = 1f;
    private float gier = 0.5f;
    private UUID trupp;
    private int alter;

    private List<KlonEntity> nachbarn = List.of();

    /**
     * -1 until the first counted hit; holds the stamp of the last hit already counted.
     */
    private int letzterSchlag = -1;

    private KlonEntity grussPartner;
    private int grussFrist;

    /**
     * Null forces haftPruefen to restart counting on its next pass.
     */
    private class_2338 letzterOrt;
    private int stillstand;
    private int steckt;
    private int haftSperre;

    public KlonSozial(KlonEntity klon) {
        this.klon = klon;
    }

    public KlonCharakter charakter() {
        // Callers never see null, even before the first roll.
        return charakter == null ? KlonCharakter.EIGENNUETZIG : charakter;
    }

    public KlonBeziehungen beziehungen() {
        return beziehungen;
    }

    /**
     * The field keeps its value for guardians; only the getter hides it, so KlonTrupp.gleich never
     * matches a guardian.
     */
    public UUID trupp() {
        // Guardians gehören keinem Trupp an.
        return klon.isGuardian() ? null : trupp;
    }

    public void truppSetzen(UUID id) {
        this.trupp = id;
    }

    public void truppVerlassen() {
        this.trupp = null;
    }

    public int alter() {
        return alter;
    }

    /** Erst gereifte Klone dürfen in die Beziehungen reden. */
    public boolean gereift() {
        // alter grows only on ticks where the clone is not camouflaged, so this is 900 visible
        // ticks.
        return alter >= SCHONFRIST;
    }

    public List<KlonEntity> nachbarn() {
        return nachbarn;
    }

    /** Steht ein konkretes Wesen als Feind in den Notizen? */
    public boolean feindlich(class_1297 wer) {
        return wer != null && beziehungen.feind(wer.method_5667());
    }

    // ==========================================================
    // Takt
    // ==========================================================

    public void tick() {
        // Outside a class_3218 world nothing happens, not even aging.
        if (!(klon.method_37908() instanceof class_3218)) {
            return;
        }
        if (klon.isSplitting()) {
            return;
        }
        // Cleared on every tick, so a clone that becomes a guardian drops its squad, neighbours
        // and greeting at once.
        if (klon.isGuardian()) {
            // Guardians nehmen am Sozialleben nicht teil.
            truppSetzen(null);
            nachbarn = List.of();
            gegruesst();
            return;
        }
        // Rolled lazily so a character restored by laden is kept.
        if (charakter == null) {
            wuerfeln();
        }

        // Getarnt altert der Klon nicht und begegnet niemandem.
        if (klon.getarnt()) {
            return;
        }
        alter++;

        // Der Gruß verklingt.
        if (grussFrist > 0 && --grussFrist == 0) {
            grussPartner = null;
        }

        // Runs every tick rather than on the slow pass so a hit is seen before a later hit
        // replaces the stamp.
        schlagPruefen();

        // Der Rest nur alle TAKT Ticks, nach Entity-ID versetzt.
        if ((klon.field_6012 + klon.method_5628()) % TAKT != 0) {
            return;
        }
        nachbarnSuchen();
        begegnen();
        beziehungen.altern(TAKT);
        haftPruefen();
    }

    private void wuerfeln() {
        class_5819 random = klon.method_59922();
        charakter = KlonCharakter.wuerfeln(random);
        // For a draw r: eigensinn = 0.6 + 0.8r, gier = 0.25 + 0.75r; r = 0.5 gives 1.0 and 0.625.
        eigensinn = 0.6f + random.method_43057() * 0.8f;
        gier = 0.25f + random.method_43057() * 0.75f;
    }

    private void nachbarnSuchen() {
        // Excludes itself and any clone that is splitting, camouflaged, a guardian or fails
        // method_5805.
        List<KlonEntity> gefunden = klon.method_37908().method_8390(KlonEntity.class,
                klon.method_5829().method_1014(SICHT),
                anderer -> anderer != klon && anderer.method_5805()
                        && !anderer.isSplitting() && !anderer.getarnt() && !anderer.isGuardian());
        // Sorting only happens over the cap; otherwise the list keeps the order it was found in.
        if (gefunden.size() > NACHBARN) {
            gefunden.sort(Comparator.comparingDouble(klon::method_5858));
            gefunden = gefunden.subList(0, NACHBARN);
        }
        nachbarn = gefunden;
    }

    // ==========================================================
    // Begegnung
    // ==========================================================

    private void begegnen() {
        for (KlonEntity anderer : nachbarn) {
            // Acquaintance and the other's squad are recorded before the sight check, so
            // familiarity grows even without line of sight.
            KlonBeziehungen.Eintrag eintrag = beziehungen.oeffnen(anderer.method_5667());
            eintrag.gesehen(TAKT);
            eintrag.vermerken(anderer.sozial().trupp(), anderer.sozial().beziehungen().verbuendet(klon.method_5667()));

            // Nur wen der Klon auch sieht, beeinflusst die Beziehung.
            if (!klon.method_6057(anderer)) {
                continue;
            }
            drift(anderer, eintrag);
            buendnisPruefen(anderer, eintrag);
            gelegenheitPruefen(anderer, eintrag);
        }
    }

    /** Die leise Wanderung der Zu- und Abneigung bei jeder Begegnung. */
    private void drift(KlonEntity anderer, KlonBeziehungen.Eintrag eintrag) {
        // Enemy entries never drift back.
        if (eintrag.feind()) {
            // Feinde bleiben Feinde.
            return;
        }
        float schritt = 0f;

        // Example with enge 2, zuneigung 1, eigensinn 1.2 at close range: -2.4 + 1.2 = -1.2, or
        // 4.8 with a shared target.
        if (gereift() && klon.method_5739(anderer) <= NAH) {
            // Gereifte Klone mögen zu große Nähe nicht.
            schritt -= charakter().enge() * eigensinn;
        }
        schritt += charakter().zuneigung() * eigensinn;

        // Ein gemeinsames Ziel, das kein Klon ist, verbindet.
        class_1309 ziel = klon.method_5968();
        // Compared by identity; a shared clone target does not bond.
        if (ziel != null && ziel == anderer.method_5968() && !(ziel instanceof KlonEntity)) {
            schritt += KAMPF;
        }

        if (schritt == 0f) {
            return;
        }
        // Particles only when aendern reports true.
        if (beziehungen.aendern(anderer.method_5667(), schritt)) {
            zeigen(class_2398.field_11231);
        }
    }

    private void buendnisPruefen(KlonEntity anderer, KlonBeziehungen.Eintrag eintrag) {
        // Both sides must hold the alliance and know each other for at least BEKANNT_BUND ticks.
        if (!eintrag.verbuendet() || eintrag.bekannt() < BEKANNT_BUND) {
            return;
        }
        KlonBeziehungen.Eintrag gegenueber = anderer.sozial().beziehungen().finden(klon.method_5667());
        if (gegenueber == null || !gegenueber.verbuendet() || gegenueber.bekannt() < BEKANNT_BUND) {
            // Einseitig reicht nicht: ein Bündnis braucht zwei, die es halten.
            return;
        }
        if (KlonTrupp.gleich(klon, anderer)) {
            return;
        }
        // schliessen may still refuse, e.g. while founding still needs more acquaintance than
        // BEKANNT_BUND.
        if (KlonTrupp.schliessen(klon, anderer)) {
            zeigen(class_2398.field_11211);
            anderer.sozial().zeigen(class_2398.field_11211);
            // Beide grüßen einander.
            gruessen(anderer);
            anderer.sozial().gruessen(klon);
        }
    }

    // ==========================================================
    // Gruß
    // ==========================================================

    /** Merkt sich den Partner, der für {@code GRUSS_FRIST} Ticks gegrüßt wird. */
    private void gruessen(KlonEntity anderer) {
        grussPartner = anderer;
        grussFrist = GRUSS_FRIST;
    }

    /** Der aktuell gegrüßte Partner — oder {@code null}, wenn die Frist abgelaufen ist. */
    public KlonEntity grussPartner() {
        return grussFrist > 0 ? grussPartner : null;
    }

    /** Beendet den Gruß. */
    public void gegruesst() {
        grussPartner = null;
        grussFrist = 0;
    }

    /**
     * Ein gereifter Klon kann einen gut bekannten Nicht-Feind aus Gelegenheit zum Feind
     * erklären — je nach Charakter, Gier und Reiz. Einen Kameraden nur bei hohem Reiz
     * und seltener; dabei verlässt er den Trupp.
     */
    private void gelegenheitPruefen(KlonEntity anderer, KlonBeziehungen.Eintrag eintrag) {
        // Only mature clones, toward non-enemies known for at least BEKANNT_RAUB ticks.
        if (!gereift() || eintrag.feind() || eintrag.bekannt() < BEKANNT_RAUB) {
            return;
        }
        float neigung = charakter().gelegenheit();
        if (neigung <= 0f) {
            return;
        }

        float reiz = reiz(anderer);
        boolean kamerad = KlonTrupp.gleich(klon, anderer);
        // A comrade needs at least 1.0 reiz; anyone else needs at least 0.15.
        if (reiz < (kamerad ? 1.0f : 0.15f)) {
            return;
        }

        // Chance per pass is neigung × gier × reiz, quartered for comrades; 0.5 × 0.8 × 0.5 = 0.2,
        // or 0.12 for a comrade with reiz 1.2.
        if (klon.method_59922().method_43057() >= neigung * gier * reiz * (kamerad ? 0.25f : 1.0f)) {
            return;
        }

        if (kamerad) {
            // Leaves the squad even if feindschaftErklaeren then returns false.
            truppVerlassen();
        }
        if (beziehungen.feindschaftErklaeren(anderer.method_5667())) {
            zeigen(class_2398.field_11231);
        }
    }

    /** Wie verlockend ein anderer ist: seine Schwäche plus Rüstung und Waffe. */
    private static float reiz(KlonEntity anderer) {
        // Example: 5 of 20 gives schwaeche 0.75; armour 10 adds 0.6 and weapon value 2 adds 0.3,
        // so 1.65 is clamped to 1.5.
        float schwaeche = 1.0f - anderer.method_6032() / anderer.method_6063();
        float habe = anderer.method_6096() * 0.06f
                + (float) KlonWerkzeug.WAFFE.wert(anderer.method_6047()) * 0.15f;
        return class_3532.method_15363(schwaeche + habe, 0f, 1.5f);
    }

    /**
     * Prüft, wer diesen Klon zuletzt getroffen hat, und senkt die Beziehung zu ihm —
     * bei einem Kameraden schwächer.
     */
    private void schlagPruefen() {
        class_1309 taeter = klon.method_6065();
        // Self-inflicted damage is ignored.
        if (taeter == null || taeter == klon) {
            return;
        }
        // Derselbe Treffer wird nur einmal gezählt.
        int stempel = klon.method_6117();
        if (stempel == letzterSchlag) {
            return;
        }
        letzterSchlag = stempel;

        boolean kamerad = taeter instanceof KlonEntity anderer && KlonTrupp.gleich(klon, anderer);
        if (beziehungen.aendern(taeter.method_5667(), kamerad ? SCHLAG_KAMERAD : SCHLAG)) {
            zeigen(class_2398.field_11231);
        }

        // Checked after the drop, so one hit can push a comrade below 25.
        if (kamerad && beziehungen.wert(taeter.method_5667()) < 25f) {
            // Sinkt die Beziehung zum Kameraden zu tief, verlässt der Klon den Trupp.
            truppVerlassen();
        }
    }

    /** Leichterer Groll ({@code BEISTAND}) gegen den angegebenen Täter. */
    public void grollWegen(class_1309 taeter) {
        if (taeter != null && beziehungen.aendern(taeter.method_5667(), BEISTAND)) {
            zeigen(class_2398.field_11231);
        }
    }

    /**
     * Steht der Klon lange ohne Ziel still und ist eingemauert, grollt er dem nächsten
     * Spieler in Reichweite.
     */
    private void haftPruefen() {
        // The cooldown also pauses tracking of position and target.
        if (haftSperre > 0) {
            haftSperre -= TAKT;
            return;
        }
        class_2338 jetzt = klon.method_24515();
        // Any target or a move beyond 2 in method_10262 restarts everything; smaller shifts keep
        // counting.
        if (letzterOrt == null || letzterOrt.method_10262(jetzt) > 2 || klon.method_5968() != null) {
            // Bewegt oder mit Ziel: von vorn zählen.
            letzterOrt = jetzt;
            stillstand = 0;
            steckt = 0;
            return;
        }
        stillstand += TAKT;
        if (stillstand < STILL_AB) {
            return;
        }
        // Resets only steckt, so once still long enough the enclosure is tested every pass.
        if (!eingemauert(jetzt)) {
            steckt = 0;
            return;
        }
        steckt += TAKT;
        if (steckt < HAFT_AB) {
            return;
        }
        // The cooldown starts even when no player is there to blame.
        steckt = 0;
        haftSperre = HAFT_SPERRE;

        class_1657 schuld = klon.method_37908().method_18460(klon, HAFT_SICHT);
        if (schuld == null) {
            // Kein Spieler in der Nähe: niemand zu beschuldigen.
            return;
        }
        if (beziehungen.aendern(schuld.method_5667(), HAFT)) {
            zeigen(class_2398.field_11231);
        }
    }

    /**
     * Breitensuche über durchlässige Felder vom Standort aus: eingemauert, wenn weder
     * mehr als {@code AUSWEG_FELDER} Felder erreichbar sind noch ein Feld weiter als
     * {@code AUSWEG_WEIT} je Achse entfernt.
     */
    private boolean eingemauert(class_2338 start) {
        // The start cell is marked seen without being tested for passability.
        Set<class_2338> gesehen = new HashSet<>();
        Deque<class_2338> offen = new ArrayDeque<>();
        gesehen.add(start);
        offen.add(start);

        while (!offen.isEmpty()) {
            // Checked once per dequeued cell, so the set can grow by up to six cells past
            // AUSWEG_FELDER before returning.
            if (gesehen.size() > AUSWEG_FELDER) {
                // Genug Raum: nicht eingemauert.
                return false;
            }
            class_2338 hier = offen.poll();
            for (class_2350 richtung : class_2350.values()) {
                class_2338 daneben = hier.method_10093(richtung);
                // add returning false drops duplicates, so each cell is queued at most once.
                if (!durchlaessig(daneben) || !gesehen.add(daneben)) {
                    continue;
                }
                if (Math.abs(daneben.method_10263() - start.method_10263()) > AUSWEG_WEIT
                        || Math.abs(daneben.method_10264() - start.method_10264()) > AUSWEG_WEIT
                        || Math.abs(daneben.method_10260() - start.method_10260()) > AUSWEG_WEIT) {
                    return false;
                }
                offen.add(daneben);
            }
        }
        return true;
    }

    /** Durchlässig ist ein Block aus bestimmten Blockgruppen oder einer ohne Kollisionsform. */
    private boolean durchlaessig(class_2338 pos) {
        class_2680 zustand = klon.method_37908().method_8320(pos);
        if (zustand.method_26164(class_3481.field_15495) || zustand.method_26164(class_3481.field_15487)
                || zustand.method_26164(class_3481.field_25147)) {
            return true;
        }
        return zustand.method_26220(klon.method_37908(), pos).method_1110();
    }

    // ==========================================================
    // Anzeige
    // ==========================================================

    private void zeigen(class_2394 art) {
        if (klon.method_37908() instanceof class_3218 level) {
            // Five particles just above the head.
            level.method_14199(art, klon.method_23317(), klon.method_23318() + klon.method_17682() + 0.4,
                    klon.method_23321(), 5, 0.25, 0.15, 0.25, 0.0);
        }
    }

    // ==========================================================
    // Persistenz
    // ==========================================================

    public void speichern(class_2487 tag) {
        class_2487 sozial = new class_2487();
        if (charakter != null) {
            sozial.method_10582("Charakter", charakter.name());
        }
        sozial.method_10548("Eigensinn", eigensinn);
        sozial.method_10548("Gier", gier);
        sozial.method_10569("Alter", alter);
        if (trupp != null) {
            sozial.method_25927("Trupp", trupp);
        }
        beziehungen.speichern(sozial);
        tag.method_10566("Sozial", sozial);
    }

    public void laden(class_2487 tag) {
        if (!tag.method_10545("Sozial")) {
            return;
        }
        class_2487 sozial = tag.method_10562("Sozial");
        // An unknown name leaves charakter null, and the next tick's roll then also overwrites the
        // loaded Eigensinn and Gier.
        charakter = sozial.method_10545("Charakter")
                ? KlonCharakter.vonNamen(sozial.method_10558("Charakter"), null) : null;
        eigensinn = sozial.method_10545("Eigensinn") ? sozial.method_10583("Eigensinn") : 1f;
        gier = sozial.method_10545("Gier") ? sozial.method_10583("Gier") : 0.5f;
        alter = sozial.method_10550("Alter");
        trupp = sozial.method_25928("Trupp") ? sozial.method_25926("Trupp") : null;
        beziehungen.laden(sozial);
    }
}
