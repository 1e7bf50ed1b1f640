package com.example.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

/**
 * Merkt sich alle Spieler und alle Wesen, die einen eigenen Trank tragen,
 * und ruft jeden Takt die registrierten Betreuer fuer sie auf.
 */
public final class TrankTraeger {
    /**
     * Kennt einen Trank und kuemmert sich um seine Traeger. Neue Tranke kommen
     * per Registrierung hinzu, am Kern ist nichts zu aendern.
     */
    public interface Betreuer {
        void betreuen(class_1309 wesen, class_3218 level);

        /** Ist {@code wesen} fuer diesen Trank noch wach zu halten? */
        default boolean beschaeftigt(class_1309 wesen) {
            return false;
        }

        /** Wird gerufen, wenn {@code wesen} nicht mehr betreut wird. */
        default void loslassen(class_1309 wesen) {
        }
    }

    /**
     * Betreuer are called in the order they were registered.
     */
    private static final List<Betreuer> BETREUER = new ArrayList<>();

    /** Traeger mit ihrem Alter beim letzten Takt. */
    private static final Map<class_1309, Integer> TRAEGER = new LinkedHashMap<>();

    private TrankTraeger() {
    }

    /** Nimmt einen Trank in die Betreuung auf. */
    public static void betreut(Betreuer betreuer) {
        BETREUER.add(betreuer);
    }

    /**
     * Merkt {@code wesen} vor, ohne auf den naechsten Takt zu warten.
     */
    public static void merken(class_1309 wesen) {
        if (!wesen.method_37908().field_9236) {
            // putIfAbsent keeps an already stored age, so a second merken never resets it.
            TRAEGER.putIfAbsent(wesen, wesen.field_6012);
        }
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            // Players are always tracked; other creatures only if they carry an own effect at
            // load.
            if (entity instanceof class_1309 wesen && (wesen instanceof class_1657 || traegtEigenes(wesen))) {
                TRAEGER.putIfAbsent(wesen, wesen.field_6012);
            }
        });

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            // The non-null result ensures loslassen runs only for a tracked creature, and only
            // once.
            if (entity instanceof class_1309 wesen && TRAEGER.remove(wesen) != null) {
                loslassen(wesen);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> tick());

        // Beim Stopp werden alle Traeger losgelassen
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Iterates a copy so Betreuer callbacks cannot disturb the iteration; the map is
            // cleared afterwards.
            for (class_1309 wesen : new ArrayList<>(TRAEGER.keySet())) {
                loslassen(wesen);
            }
            TRAEGER.clear();
        });
    }

    private static void tick() {
        if (TRAEGER.isEmpty()) {
            return;
        }

        // Iterates a copy because entries are removed inside the loop.
        for (class_1309 wesen : new ArrayList<>(TRAEGER.keySet())) {
            if (wesen.method_31481() || !(wesen.method_37908() instanceof class_3218 level)) {
                // Entfernte Wesen oder solche ausserhalb einer Serverwelt loslassen
                if (TRAEGER.remove(wesen) != null) {
                    loslassen(wesen);
                }
                continue;
            }

            // Betreuer nur rufen, wenn das Wesen seit dem letzten Takt gealtert ist
            Integer zuletzt = TRAEGER.put(wesen, wesen.field_6012);
            if (zuletzt == null || zuletzt != wesen.field_6012) {
                for (Betreuer betreuer : BETREUER) {
                    betreuer.betreuen(wesen, level);
                }
            }

            // Players stay until unload. Others are released only after betreuen ran this tick, so
            // a Betreuer always sees the tick in which the effect vanished.
            if (!(wesen instanceof class_1657) && !traegtEigenes(wesen) && !beschaeftigt(wesen)) {
                // Kein eigener Trank mehr und kein Betreuer beschaeftigt: loslassen
                TRAEGER.remove(wesen);
                loslassen(wesen);
            }
        }
    }

    /** Traegt {@code wesen} einen Effekt, den {@link Milch#eigen} als eigen erkennt? */
    public static boolean traegtEigenes(class_1309 wesen) {
        // Any single effect accepted by Milch.eigen is enough.
        for (class_1293 instance : wesen.method_6026()) {
            if (Milch.eigen(instance.method_5579())) {
                return true;
            }
        }
        return false;
    }

    private static boolean beschaeftigt(class_1309 wesen) {
        for (Betreuer betreuer : BETREUER) {
            if (betreuer.beschaeftigt(wesen)) {
                return true;
            }
        }
        return false;
    }

    private static void loslassen(class_1309 wesen) {
        for (Betreuer betreuer : BETREUER) {
            betreuer.loslassen(wesen);
        }
    }
}
