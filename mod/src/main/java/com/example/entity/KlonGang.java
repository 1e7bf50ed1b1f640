package com.example.entity;

import net.minecraft.class_1335;
import net.minecraft.class_3532;

/**
 * Der Klon dreht seinen Körper selbst (KlonEntity.drehen), statt ihn
 * sofort in Laufrichtung zu reißen. Weicht die gewollte Richtung stark von
 * der aktuellen ab, läuft er im Bogen langsamer.
 */
public class KlonGang extends class_1335 {
    /** Unter dieser Diskrepanz läuft der Klon seinen Weg zügig gerade hindurch. Über ihr fängt er an,
     * sich zurückzunehmen. */
    private static final float FREI = 30F;
    /** Ab hier läuft er nur noch mit dem Mindestanteil. */
    private static final float VOLL = 120F;
    /** Mindestanteil des Tempos in engen Bögen. */
    private static final float REST = 0.25f;
    /** Unter diesem Geschwindigkeitsquadrat gilt der Klon als stehend. */
    private static final double STEHT = 0.0025;

    private float gewolltVor;
    private float gewolltQuer;
    /**
     * Set by method_6243 and read on the next tick. stand captures it before it is reset, because
     * super may change the inputs.
     */
    private boolean seitwaerts;

    public KlonGang(KlonEntity mob) {
        super(mob);
    }

    @Override
    public void method_6240() {
        if (field_6371 instanceof KlonEntity klon && klon.getarnt()) {
            seitwaerts = false;
            super.method_6240();
            return;
        }

        float vorher = field_6371.method_36454();
        boolean stand = seitwaerts;
        seitwaerts = false;
        // super works out the wanted yaw. It is read back and the old yaw restored, so only drehen
        // turns the body.
        super.method_6240();

        float gewollt = field_6371.method_36454();
        // Die Drehung des Körpers übernimmt der Klon selbst.
        field_6371.method_36456(vorher);

        if (field_6371 instanceof KlonEntity klon) {
            klon.drehen(gewollt);
            if (stand) {
                schrittZurueck();
            } else {
                langsamerImBogen(gewollt);
            }
        } else {
            // Other mobs get the wanted yaw directly.
            field_6371.method_36456(gewollt);
        }
    }

    private void schrittZurueck() {
        // Wurde der gewollte Schritt durch gerades Vorwärtslaufen ersetzt, bleibt der Klon am Boden stehen.
        boolean ersetzt = field_6371.field_6250 == 1f && field_6371.field_6212 == 0f
                && (gewolltVor != 1f || gewolltQuer != 0f);
        if (ersetzt && field_6371.method_24828()) {
            field_6371.method_5930(0f);
            field_6371.method_5938(0f);
            return;
        }

        // Sonst den gewollten Schritt wiederherstellen.
        field_6371.method_5930(gewolltVor);
        field_6371.method_5938(gewolltQuer);
    }

    private void langsamerImBogen(float gewollt) {
        // Example: a 75-degree gap gives 1 - 0.75 × 45 / 90 = 0.625. At 120 degrees or more, the
        // share is 0.25.
        float offen = Math.abs(class_3532.method_15393(gewollt - field_6371.method_36454()));
        if (offen <= FREI) return;

        // Im Stand gar nicht losgehen, sonst mit wachsender Abweichung langsamer.
        float anteil = field_6371.method_18798().method_37268() < STEHT
                ? 0f
                : Math.max(REST, 1f - (1f - REST) * (offen - FREI) / (VOLL - FREI));

        // While standing (squared speed below 0.0025, i.e. under 0.05 per tick), the share is 0,
        // so it turns in place first.
        field_6371.method_5930(field_6371.field_6250 * anteil);
        field_6371.method_5938(field_6371.field_6212 * anteil);
    }

    @Override
    public void method_6243(float vor, float quer) {
        super.method_6243(vor, quer);
        gewolltVor = vor;
        gewolltQuer = quer;
        seitwaerts = true;
        field_6372 = 1.0;
    }
}
