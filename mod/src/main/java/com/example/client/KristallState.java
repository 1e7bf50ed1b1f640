package com.example.client;

import com.example.effect.KristallArt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3532;

/**
 * Clientseitige Tabelle, welche Wesen welche Kristallgestalt tragen und
 * wie weit sie angenommen ist, dazu ihre Starre und das eine Wesen, das
 * gerade als Standbild gezeichnet wird.
 */
public final class KristallState {

    /** Ticks, bis der Kristall die Gestalt ganz angenommen hat. */
    private static final float GROW_TICKS = 20.0F;
    /** Ticks, bis die Gestalt ganz zersprungen ist. */
    private static final float SHATTER_TICKS = 6.0F;

    /**
     * @param art     welche Gestalt
     * @param growing {@code true} zieht die Gestalt an, {@code false}
     *                läßt sie zerspringen
     * @param since   Spielzeit, zu der der Wechsel begann
     */
    private record Wearer(KristallArt art, boolean growing, long since) {
    }

    /**
     * Keyed by entity id. A stored art is never null, because a shattering entry keeps the art it
     * had while growing.
     */
    private static final Map<Integer, Wearer> WEARERS = new HashMap<>();

    /**
     * Übergang der Starre eines Wesens.
     *
     * @param von   Starre, von der aus gewechselt wird
     * @param nach  Ziel-Starre
     * @param seit  Spielzeit, zu der der Wechsel begann
     * @param dauer wie viele Ticks er dauert
     */
    private record Starre(float von, float nach, long seit, float dauer) {
    }

    private static final Map<Integer, Starre> STARRE = new HashMap<>();

    /** Das eine Wesen, das gerade als Standbild gezeichnet wird. */
    private static int standbild;
    private static KristallArt standbildArt;

    private KristallState() {
    }

    /**
     * Zeichnet dieses Wesen, als trüge es die Gestalt ganz. Mit
     * {@code null} wird das Standbild beendet.
     */
    public static void standbild(int entityId, KristallArt art) {
        standbild = entityId;
        standbildArt = art;
    }

    public static boolean istStandbild(int entityId) {
        // After standbild(id, null) no entity counts as the statue, whatever id was set last.
        return standbildArt != null && entityId == standbild;
    }

    public static void set(int entityId, KristallArt art) {
        long now = gameTime();
        Wearer before = WEARERS.get(entityId);
        boolean wearing = art != null;

        // Repeating the current state changes nothing, so the running transition keeps its start
        // time.
        if (before != null && before.growing() == wearing && before.art() == art) {
            return;
        }
        // Removing a shape from an entity that never had one stores nothing.
        if (before == null && !wearing) {
            return;
        }

        // Schon am Zerspringen: nichts weiter zu tun.
        if (!wearing && !before.growing()) {
            return;
        }

        // Wächst schon: der Weg läuft weiter, nur die Art wechselt.
        if (before != null && before.growing() && wearing) {
            WEARERS.put(entityId, new Wearer(art, true, before.since()));
            return;
        }

        // Dreht die Richtung mitten im Weg, wird die Startzeit so
        // gestellt, daß der schon erreichte Stand erhalten bleibt.
        long since = now;
        if (before != null) {
            float reached = progress(before, now, 0.0F);
            // The start is moved back by the share already reached in the new direction, truncated
            // to whole ticks; growth is eased, so its linear share is 1 - sqrt(1 - reached).
            // Example: growth has reached 0.75 and switches to shattering, so
            // since = now - (long) (0.25 * 6) = now - 1.
            since = now - (long) (wearing
                    ? (1.0F - (float) Math.sqrt(1.0F - reached)) * GROW_TICKS
                    : (1.0F - reached) * SHATTER_TICKS);
        }

        // Wer die Gestalt anzieht, beginnt ohne Starre.
        if (wearing) {
            STARRE.remove(entityId);
        }

        // A shattering entry keeps its previous art, so art() still returns it until prune()
        // removes the entry.
        WEARERS.put(entityId, new Wearer(wearing ? art : before.art(), wearing, since));
    }

