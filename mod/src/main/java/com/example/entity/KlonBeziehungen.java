package com.example.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3532;

/**
 * Die Kartei eines Klons: wen er kennt, wie er zu ihm steht und wie lange
 * er ihn schon nicht mehr gesehen hat.
 *
 * Je Eintrag stehen:
 * - der Wert (-100 erbitterter Feind bis 100 unverbrüchlicher Freund)
 * - wie lange der andere schon bekannt ist und wie lange er fern ist
 * - ob er als Feind vermerkt ist
 * - sein Trupp und ob die Beziehung gegenseitig ist
 *
 * Wer lange fern ist, dessen Wert verblasst allmählich gegen null.
 */
public class KlonBeziehungen {
    /**
     * A clone counts as allied only at a value of 60 or more, and only while it is not marked as a
     * foe.
     */
    public static final float VERBUENDET = 60f;
    public static final float BRUCH = 25f;
    /**
     * Enmity starts at -45 or below but ends only at -15 or above. Between those two values the
     * current state is kept, so a foe climbing to -30 is still a foe.
     */
    public static final float FEIND = -45f;
    public static final float FRIEDEN = -15f; // ab hier wird eine Feindschaft wieder aufgehoben
    public static final float HOECHST = 100f;

    /** Im Gemüt bleibt Platz für so viele Personen. */
    private static final int PLAETZE = 12;
    /**
     * Measured in the ticks passed to altern: after 100 ticks without gesehen, the value starts to
     * fade.
     */
    private static final int FERN_AB = 20 * 5; // so lange außer Sicht, bis der Wert zu verblassen beginnt
    /** Wie schnell ein Wert sich von selbst zur Null neigt (je Alterungsgang). */
    private static final float VERGESSEN = 0.25f;

    private final Map<UUID, Eintrag> eintraege = new HashMap<>();

    public static final class Eintrag {
        private float wert;    // -100 unverbrüchlich feind .. 100 unverbrüchlich freund
        private int bekannt;   // so lange hat das Gesicht den Raum bereits geteilt
        private int fern;      // so lange bleibt das Gesicht außer Sicht
        private boolean feind; // feind, bis der Wert wieder auf FRIEDEN steigt
        private UUID trupp;    // Trupp, dem der andere angehört
        private boolean gegenseitig;

        public float wert() { return wert; }
        public int bekannt() { return bekannt; }
        public boolean feind() { return feind; }

        /**
         * The foe flag overrides the value, so a foe is never allied, whatever its value.
         */
        public boolean verbuendet() { return !feind && wert >= VERBUENDET; }

        /** Der andere war für die gegebenen Ticks zu sehen. */
        public void gesehen(int ticks) {
            bekannt += ticks;
            fern = 0;
        }

        public void vermerken(UUID trupp, boolean gegenseitig) {
            this.trupp = trupp;
            this.gegenseitig = gegenseitig;
        }
    }

    /** Wie viele Einträge diesem Trupp angehören. */
    public int mitglieder(UUID trupp) {
        int n = 0;
        // Entries without a trupp never match. The argument itself must not be null, because
        // equals is called on it.
        for (Eintrag eintrag : eintraege.values()) if (trupp.equals(eintrag.trupp)) n++;
        return n;
    }

    /** Wie viele gegenseitige Verbündete diesem Trupp angehören. */
    public int fuersprecher(UUID trupp) {
        int n = 0;
        for (Eintrag eintrag : eintraege.values()) if (trupp.equals(eintrag.trupp) && eintrag.gegenseitig && eintrag.verbuendet()) n++;
        return n;
    }

    /** Kein Eintrag bedeutet: Neutrum. */
    public float wert(UUID wer) {
        Eintrag eintrag = eintraege.get(wer);
        return eintrag == null ? 0f : eintrag.wert;
    }

    public boolean feind(UUID wer) {
        Eintrag eintrag = eintraege.get(wer);
        return eintrag != null && eintrag.feind;
    }

    public boolean verbuendet(UUID wer) {
        Eintrag eintrag = eintraege.get(wer);
        return eintrag != null && eintrag.verbuendet();
    }

    /** Der bekannte Eintrag zu einem Namen, ohne das Gemüt für Neuankömmlinge zu öffnen. */
    public Eintrag finden(UUID wer) {
        return eintraege.get(wer);
    }

    /** Lädt nach und schafft den Eintrag bei Bedarf. */
    public Eintrag oeffnen(UUID wer) {
        Eintrag eintrag = eintraege.get(wer);
        if (eintrag != null) return eintrag;
        // When full, one existing entry is dropped first. The newcomer cannot be the one dropped
        // because it is not in the map yet.
        if (eintraege.size() >= PLAETZE) platzMachen();
        eintrag = new Eintrag();
        eintraege.put(wer, eintrag);
        return eintrag;
    }

