package com.example.entity;

import net.minecraft.class_1333;
import net.minecraft.class_3532;

/**
 * Der Kopf des Klons springt nicht auf das Ziel, sondern holt es weich ein,
 * begrenzt auf den Drehbereich gegenüber dem Körper, und bewegt sich dabei
 * leicht im Takt des Atems. Ohne Ziel kehrt er langsam in die Ruhelage zurück.
 * Ein getarnter Klon blickt wie gewohnt.
 */
public class KlonBlick extends class_1333 {
    /** Anteil des Restwinkels, der je Takt eingeholt wird. */
    private static final float EILE = 0.35F;
    /**
     * Caps the per-tick turn at 24 degrees for yaw and 12 for pitch, so large jumps are spread
     * over several ticks.
     */
    private static final float SCHNELL = 24F;
    private static final float SCHNELL_HOCH = 12F;

    /**
     * Smaller steps are raised to this size, and any remainder under it is taken in one go, so the
     * head never creeps forever.
     */
    private static final float FEIN = 0.35F;

    /**
     * At rest the head closes only 8% of the gap per tick, at most 4 degrees.
     */
    private static final float RUHE = 0.08F;
    private static final float RUHE_SCHNELL = 4F;

    private static final float ATEM_QUER = 3F;
    private static final float ATEM_HOCH = 1.4F;
    /**
     * 71 and 53 are both prime, so the side-to-side and up-down sway repeat together only every
     * 3763 ticks.
     */
    private static final float ATEM_TAKT_QUER = 71F;
    private static final float ATEM_TAKT_HOCH = 53F;

    public KlonBlick(KlonEntity mob) {
        super(mob);
    }

    protected boolean method_20433() {
        return getarnt();
    }

    private boolean getarnt() {
        return field_6361 instanceof KlonEntity mob && mob.getarnt();
    }

    @Override
    public void method_6231() {
        if (getarnt()) {
            super.method_6231();
            return;
        }

        // While field_35103 is positive, it counts down and the head follows the target. At zero,
        // the head drifts back to rest.
        if (field_35103 > 0) {
            field_35103--;
            // Yaw is limited by erreichbar, but pitch is not.
            method_20251().ifPresent(soll -> field_6361.field_6241 = weich(
                    field_6361.field_6241,
                    erreichbar(soll + atmen(ATEM_QUER, ATEM_TAKT_QUER)),
                    EILE,
                    SCHNELL
            ));
            method_20250().ifPresent(soll -> field_6361.method_36457(weich(
                    field_6361.method_36455(),
                    soll + atmen(ATEM_HOCH, ATEM_TAKT_HOCH),
                    EILE,
                    SCHNELL_HOCH
            )));
        } else {
            field_6361.field_6241 = weich(
                    field_6361.field_6241,
                    field_6361.field_6283 + atmen(ATEM_QUER, ATEM_TAKT_QUER),
                    RUHE,
                    RUHE_SCHNELL
            );
            // In der Ruhe kehrt die Neigung zu null zurück, nur vom Atem bewegt.
            field_6361.method_36457(weich(
                    field_6361.method_36455(),
                    atmen(ATEM_HOCH, ATEM_TAKT_HOCH),
                    RUHE,
                    RUHE_SCHNELL
            ));
        }

        method_36980();
    }

    private float atmen(float weite, float takt) {
        // 6.2831855 is 2π, so the phase makes one full turn every takt ticks, with weite as the
        // amplitude.
        return class_3532.method_15374((field_6361.field_6012 + field_6361.method_5628() * 7)
                / takt * 6.2831855F) * weite;
    }

    /** Begrenzt das Ziel auf den Drehbereich des Kopfes gegenüber dem Körper. */
    private float erreichbar(float soll) {
        // Stays 4 degrees inside the limit given by method_5986.
        float weite = field_6361.method_5986() - 3f - 1f;
        return field_6361.field_6283
                + class_3532.method_15363(class_3532.method_15381(field_6361.field_6283, soll), -weite, weite);
    }

    @Override
    protected void method_36980() {
        if (field_6361 instanceof KlonEntity mob && !mob.getarnt()) {
            mob.kopfHalten();
        } else {
            super.method_36980();
        }
    }

    /**
     * Closes 35% of the gap, capped at hoechstens. A 100-degree gap moves 35, capped to 24 for
     * yaw; a gap of 0.2 is closed at once.
     */
    private static float weich(float ist, float soll, float eile, float hoechstens) {
        float offen = class_3532.method_15381(ist, soll);
        float schritt = offen * eile;
        float betrag = Math.abs(schritt);
        if (betrag > hoechstens) {
            schritt = Math.signum(schritt) * hoechstens;
        } else if (betrag < FEIN) {
            // Kleine Schritte werden auf eine Mindestgröße angehoben, der letzte Rest direkt übernommen.
            schritt = Math.abs(offen) < FEIN ? offen : Math.signum(offen) * FEIN;
        }
        return ist + schritt;
    }
}
