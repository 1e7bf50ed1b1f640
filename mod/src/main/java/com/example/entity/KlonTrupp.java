package com.example.entity;

import java.util.UUID;

/**
 * Bündnis und Trupp.
 *
 * <p>Zwei bündnisfähige Verbündete ohne Trupp gründen einen neuen, wenn sie einander
 * lange genug kennen; hat nur einer einen Trupp, tritt der andere bei, sofern er
 * genug Fürsprecher darin kennt.</p>
 */
public final class KlonTrupp {

    /** Wie lange verbundene Klone einander schon bekannt sein müssen, bevor sie einen Trupp gründen. */
    private static final int GRUENDEN = 700;

    private KlonTrupp() {
    }

    /** Gehören beide demselben Trupp an? */
    public static boolean gleich(KlonEntity a, KlonEntity b) {
        // A null squad never matches, so two squadless clones are not "the same".
        UUID trupp = a.sozial().trupp();
        return trupp != null && trupp.equals(b.sozial().trupp());
    }

    // ==========================================================
    // Gründung
    // ==========================================================

    /**
     * Zwei Verbündete gründen einen Trupp — oder einer tritt dem bestehenden des
     * anderen bei.
     */
    public static boolean schliessen(KlonEntity a, KlonEntity b) {
        if (!a.sozial().charakter().buendnisfaehig()
                || !b.sozial().charakter().buendnisfaehig()) {
            return false;
        }
        UUID hier = a.sozial().trupp();
        UUID dort = b.sozial().trupp();

        if (hier == null && dort == null) {
            // Both directions need GRUENDEN (700). That is stricter than BEKANNT_BUND (400), so
            // between 400 and 700 a founding fails and is retried on a later pass.
            if (!laengerBekannt(a, b) || !laengerBekannt(b, a)) {
                return false;
            }
            UUID neu = UUID.randomUUID();
            a.sozial().truppSetzen(neu);
            b.sozial().truppSetzen(neu);
            return true;
        }
        if (hier == null) {
            // The clone without a squad joins the other's.
            return fuersprecher(a, dort) && setzen(a, dort);
        }
        if (dort == null) {
            return fuersprecher(b, hier) && setzen(b, hier);
        }
        // Zwei bestehende Trupps werden nicht zusammengelegt.
        return false;
    }

    /**
     * Always true so it can be chained after fuersprecher with &&.
     */
    private static boolean setzen(KlonEntity beitreter, UUID trupp) {
        beitreter.sozial().truppSetzen(trupp);
        return true;
    }

    /**
     * Beitritt nur mit genug Fürsprechern im Trupp: mindestens zwei, oder so viele,
     * wie Mitglieder bekannt sind, wenn es weniger sind.
     */
    private static boolean fuersprecher(KlonEntity beitreter, UUID trupp) {
        KlonBeziehungen notizen = beitreter.sozial().beziehungen();
        // Need min(2, known members): five known members need 2, one needs 1, and none needs 0, so
        // the join then always passes.
        return notizen.fuersprecher(trupp) >= Math.min(2, notizen.mitglieder(trupp));
    }

    private static boolean laengerBekannt(KlonEntity wer, KlonEntity mitWem) {
        KlonBeziehungen.Eintrag eintrag = wer.sozial().beziehungen().finden(mitWem.method_5667());
        return eintrag != null && eintrag.bekannt() >= GRUENDEN;
    }
}