    /**
     * Schiebt den Wert. Gibt zurück, ob die Feindschaft genau durch diese
     * Änderung entstanden ist.
     */
    public boolean aendern(UUID wer, float wieviel) {
        Eintrag eintrag = oeffnen(wer);
        float vorher = eintrag.wert;
        // Kept within -HOECHST..HOECHST, so 90 plus 30 gives 100.
        eintrag.wert = class_3532.method_15363(vorher + wieviel, -HOECHST, HOECHST);

        // Returns true only on the transition into enmity. Further drops while already a foe, and
        // the end of enmity, both return false.
        if (!eintrag.feind && eintrag.wert <= FEIND) {
            eintrag.feind = true;
            return true;
        }
        if (eintrag.feind && eintrag.wert >= FRIEDEN) {
            eintrag.feind = false;
        }
        return false;
    }

    /**
     * Erklärt den anderen zum Feind. Gibt zurück, ob die Feindschaft dadurch
     * neu entstanden ist.
     */
    public boolean feindschaftErklaeren(UUID wer) {
        Eintrag eintrag = oeffnen(wer);
        boolean neu = !eintrag.feind;
        // Sets -65, 20 below FEIND, so it takes a rise of 50 to reach FRIEDEN and end the enmity.
        eintrag.wert = FEIND - 20f;
        eintrag.feind = true;
        return neu;
    }

    /**
     * Wer lange genug außer Sicht bleibt, dessen Wert rückt mit jedem Gang
     * einen kleinen Schritt auf null zu; steigt er dabei auf FRIEDEN, endet
     * die Feindschaft.
     */
    public void altern(int ticks) {
        for (Eintrag eintrag : eintraege.values()) {
            eintrag.fern += ticks;
            // Every entry's absence grows here, even when its value is already 0.
            if (eintrag.fern < FERN_AB || eintrag.wert == 0f) continue;

            // The step never crosses zero: 0.1 goes to 0, not to -0.15. At 0.25 per call, a foe at
            // -65 needs 200 calls to reach -15.
            float schritt = Math.min(VERGESSEN, Math.abs(eintrag.wert));
            eintrag.wert += eintrag.wert > 0f ? -schritt : schritt;

            if (eintrag.feind && eintrag.wert >= FRIEDEN) {
                eintrag.feind = false;
            }
        }
    }

    /** Wirft den entbehrlichsten Eintrag hinaus: schwacher Wert, lange fern. */
    private void platzMachen() {
        UUID schwaechste = null;
        float schlechteste = Float.MAX_VALUE;
        for (Map.Entry<UUID, Eintrag> eintrag : eintraege.entrySet()) {
            // A weak value and a long absence both make an entry cheap to drop. For example, value
            // 30 with 2000 ticks away weighs 10 and loses to a value of 12 that was just seen.
            float gewicht = Math.abs(eintrag.getValue().wert) - eintrag.getValue().fern * 0.01f;
            // On equal weights, HashMap iteration order decides which entry goes.
            if (gewicht < schlechteste) {
                schlechteste = gewicht;
                schwaechste = eintrag.getKey();
            }
        }
        if (schwaechste != null) eintraege.remove(schwaechste);
    }

    public void speichern(class_2487 tag) {
        class_2499 liste = new class_2499();
        for (Map.Entry<UUID, Eintrag> eintrag : eintraege.entrySet()) {
            class_2487 entry = new class_2487();
            entry.method_25927("Wer", eintrag.getKey());
            entry.method_10548("Wert", eintrag.getValue().wert);
            entry.method_10569("Bekannt", eintrag.getValue().bekannt);
            entry.method_10569("Fern", eintrag.getValue().fern);
            entry.method_10556("Feind", eintrag.getValue().feind);
            entry.method_10556("Gegenseitig", eintrag.getValue().gegenseitig);
            // Trupp is written only when set, and laden restores null when the key is absent.
            if (eintrag.getValue().trupp != null) entry.method_25927("Trupp", eintrag.getValue().trupp);
            liste.add(entry);
        }
        tag.method_10566("Beziehungen", liste);
    }

    public void laden(class_2487 tag) {
        // Loading replaces the whole record rather than merging into it.
        eintraege.clear();
        class_2499 liste = tag.method_10554("Beziehungen", 10);
        for (int i = 0; i < liste.size(); i++) {
            class_2487 entry = liste.method_10602(i);
            // Entries without "Wer" are skipped, since they have no key to be stored under.
            if (!entry.method_25928("Wer")) continue;
            Eintrag eintrag = new Eintrag();
            eintrag.wert = entry.method_10583("Wert");
            eintrag.bekannt = entry.method_10550("Bekannt");
            eintrag.fern = entry.method_10550("Fern");
            eintrag.feind = entry.method_10577("Feind");
            eintrag.gegenseitig = entry.method_10577("Gegenseitig");
            eintrag.trupp = entry.method_25928("Trupp") ? entry.method_25926("Trupp") : null;
            eintraege.put(entry.method_25926("Wer"), eintrag);
        }
    }
}