    /**
     * Setzt das Ziel der Starre. Der Übergang vom aktuellen Wert dauert
     * so lange, wie seit der letzten Meldung verging, zwischen 1 und 40
     * Ticks. Mit 0 oder weniger wird die Starre entfernt.
     */
    public static void setStarre(int entityId, float ziel) {
        if (ziel <= 0.0F) {
            STARRE.remove(entityId);
            return;
        }
        long now = gameTime();
        Starre vorher = STARRE.get(entityId);
        // The first report starts at its target, so it shows at once without a transition.
        float von = vorher == null ? ziel : wert(vorher, now, 0.0F);
        // Example: reports 10 ticks apart give a 10-tick transition, reports 100 ticks apart give
        // 40, and two in the same tick give 1.
        float dauer = vorher == null ? 1.0F : class_3532.method_15363(now - vorher.seit(), 1.0F, 40.0F);
        STARRE.put(entityId, new Starre(von, ziel, now, dauer));
    }

    /** Wert der Starre zu diesem Zeitpunkt, linear zwischen von und nach. */
    private static float wert(Starre starre, long now, float partialTick) {
        // t runs from 0 at seit to 1 after dauer ticks and stays 1 afterwards. dauer is at least
        // 1, so there is no division by zero.
        float t = class_3532.method_15363((now - starre.seit() + partialTick) / starre.dauer(), 0.0F, 1.0F);
        return class_3532.method_16439(t, starre.von(), starre.nach());
    }

    /**
     * Wie weit die Starre zu sehen ist: ihr Wert mal dem Stand der
     * Gestalt. Ein Standbild ist voll erstarrt.
     */
    public static float starre(int entityId, float partialTick) {
        if (istStandbild(entityId)) {
            return 1.0F;
        }
        Starre starre = STARRE.get(entityId);
        // Scaling by progress makes rigidity fade with a shattering shape, and it is 0 for
        // entities without a shape entry.
        return starre == null
                ? 0.0F
                : wert(starre, gameTime(), partialTick) * progress(entityId, partialTick);
    }

    /** {@code true}, wenn niemand eine Gestalt trägt. */
    public static boolean leer() {
        return WEARERS.isEmpty() && standbildArt == null;
    }

    /**
     * Die Gestalt dieses Wesens, auch während sie zerspringt; ob sie noch
     * zu sehen ist, sagt {@link #progress}.
     */
    public static KristallArt art(int entityId) {
        if (istStandbild(entityId)) {
            return standbildArt;
        }
        Wearer wearer = WEARERS.get(entityId);
        return wearer == null ? null : wearer.art();
    }

    /** Wie weit die Gestalt gerade angenommen ist — 0 ungeformt bis 1 voll. */
    public static float progress(int entityId, float partialTick) {
        if (istStandbild(entityId)) {
            return 1.0F;
        }
        Wearer wearer = WEARERS.get(entityId);
        return wearer == null ? 0.0F : progress(wearer, gameTime(), partialTick);
    }

    private static float progress(Wearer wearer, long now, float partialTick) {
        float elapsed = (now - wearer.since()) + partialTick;
        if (wearer.growing()) {
            // Das Wachsen wird zum Ende hin langsamer.
            float linear = class_3532.method_15363(elapsed / GROW_TICKS, 0.0F, 1.0F);
            return 1.0F - (1.0F - linear) * (1.0F - linear);
        }
        return 1.0F - class_3532.method_15363(elapsed / SHATTER_TICKS, 0.0F, 1.0F);
    }

    /** Räumt Wesen auf, deren Gestalt ganz zersprungen ist, samt ihrer Starre. */
    public static void prune() {
        long now = gameTime();
        // Only finished shatters are removed, and growing entries stay even at zero progress.
        // Example: a shatter that started 6 ticks ago has progress 0 and is removed.
        WEARERS.entrySet().removeIf(entry ->
                progress(entry.getValue(), now, 0.0F) <= 0.0F && !entry.getValue().growing());
        // Rigidity is dropped for every entity that no longer has a shape entry, including
        // entities that only ever got setStarre.
        STARRE.keySet().removeIf(id -> !WEARERS.containsKey(id));
    }

    public static void clear() {
        WEARERS.clear();
        STARRE.clear();
    }

    private static long gameTime() {
        class_310 minecraft = class_310.method_1551();
        // Without a loaded world the time reads 0.
        return minecraft.field_1687 == null ? 0L : minecraft.field_1687.method_8510();
    }
}
