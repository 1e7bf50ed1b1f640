package com.example.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_5151;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7225;

/**
 * Der Rucksack des Klons: 9 Fächer, dazu Panzerung in den Slots.
 *
 * Die gewählte Waffe liegt auch wirklich im echten Hauptslot des Klons: Fach und
 * Hand halten dieselbe Referenz auf den Stack.
 */
public class KlonRucksack {

    /**
     * Every loop runs over exactly these nine fächer, and laden skips saved entries outside 0..8.
     */
    public static final int FAECHER = 9;

    private static final int ESSEN_GENUG = 16;
    private static final int PFEILE_GENUG = 64;

    /** Gewicht der Rüstungshärte im Vergleich zur Rüstung. */
    private static final double ZAEHIGKEIT = 0.5;
    /** Um wie viel ein verzaubertes Stück an Wert gewinnt, pro Verzauberung. */
    private static final double VERZAUBERT = 0.1;

    private final KlonEntity klon;
    /**
     * Each fach holds its own stack object. The selected one is the very object in the main hand,
     * so changing one changes the other.
     */
    private final class_2371<class_1799> faecher = class_2371.method_10213(FAECHER, class_1799.field_8037);

    /** Welches Fach in der Hand ist - betrifft nur die Hand, die Slots der Rüstung stehen fest. */
    private int gewaehlt = -1;

    /** Ob die Hand gerade ein geliehenes Stück hält, das in kein Fach gehört. */
    private boolean geliehen;

    public KlonRucksack(KlonEntity klon) {
        this.klon = klon;
    }

    // ---- Annehmen ---------------------------------------------------------

    /** Passt dieses Stück in den Rucksack - oder besser als das, was schon dort liegt? */
    public boolean will(class_1799 angeboten) {
        if (angeboten.method_7960()) return false;

        // Armor is wanted only if it beats the piece worn in that slot and a fach has room,
        // because it is packed into a fach before anziehen puts it on.
        class_1304 panzer = panzerplatz(angeboten);
        if (panzer != null) {
            return wert(angeboten, panzer) > wert(klon.method_6118(panzer), panzer) && platz(angeboten);
        }

        // A shield is refused while the off hand already holds one. With the off hand empty it
        // goes straight there, so it needs no fach.
        if (angeboten.method_31574(class_1802.field_8255)) {
            class_1799 neben = klon.method_6079();
            return !neben.method_31574(class_1802.field_8255) && (neben.method_7960() || platz(angeboten));
        }

        // The cap is checked before taking, so the total can pass it: 60 arrows held plus 16
        // offered gives 76.
        if (angeboten.method_31573(class_3489.field_18317)) {
            return platz(angeboten) && zaehlen(class_3489.field_18317) < PFEILE_GENUG;
        }

        if (!platz(angeboten)) return false;

        for (KlonWerkzeug art : KlonWerkzeug.values()) {
            if (!art.passt(angeboten)) continue;
            // Food is measured by quantity. Every other kind is measured by value against the best
            // of that kind already packed.
            boolean besser = art == KlonWerkzeug.ESSEN
                    ? zaehlen(art) < ESSEN_GENUG
                    : art.wert(angeboten) > art.wert(bestes(art));
            if (besser) return true;
        }
        return false;
    }

    /** Packt so viel wie passt, gibt zurück wie viel es war. Der Rest bleibt liegen. */
    public int nehmen(class_1799 angeboten) {
        // The return value is what was taken from angeboten, which keeps the rest: if 40 are
        // offered and 30 fit, it returns 30 and 10 remain.
        int vorher = angeboten.method_7947();

        // Ein Schild geht direkt in die freie Nebenhand.
        if (angeboten.method_31574(class_1802.field_8255) && klon.method_6079().method_7960()) {
            // Only one shield moves. The rest stays in angeboten.
            klon.method_5673(class_1304.field_6171, angeboten.method_7971(1));
            klon.angezogen(class_1304.field_6171);
            return vorher - angeboten.method_7947();
        }

        // 1) Erst auffüllen, was schon da ist - keine halben Slots verstreuen.
        for (int fach = 0; fach < FAECHER && !angeboten.method_7960(); fach++) {
            class_1799 liegt = faecher.get(fach);
            if (liegt.method_7960() || !class_1799.method_31577(liegt, angeboten)) continue;
            // Fills only up to the limit of the stack lying there, so a full stack gives raum 0
            // and is left alone.
            int raum = Math.min(liegt.method_7914() - liegt.method_7947(), angeboten.method_7947());
            if (raum > 0) {
                liegt.method_7933(raum);
                angeboten.method_7934(raum);
            }
        }

        // 2) Dann in ein leeres Fach.
        for (int fach = 0; fach < FAECHER && !angeboten.method_7960(); fach++) {
            if (faecher.get(fach).method_7960()) {
                // Splits off at most one full stack per empty fach, so a large offer can take
                // several fächer.
                faecher.set(fach, angeboten.method_7971(angeboten.method_7914()));
            }
        }

        return vorher - angeboten.method_7947();
    }

