package com.example.effect;

import com.example.net.KristallPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_8111;

/**
 * Kristallpanzer: wächst sichtbar, wenn der Kristalleffekt wirkt, und splittert,
 * wenn er endet.
 *
 * Wer ein Wesen mit Panzer direkt trifft, bekommt einen Teil des Schadens
 * zurück – bei Diamant mehr als bei Amethyst. Die Art des Panzers wird an die
 * Clients geschickt; Partikel unterscheiden sich je nach Art.
 */
public final class KristallPanzer {
    // Ein Teil des erlittenen Schadens geht an den Angreifer zurück.
    private static final float REFLECT_SHARE = 0.25f;
    /**
     * The bounds scale with the same edge factor as the share. With amethyst, 8 damage gives 8 ×
     * 0.25 = 2, which stays within 1..4, and 2 damage gives 0.5, which is raised to 1. With
     * diamond, 8 damage gives 3 within 1.5..6, and 40 damage is cut to 6.
     */
    private static final float REFLECT_MIN = 1.0f;
    private static final float REFLECT_MAX = 4.0f;
    // Verstärkung des Rückstoßes bei Diamant.
    private static final float DIAMANT_EDGE = 1.5f;

    private static final class_2394 SHARDS =
            new class_2388(class_2398.field_11217, class_2246.field_27159.method_9564());
    private static final class_2394 DIAMANT_SHARDS =
            new class_2388(class_2398.field_11217, class_2246.field_10201.method_9564());

    /** Wer gerade trägt – und was. */
    private static final Map<UUID, KristallArt> WEARING = new HashMap<>();

    private KristallPanzer() {}

    public static void register() {
        KristallPayload.register();

        // Prüfen und Aufräumen laufen über TrankTraeger.
        TrankTraeger.betreut(new TrankTraeger.Betreuer() {
            @Override
            public void betreuen(class_1309 wesen, class_3218 level) {
                pruefen(wesen, level);
            }

            @Override
            public boolean beschaeftigt(class_1309 wesen) {
                // The holder treats a being as busy while it has an entry here, and calls
                // loslassen to drop that entry.
                return WEARING.containsKey(wesen.method_5667());
            }

            @Override
            public void loslassen(class_1309 wesen) {
                WEARING.remove(wesen.method_5667());
            }
        });

        // Der Stachel am Gegner.
        ServerLivingEntityEvents.AFTER_DAMAGE.register(KristallPanzer::reflect);

        // Wer ein Wesen erst sieht, nachdem es schon wächst, bekommt den Stand mitgeschickt.
        EntityTrackingEvents.START_TRACKING.register((tracked, viewer) -> {
            // This is a quick exit when nobody wears armour, so no lookup is needed.
            if (WEARING.isEmpty()) return;
            KristallArt art = WEARING.get(tracked.method_5667());
            if (art != null) send(viewer, tracked.method_5628(), art);
        });

        // The map is static, so without this it would carry entries from one server run into the
        // next in the same process.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> WEARING.clear());
    }

    private static void pruefen(class_1309 wesen, class_3218 level) {
        // Tote Wesen tragen keinen Panzer mehr.
        KristallArt now = wesen.method_5805() ? worn(wesen) : null;
        // Enum values compare by identity, so an unchanged kind sends nothing and shows nothing. A
        // missing entry means no armour, and null is never stored as a value.
        KristallArt before = WEARING.get(wesen.method_5667());

        // Der häufige Fall: nichts hat sich geändert.
        if (now == before) return;

        if (now == null) WEARING.remove(wesen.method_5667());
        else WEARING.put(wesen.method_5667(), now);

        // Nur wer das Wesen verfolgt (und das Wesen selbst) erfährt davon –
        // und nur, wenn sich wirklich etwas geändert hat.
        announce(wesen, now);

        // Here now is null, so the shards and sounds use the kind that was worn before.
        if (now == null) broke(level, wesen, before);
        else grew(level, wesen, now);
    }

    /** Welche Kristallart das Wesen gerade trägt, oder null. Diamant geht vor. */
    static KristallArt worn(class_1309 entity) {
        // Diamond is checked first, so a being with both effects counts as diamond.
        if (entity.method_6059(ModEffects.DIAMANT_KRISTALL))  return KristallArt.DIAMANT;
        return entity.method_6059(ModEffects.KRISTALL) ? KristallArt.AMETHYST : null;
    }

