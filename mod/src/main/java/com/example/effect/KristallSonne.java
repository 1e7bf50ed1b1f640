package com.example.effect;

import com.example.TemplateMod;
import com.example.net.KristallStarrePayload;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/**
 * Wer das Kristall in der Sonne trägt, verwandelt sich langsam in Stein.
 *
 * Ein gespeicherter Fortschritt steigt im Sonnenlicht und sinkt im Schatten;
 * erreicht er die Grenze, versteinert das Wesen.
 */
public final class KristallSonne {
    /** So viele Schritte in der Sonne, bis das Wesen versteinert. */
    private static final int VERSTEINERT = 15 * 60;

    /** Um so viel sinkt der Fortschritt pro Schritt im Schatten. */
    private static final int ERHOLUNG = 2;

    static final float TOEDLICH = 1000.0f;

    private static final class_2960 SCHWERE = TemplateMod.id("kristall_schwere");
    public static final class_5321<class_8110> ZERBROCHEN = class_5321.method_29179(
            class_7924.field_42534, TemplateMod.id("kristall_zerbrochen"));

    private static final class_2394 AMETHYST_SPLITTER =
            new class_2388(class_2398.field_11217, class_2246.field_27159.method_9564());
    private static final class_2394 DIAMANT_SPLITTER =
            new class_2388(class_2398.field_11217, class_2246.field_10201.method_9564());

    /** Wie weit das Kristall in diesem Wesen sitzt – fällt nie unter null. */
    private static final AttachmentType<Integer> FORTSCHRITT =
            AttachmentRegistry.createPersistent(TemplateMod.id("kristall_sonne"), Codec.INT);

    /** Wiederverwendete Position für die Himmelsabfrage. */
    private static final class_2338.class_2339 HIMMEL = new class_2338.class_2339();

    private KristallSonne() {}

    public static void register() {
        KristallStarrePayload.register();

        TrankTraeger.betreut(new TrankTraeger.Betreuer() {
            @Override
            public void betreuen(class_1309 wesen, class_3218 level) {
                pruefen(wesen, level);
            }

            @Override
            public boolean beschaeftigt(class_1309 wesen) {
                // Presence of the attachment marks a being as busy, not its value. Zero is never
                // stored, so a stored value is always between 1 and 899.
                return wesen.hasAttached(FORTSCHRITT);
            }

            @Override
            public void loslassen(class_1309 wesen) {
                entlasten(wesen);
            }
        });

        // Wer ein Wesen erst später sieht, bekommt den aktuellen Stand mitgeschickt.
        EntityTrackingEvents.START_TRACKING.register((tracked, viewer) -> {
            // Only living beings carry progress.
            if (!(tracked instanceof class_1309 wesen)) return;
            Integer stand = wesen.getAttached(FORTSCHRITT);
            // This sends the current hundredth, which is 0 for stored progress from 1 to 8.
            if (stand != null) send(viewer, tracked.method_5628(), hundertstel(stand));
        });
    }

    private static void pruefen(class_1309 wesen, class_3218 level) {
        Integer gemerkt = wesen.getAttached(FORTSCHRITT);
        // Missing progress counts as 0.
        int stand = gemerkt == null ? 0 : gemerkt;
        KristallArt art = wesen.method_5805() ? KristallPanzer.worn(wesen) : null;

        // Kein Kristall mehr oder unantastbar: gespeicherten Fortschritt aufgeben.
        if (art == null || unantastbar(wesen)) {
            // Progress is dropped only if some is stored. A 0 is broadcast only while the crystal
            // is still worn, which is the creative or spectator case. When the effect has ended or
            // the being has died, nothing is sent.
            if (gemerkt != null) loesen(wesen, art != null);
            return;
        }
        boolean sonne = inDerSonne(wesen, level);
        if (stand == 0 && !sonne) return; // der häufigste Fall: nicht im Licht, nicht berührt

        // Sun adds 1 and shade takes 2, never going below 0. Progress of 898 needs 449 shaded
        // steps to clear.
        int ziel = sonne ? stand + 1 : Math.max(stand - ERHOLUNG, 0);
        // At 900 steps the attachment and the slowdown are removed first, with no 0 broadcast, and
        // then the being petrifies.
        if (ziel >= VERSTEINERT) {
            loesen(wesen, false);
            KristallTod.versteinern(wesen, level, art);
            return;
        }
        // Zero is not stored. Removing the attachment ends busy, and the early return above then
        // skips this being.
        if (ziel == 0) { loesen(wesen, true); return; }

        wesen.setAttached(FORTSCHRITT, ziel);
        // These three steps take von and nach directly rather than reading the attachment back.
        beschweren(wesen, stand, ziel);
        melden(wesen, stand, ziel);
        zeigen(wesen, level, art, stand, ziel);
    }

    /** Spieler im Kreativ- oder Zuschauermodus bleiben verschont. */
    private static boolean unantastbar(class_1309 wesen) {
        return wesen instanceof class_1657 player
                && (player.method_7337() || player.method_7325());
    }

    /** Tag, kein Regen und freier Blick auf den Himmel auf Augenhöhe. */
    private static boolean inDerSonne(class_1309 wesen, class_3218 level) {
        if (!level.method_8530() || level.method_8419()) return false;
        // The sky is tested at eye height, not at the feet.
        return level.method_8311(HIMMEL.method_10103(class_3532.method_15357(wesen.method_23317()),
                class_3532.method_15357(wesen.method_23320()), class_3532.method_15357(wesen.method_23321())));
    }