    /**
     * True if some fach is empty or holds a matching stack that is not full. It says nothing about
     * how much fits.
     */
    private boolean platz(class_1799 angeboten) {
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 liegt = faecher.get(fach);
            if (liegt.method_7960()) return true;
            if (class_1799.method_31577(liegt, angeboten)
                    && liegt.method_7947() < liegt.method_7914()) return true;
        }
        return false;
    }

    // ---- Auswählen --------------------------------------------------------

    /** Das beste Werkzeug einer Art im Rucksack, oder leer. */
    public class_1799 bestes(KlonWerkzeug art) {
        int fach = bestesFach(art);
        return fach < 0 ? class_1799.field_8037 : faecher.get(fach);
    }

    public boolean hat(KlonWerkzeug art) {
        return bestesFach(art) >= 0;
    }

    /**
     * Returns -1 if no fach holds this kind. The first match is taken whatever its value, and
     * later ones only if strictly higher.
     */
    private int bestesFach(KlonWerkzeug art) {
        int beste = -1;
        double bester = 0;
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (stack.method_7960() || !art.passt(stack)) continue;
            double wert = art.wert(stack);
            // Bei Gleichstand bleibt das erste Fach.
            if (beste < 0 || wert > bester) {
                beste = fach;
                bester = wert;
            }
        }
        return beste;
    }

    /**
     * Holt das beste Werkzeug der Art (bei null: beste Waffe) in die Hand. Ist bei
     * null keine Waffe da, bleibt die Hand leer; fehlt eine andere Art, ändert sich nichts.
     */
    public void greifen(KlonWerkzeug art) {
        int fach = art == null ? bestesFach(KlonWerkzeug.WAFFE) : bestesFach(art);
        if (fach < 0 && art != null) return; // Die gewählte Werkzeugart ist aufgebraucht.
        waehlen(fach);
    }

    private void waehlen(int fach) {
        // Returns early when this fach is already selected, so callers that changed the hand
        // themselves first reset gewaehlt to -1. waehlen(-1) empties the hand.
        if (gewaehlt == fach) return;
        gewaehlt = fach;
        klon.method_5673(class_1304.field_6173, fach < 0 ? class_1799.field_8037 : faecher.get(fach));
    }

    /** Gibt dem Klon ein Stück in die Hand, das nicht aus den Fächern stammt. */
    public void leihen(class_1799 stueck) {
        // With gewaehlt at -1 and geliehen set, abgleichen leaves the hand alone until
        // zurueckgeben.
        gewaehlt = -1;
        geliehen = true;
        klon.method_5673(class_1304.field_6173, stueck);
    }

    /** Nimmt das geliehene Stück aus der Hand und greift wieder zur besten Waffe. */
    public void zurueckgeben() {
        klon.method_5673(class_1304.field_6173, class_1799.field_8037);
        gewaehlt = -1;
        geliehen = false;
        greifen(null);
    }

    /**
     * Liest aus, was die Hand wirklich hält. Rucksackslots und Hauptslot sind
     * dieselben Stacks - nutzt sich ein Werkzeug ab, verschleißt es im Rucksack
     * mit, und geht es kaputt, wird das Fach geleert und neu gegriffen.
     */
    public void abgleichen() {
        if (geliehen) return; // Ein geliehenes Stück gehört in kein Fach.
        if (gewaehlt < 0) {
            // Ohne Auswahl zur besten Waffe greifen.
            greifen(null);
            return;
        }

        class_1799 hand = klon.method_6047();
        // A different object in the hand replaces the fach's stack, so both hold the same
        // reference again.
        if (hand != faecher.get(gewaehlt)) {
            faecher.set(gewaehlt, hand);
        }
        // An empty hand means the tool is used up. The fach is cleared and the best weapon is
        // taken, and with none left the hand stays empty.
        if (hand.method_7960()) {
            faecher.set(gewaehlt, class_1799.field_8037);
            gewaehlt = -1;
            greifen(null);
        }
    }

    // ---- Rüstung ----------------------------------------------------------

    /** Der Panzerplatz, den dieses Stück besetzt - Helm, Brust, Hose, Stiefel. */
    static class_1304 panzerplatz(class_1799 stack) {
        class_5151 traegt = class_5151.method_48957(stack);
        if (traegt == null) return null;
        class_1304 slot = traegt.method_7685();
        // Only slots of the armor group count. For any other slot, or an item without one, the
        // result is null.
        return slot.method_5925() == class_1304.class_1305.field_6178 ? slot : null;
    }

    /** Das beste Stück im Rucksack für diesen Platz, oder leer. */
    public class_1799 besseres(class_1304 slot) {
        // Only a piece strictly better than the worn one is returned. The result is the fach's own
        // object, which anziehen finds by identity.
        class_1799 beste = class_1799.field_8037;
        double bester = wert(klon.method_6118(slot), slot);
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (stack.method_7960() || panzerplatz(stack) != slot) continue;
            double wert = wert(stack, slot);
            if (wert > bester) {
                bester = wert;
                beste = stack;
            }
        }
        return beste;
    }

    /** Legt {@code stueck} an - das alte Stück kommt in das frei gewordene Fach. */
    public void anziehen(class_1304 slot, class_1799 stueck) {
        // stueck must be the very object lying in a fach, as besseres returns it. An equal copy is
        // not found, and then nothing changes.
        int fach = fachVon(stueck);
        if (fach < 0) return;

        class_1799 ab = klon.method_6118(slot);
        // Das Stück aus dem Fach nehmen, dann anlegen...
        faecher.set(fach, class_1799.field_8037);
        klon.method_5673(slot, stueck);

        // ...und das alte Stück an seine Stelle legen.
        if (!ab.method_7960()) {
            faecher.set(fach, ab);
        }

        // War dieses Fach in der Hand gewählt, die Hand leeren und neu greifen.
        if (gewaehlt == fach) {
            // The fach now holds the old armor or nothing, so the hand must not keep it. gewaehlt
            // goes to -1 so that waehlen is not skipped.
            gewaehlt = -1;
            klon.method_5673(class_1304.field_6173, class_1799.field_8037);
            greifen(null);
        }
    }

    /**
     * Armor counts fully, toughness half, and each enchantment 0.1: armor 6, toughness 2 and two
     * enchantments give 6 + 1 + 0.2 = 7.2. An empty stack is worth 0.
     */
    private double wert(class_1799 stack, class_1304 slot) {
        if (stack.method_7960()) return 0;
        double[] wert = {0};
        stack.method_57354(slot, (attribut, modifier) -> {
            if (istGleich(attribut, class_5134.field_23724)) wert[0] += modifier.comp_2449();
            else if (istGleich(attribut, class_5134.field_23725)) wert[0] += modifier.comp_2449() * ZAEHIGKEIT;
        });
        // Verzauberungen zählen nur als kleiner Bonus.
        return wert[0] + stack.method_58657().method_57541() * VERZAUBERT;
    }

    private static boolean istGleich(class_6880<?> eines, class_6880<?> anderes) {
        // Compares the held values by identity, not by equals.
        return eines.comp_349() == anderes.comp_349();
    }

    // ---- Pfeile -----------------------------------------------------------

    public boolean pfeile() {
        return zaehlen(class_3489.field_18317) > 0;
    }

    /** Nimmt einen Pfeil, oder gibt leer zurück. */
    public class_1799 pfeilNehmen() {
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (!stack.method_7960() && stack.method_31573(class_3489.field_18317)) {
                class_1799 einer = stack.method_7971(1);
                if (stack.method_7960()) faecher.set(fach, class_1799.field_8037);
                return einer;
            }
        }
        return class_1799.field_8037;
    }

    // ---- Ausräumen --------------------------------------------------------

    /** Leert alle Fächer und Ausrüstungsslots und gibt die Stücke zurück. */
    public List<class_1799> ausleeren() {
        List<class_1799> alles = new ArrayList<>();
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (!stack.method_7960()) alles.add(stack);
            faecher.set(fach, class_1799.field_8037);
        }
        gewaehlt = -1;
        geliehen = false;
        // Auch alles Angelegte mitnehmen, ohne einen Stack doppelt zu zählen.
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = klon.method_6118(slot);
            klon.method_5673(slot, class_1799.field_8037);
            // The main hand holds the selected fach's stack, so the identity check in dabei keeps
            // it from being listed twice.
            if (!stack.method_7960() && !dabei(alles, stack)) alles.add(stack);
        }
        return alles;
    }

    private static boolean dabei(List<class_1799> liste, class_1799 stack) {
        for (class_1799 andere : liste) if (andere == stack) return true;
        return false;
    }

    // ---- Füllstand --------------------------------------------------------

    public int voll() {
        int summe = 0;
        for (int fach = 0; fach < FAECHER; fach++) if (!faecher.get(fach).method_7960()) summe++;
        return summe;
    }

    // ---- Hilfen -----------------------------------------------------------

    private int zaehlen(KlonWerkzeug art) {
        int summe = 0;
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (!stack.method_7960() && art.passt(stack)) summe += stack.method_7947();
        }
        return summe;
    }

    private int zaehlen(class_6862<class_1792> tag) {
        int summe = 0;
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (!stack.method_7960() && stack.method_31573(tag)) summe += stack.method_7947();
        }
        return summe;
    }

    private int fachVon(class_1799 stueck) {
        for (int fach = 0; fach < FAECHER; fach++) {
            if (faecher.get(fach) == stueck) return fach;
        }
        return -1;
    }

    /** Der Klang beim Anlegen eines Stücks. */
    static class_6880<class_3414> klang(class_1799 stueck) {
        class_5151 traegt = class_5151.method_48957(stueck);
        return traegt == null ? class_3417.field_14883 : traegt.method_31570();
    }

    // ---- Speichern --------------------------------------------------------

    public void speichern(class_2487 tag, class_7225.class_7874 register) {
        class_2499 liste = new class_2499();
        for (int fach = 0; fach < FAECHER; fach++) {
            class_1799 stack = faecher.get(fach);
            if (stack.method_7960()) continue;
            class_2487 eintrag = new class_2487();
            eintrag.method_10567("Fach", (byte) fach);
            eintrag.method_10566("Stueck", stack.method_57358(register));
            liste.add(eintrag);
        }
        tag.method_10566("Rucksack", liste);
        // Stored as a byte. A value of -1 for no selection reads back as -1, and laden then picks
        // the best weapon.
        tag.method_10567("Gewaehlt", (byte) gewaehlt);
    }

    public void laden(class_2487 tag, class_7225.class_7874 register) {
        for (int fach = 0; fach < FAECHER; fach++) faecher.set(fach, class_1799.field_8037);

        class_2499 liste = tag.method_10554("Rucksack", 10);
        for (int i = 0; i < liste.size(); i++) {
            class_2487 eintrag = liste.method_10602(i);
            int fach = eintrag.method_10571("Fach");
            // Entries outside 0..8 are skipped, and an item that cannot be read leaves its fach
            // empty.
            if (fach < 0 || fach >= FAECHER) continue;
            faecher.set(fach, class_1799.method_57360(register, eintrag.method_10562("Stueck"))
                    .orElse(class_1799.field_8037));
        }

        // Reset first, because waehlen skips a fach equal to gewaehlt and would then not set the
        // hand.
        gewaehlt = -1;
        int war = tag.method_10571("Gewaehlt");
        // A saved selection is kept only if that fach still holds something. Otherwise the best
        // weapon is taken.
        if (war >= 0 && war < FAECHER && !faecher.get(war).method_7960()) {
            waehlen(war);
        } else {
            greifen(null);
        }
    }
}