    /**
     * Meldet die Art an alle, die das Wesen verfolgen, und an das Wesen selbst,
     * falls es ein Spieler ist.
     */
    private static void announce(class_1297 wearer, KristallArt art) {
        for (class_3222 viewer : PlayerLookup.tracking(wearer)) send(viewer, wearer.method_5628(), art);
        // The wearer is sent the state as well, so its own client also learns the kind.
        if (wearer instanceof class_3222 self) send(self, wearer.method_5628(), art);
    }

    private static void send(class_3222 viewer, int entityId, KristallArt art) {
        // Clients that cannot receive this payload get nothing.
        if (ServerPlayNetworking.canSend(viewer, KristallPayload.TYPE)) {
            ServerPlayNetworking.send(viewer, new KristallPayload(entityId, KristallArt.idOf(art)));
        }
    }

    /** Der Panzer wächst sichtbar. */
    private static void grew(class_3218 level, class_1297 wearer, KristallArt art) {
        klang(level, wearer, class_3417.field_26945, 1.0f, 0.75f);
        klang(level, wearer, class_3417.field_26950, 0.9f, 0.6f);
        level.method_14199(splitter(art),
                wearer.method_23317(), wearer.method_23318() + wearer.method_17682() * 0.5, wearer.method_23321(),
                24, 0.3, 0.4, 0.3, 0.04);
    }

    /** Der Panzer zerspringt. */
    private static void broke(class_3218 level, class_1297 wearer, KristallArt art) {
        level.method_14199(splitter(art),
                wearer.method_23317(), wearer.method_23318() + wearer.method_17682() * 0.6, wearer.method_23321(),
                30, 0.35, 0.45, 0.35, 0.08);
        klang(level, wearer, class_3417.field_26942, 1.0f, 0.8f);
        klang(level, wearer, class_3417.field_26948, 0.9f, 0.55f);
    }

    /** Diamant splittert als Diamant, sonst Amethyst. */
    private static class_2394 splitter(KristallArt art) {
        return art == KristallArt.DIAMANT ? DIAMANT_SHARDS : SHARDS;
    }

    /** Ein Klang am Träger, mit leicht gestreuter Tonhöhe. */
    private static void klang(class_3218 level, class_1297 wearer, class_3414 sound, float volume, float pitch) {
        // The pitch varies by up to ±0.06, so 0.75 becomes 0.69 to 0.81. It is then kept within
        // 0.5..2.0.
        float jitter = pitch + (level.method_8409().method_43057() - 0.5f) * 0.12f;
        level.method_43128(null, wearer.method_23317(), wearer.method_23318(), wearer.method_23321(),
                sound, class_3419.field_15248, volume, class_3532.method_15363(jitter, 0.5f, 2.0f));
    }

    private static void reflect(class_1309 victim, class_1282 source,
                                float baseDamage, float damage, boolean blocked) {
        // A hit that did no damage reflects nothing.
        if (damage <= 0.0f) return;
        // Diese Schadensart löst keinen Rückstoß aus.
        if (source.method_49708(class_8111.field_42330)) return;

        KristallArt art = worn(victim);
        if (art == null) return;
        // Rückstoß gilt nur für direkte Treffer eines lebenden Angreifers.
        if (!(source.method_5526() instanceof class_1309 attacker)) return;
        // Both entities of the source must be the same living being. If the two differ, the hit is
        // not reflected.
        if (attacker == source.method_5529()) { /* direkter Treffer */ } else return;
        if (attacker == victim) return; // nicht sich selbst zurückstoßen

        float edge = art == KristallArt.DIAMANT ? DIAMANT_EDGE : 1.0f;
        float back = class_3532.method_15363(damage * REFLECT_SHARE * edge, REFLECT_MIN * edge, REFLECT_MAX * edge);
        // Particles and sounds play only if the reflected damage actually took hold.
        if (!attacker.method_5643(victim.method_37908().method_48963().method_48818(victim), back)) return;
        // The effects need the server level. Without it, only the damage is applied.
        if (victim.method_37908() instanceof class_3218 level) {
            level.method_14199(splitter(art),
                    attacker.method_23317(), attacker.method_23318() + attacker.method_17682() * 0.6,
                    attacker.method_23321(),
                    8, 0.2, 0.3, 0.2, 0.05);
            klang(level, victim, class_3417.field_26948, 0.8f, 0.9f);
            klang(level, victim, class_3417.field_14658, 0.7f, 0.7f);
        }
    }
}
