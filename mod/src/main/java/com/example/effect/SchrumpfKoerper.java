package com.example.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

/**
 * Shrinks an entity with the shrink effect step by step: scale, reach, block reach,
 * attack damage and speed. When the effect ends it grows back step by step,
 * as soon as there is room.
 */
public final class SchrumpfKoerper {
    private SchrumpfKoerper() {
    }

    /** Number of steps between normal and fully shrunk. */
    private static final int SCHRITTE = 20;
    /** Ticks to wait for room before growing back anyway. */
    private static final int STUCK_LIMIT = 200;

    /** An attribute modifier id and its value when fully shrunk. */
    private record Teil(net.minecraft.class_2960 id, double voll) {
    }

    /**
     * Each value is multiplied by the smoothstep progress, so full values apply only at step
     * SCHRITTE. anteil uses the same −0.75 as the scale entry.
     */
    private static final Map<net.minecraft.class_6880<net.minecraft.class_1320>, Teil> TEILE = Map.of(
            net.minecraft.class_5134.field_47760, new Teil(com.example.TemplateMod.id("schrumpf_koerper"), ModEffects.SCHRUMPF_MODIFIER),
            net.minecraft.class_5134.field_47759, new Teil(com.example.TemplateMod.id("schrumpf_reichweite"), ModEffects.SCHRUMPF_MODIFIER),
            net.minecraft.class_5134.field_47758, new Teil(com.example.TemplateMod.id("schrumpf_blockreichweite"), ModEffects.SCHRUMPF_MODIFIER),
            net.minecraft.class_5134.field_23721, new Teil(com.example.TemplateMod.id("schrumpf_kraft"), ModEffects.SCHRUMPF_MODIFIER),
            net.minecraft.class_5134.field_23719, new Teil(com.example.TemplateMod.id("schrumpf_tempo"), ModEffects.SCHRUMPF_SPEED_MODIFIER)
    );

    /** Current shrink step per entity; missing means normal size. */
    private static final Map<UUID, Integer> STAND = new HashMap<>();
    /** Ticks each entity has waited for room to grow. */
    private static final Map<UUID, Integer> WARTET = new HashMap<>();

    /** Registers the tick handler and the cleanup on server stop. */
    public static void register() {
        TrankTraeger.betreut(new TrankTraeger.Betreuer() {
            public void betreuen(net.minecraft.class_1309 wesen, net.minecraft.class_3218 level) {
                SchrumpfKoerper.pruefen(wesen, level);
            }

            public boolean beschaeftigt(net.minecraft.class_1309 wesen) {
                return STAND.containsKey(wesen.method_5667());
            }

            public void loslassen(net.minecraft.class_1309 wesen) {
                forget(wesen);
            }
        });

        // Restore all players before the server stops.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                forget(player);
            }
            STAND.clear();
            WARTET.clear();
        });
    }

    /** One tick: where does he stand, where does he want to be, and has the world already allowed it? */
    private static void pruefen(net.minecraft.class_1309 wesen, net.minecraft.class_3218 level) {
        UUID id = wesen.method_5667();
        // A missing entry means step 0.
        int stand = STAND.getOrDefault(id, 0);

        boolean klein = wesen.method_6059(ModEffects.SCHRUMPF);
        if (stand == 0 && !klein) return; // the common case

        if (!wesen.method_5805()) {
            // Not alive: undo everything.
            forget(wesen);
            return;
        }

        // One step per tick, so a full shrink takes SCHRITTE = 20 ticks; the step stays between 0
        // and 20.
        int ziel = klein ? Math.min(stand + 1, SCHRITTE) : Math.max(stand - 1, 0);
        // True when fully shrunk with the effect still present.
        if (ziel == stand) return;

        // Only growing needs room. Example: from step 20 (size 0.25) to 19 (≈0.2554) the hitbox is
        // tested at ≈1.02 times its size.
        if (ziel < stand && !passt(wesen, anteil(ziel) / anteil(stand))) {
            // No room to grow yet: wait, but at most STUCK_LIMIT ticks.
            int gewartet = WARTET.merge(id, 1, Integer::sum) - 1;
            if (gewartet < STUCK_LIMIT) return;
        }
        // Cleared after every step, so each later blocked step waits again from 0.
        WARTET.remove(id);

        setzen(wesen, ziel);
        zeigen(wesen, level, stand, ziel);

        // Removing at 0 makes beschaeftigt false and takes the early return next tick.
        if (ziel == 0) STAND.remove(id);
        else STAND.put(id, ziel);
    }

    /** Smoothstep progress from 0 (normal) to 1 (fully shrunk). */
    private static double fortschritt(int stand) {
        float t = stand / (float) SCHRITTE;
        // Example: step 5 gives t = 0.25 and 0.0625 × 2.5 = 0.15625; step 10 gives 0.5.
        return t * t * (3 - 2 * t);
    }

    /** Size at the given step, relative to normal size. */
    private static double anteil(int stand) {
        // Step 0 gives 1, step 20 gives 0.25.
        return 1.0 + ModEffects.SCHRUMPF_MODIFIER * fortschritt(stand);
    }

    /** Sets all modifiers for the given step; step 0 removes them. */
    private static void setzen(net.minecraft.class_1309 wesen, int stand) {
        double fortschritt = fortschritt(stand);
        TEILE.forEach((attribute, teil) -> {
            net.minecraft.class_1324 instance = wesen.method_5996(attribute);
            if (instance == null) return;
            if (stand == 0) {
                instance.method_6200(teil.id());
            } else {
                instance.method_55696(new net.minecraft.class_1322(teil.id(), teil.voll() * fortschritt, net.minecraft.class_1322.class_1323.field_6331));
            }
        });
    }

    /** Smoke and a sound when the size changes. */
    private static void zeigen(net.minecraft.class_1309 wesen, net.minecraft.class_3218 level, int von, int nach) {
        if (von == nach) return;
        // Also shown on the last step back to 0, since 0 is divisible by 4.
        if (nach % 4 != 0 && von != 0) return; // only the first step and every fourth one

        // nach / 20.0 is nach / SCHRITTE: pitch rises from 0.7 at step 0 to 2.0 at full shrink.
        float pitch = net.minecraft.class_3532.method_15363(0.7F + 1.3F * (float) (nach / 20.0), 0.5F, 2.0F);
        double mitte = wesen.method_23318() + wesen.method_17682() * 0.5; // middle of the body
        level.method_14199(net.minecraft.class_2398.field_11203, wesen.method_23317(), mitte, wesen.method_23321(), 6, wesen.method_17681() * 0.6, wesen.method_17682() * 0.4, wesen.method_17681() * 0.6, 0.0);
        level.method_43128(null, wesen.method_23317(), wesen.method_23318(), wesen.method_23321(), net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 0.5F, pitch);
    }

    /**
     * Whether the entity's hitbox, scaled by the factor, fits into the world.
     */
    private static boolean passt(net.minecraft.class_1309 wesen, double faktor) {
        net.minecraft.class_4048 groesser = wesen.method_18377(wesen.method_18376()).method_18383((float) faktor);
        return wesen.method_37908().method_8587(wesen, groesser.method_30757(wesen.method_19538()));
    }

    /** Removes all modifiers and forgets the entity. */
    private static void forget(net.minecraft.class_1309 wesen) {
        // Removes every modifier whatever the current step.
        setzen(wesen, 0);
        STAND.remove(wesen.method_5667());
        WARTET.remove(wesen.method_5667());
    }
}