    /**
     * Der Stein bremst – je weiter der Fortschritt, desto stärker.
     */
    private static void beschweren(class_1309 wesen, int von, int nach) {
        // Beings without this attribute get no slowdown.
        class_1324 tempo = wesen.method_5996(class_5134.field_23719);
        if (tempo == null) return;
        // Nur neu setzen, wenn sich das Hundertstel ändert oder der Modifikator fehlt.
        if (hundertstel(von) == hundertstel(nach) && tempo.method_6199(SCHWERE) != null) return;
        // Over 900 steps the hundredth changes every 9 steps, so the modifier is replaced about
        // 100 times instead of on every step. Its amount is -anteil, which is -0.5 at 450 steps.
        tempo.method_55696(new class_1322(
                SCHWERE, -anteil(nach), class_1322.class_1323.field_6331));
    }

    /** Gemeldet wird nur, wenn sich das Hundertstel ändert. */
    private static void melden(class_1309 wesen, int von, int nach) {
        int hundert = hundertstel(nach);
        if (hundertstel(von) == hundert) return;
        rundsenden(wesen, hundert);
    }

    private static void rundsenden(class_1297 wesen, int hundert) {
        for (class_3222 viewer : PlayerLookup.tracking(wesen)) send(viewer, wesen.method_5628(), hundert);
        if (wesen instanceof class_3222 self) send(self, wesen.method_5628(), hundert);
    }

    private static void send(class_3222 viewer, int entityId, int hundert) {
        if (ServerPlayNetworking.canSend(viewer, KristallStarrePayload.TYPE)) {
            ServerPlayNetworking.send(viewer, new KristallStarrePayload(entityId, hundert));
        }
    }

    private static double anteil(int stand) {
        // Capped at 1.0. For example, 450 steps give 0.5.
        return Math.min(stand, VERSTEINERT) / (double) VERSTEINERT;
    }

    private static int hundertstel(int stand) {
        // This truncates: 8 steps give 0.88 → 0, 9 give 1, and 899 give 99. A value of 100 is
        // therefore never sent before petrifying.
        return (int) (anteil(stand) * 100.0);
    }

    /**
     * Hörbares und sichtbares Splittern, solange der Fortschritt steigt – je
     * weiter er ist, desto dichter der Takt und desto lauter der Klang.
     */
    private static void zeigen(class_1309 wesen, class_3218 level,
                               KristallArt art, int von, int nach) {
        // Effects appear only while progress rises. A shaded step or a reset shows nothing.
        if (nach <= von) return;
        class_5819 random = level.method_8409();
        double x = wesen.method_23317(), y = wesen.method_23318(), z = wesen.method_23321();
        float anteil = (float) anteil(nach);

        // Nur bei jeder takt-ten Stufe; der Takt sinkt mit dem Fortschritt von 30 auf 5.
        int takt = class_3532.method_15340(Math.round(class_3532.method_16439(anteil, 30.0f, 5.0f)), 5, 30);
        // At anteil 0 the period is 30, at 0.5 it is round(17.5) = 18, and at 1 it is 5.
        if (nach % takt != 0) return;

        klang(level, x, y, z,
                class_3417.field_26948, 0.5f + 0.5f * anteil, jitter(random, 0.45f + 0.35f * anteil));
        klang(level, x, y, z,
                class_3417.field_26941, 0.6f + 0.6f * anteil, jitter(random, 0.55f + 0.75f * anteil));
        // The third sound plays only past the halfway mark, with chance 0.35 at 0.75 and 0.7 at
        // 1.0.
        if (anteil > 0.5f
                && random.method_43057() < (anteil - 0.5f) * 1.4f) {
            klang(level, x, y, z,
                    class_3417.field_26945, 0.7f, jitter(random, 0.6f + 0.4f * anteil));
        }

        // Die Splitter steigen mit dem Fortschritt höher am Körper.
        class_2394 splitter = art == KristallArt.DIAMANT ? DIAMANT_SPLITTER : AMETHYST_SPLITTER;
        // The height runs from 0.15 to 0.85 of the body, and the count from 2 at the start to 8 at
        // full.
        level.method_14199(splitter,
                x, y + wesen.method_17682() * (0.15 + 0.7 * anteil), z,
                2 + Math.round(6 * anteil), 0.3, 0.25 + 0.4 * anteil, 0.3, 0.02);
    }

    private static void klang(class_3218 level, double x, double y, double z,
                              class_3414 sound, float volume, float pitch) {
        level.method_43128(null, x, y, z, sound, class_3419.field_15248, volume, class_3532.method_15363(pitch, 0.5f, 2.0f));
    }

    private static float jitter(class_5819 random, float pitch) {
        // The pitch spreads by ±0.06 around the given value. klang clamps the result to 0.5..2.0.
        return pitch + (random.method_43057() - 0.5f) * 0.12f;
    }

    private static void loesen(class_1309 wesen, boolean sagen) {
        entlasten(wesen);
        // A 0 is broadcast only if an attachment was actually removed and sagen is set.
        if (wesen.removeAttached(FORTSCHRITT) != null && sagen) rundsenden(wesen, 0);
    }

    private static void entlasten(class_1309 wesen) {
        class_1324 tempo = wesen.method_5996(class_5134.field_23719);
        if (tempo != null) tempo.method_6200(SCHWERE);
    }
}
