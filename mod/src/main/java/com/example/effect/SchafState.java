package com.example.effect;

import com.example.entity.KlonEntity;
import com.example.mixin.SchafChunkMapAccessor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Verwaltet die Schaf-Tarnung: serverseitig die verborgenen Wesen und ihre Tarn-Stellvertreter,
 *  clientseitig den Tarnzustand des eigenen Spielers. */
public final class SchafState {
    /** Befehls-Tag, mit dem Tarn-Stellvertreter markiert werden. */
    public static final String PROXY_TAG = "schaf_tarnung";

    /** UUIDs der getarnten Wesen. */
    private static final Set<UUID> HIDDEN = new HashSet<>();

    /** Wesen-Id eines Stellvertreters -> getarnter Besitzer. */
    private static final Map<Integer, class_1309> PROXIES = new HashMap<>();

    /** Ob der eigene Spieler auf dem Client getarnt ist. */
    private static boolean clientDisguised;

    /** Wesen-Id des eigenen Stellvertreters auf dem Client, sonst -1. */
    private static int clientProxyId = -1;

    private SchafState() {
    }

    /** wahr, wenn {@code entity} getarnt ist und nicht {@code viewer} selbst ist. */
    public static boolean isHiddenFrom(class_1297 entity, class_3222 viewer) {
        // An empty set skips the UUID lookup. A viewer is never hidden from itself.
        return !HIDDEN.isEmpty() && entity != viewer && HIDDEN.contains(entity.method_5667());
    }

    public static boolean isDisguised(class_1297 entity) {
        return !HIDDEN.isEmpty() && HIDDEN.contains(entity.method_5667());
    }

    /** Tarnzustand des Spielers auf der jeweiligen Seite (Client oder Server). */
    public static boolean isDisguisedHere(class_1657 player) {
        // The client has no HIDDEN set and relies on the flag from setClientDisguise.
        return player.method_37908().field_9236 ? clientDisguised : isDisguised(player);
    }

    /** Spieler und Klone steuern sich selbst. */
    public static boolean walksItself(class_1297 entity) {
        return entity instanceof class_1657 || entity instanceof KlonEntity;
    }

    public static boolean isLedBySheep(class_1297 entity) {
        // Applies on the server only, and never to players or clones, which steer themselves.
        return isDisguised(entity) && !entity.method_37908().field_9236 && !walksItself(entity);
    }

    /** Lebewesen außer Rüstungsständern. */
    public static boolean isCreature(class_1297 entity) {
        return entity instanceof class_1309 && !(entity instanceof class_1531);
    }

    /** wahr, wenn ein feindliches Wesen {@code target} für ein Schaf hält. */
    public static boolean isSheepTo(class_1297 attacker, class_1309 target) {
        return attacker instanceof class_1569 && (isDisguised(target) || target.method_6059(ModEffects.SCHAF));
    }

    /**
     * The tracker is refreshed only when the set actually changes, so hiding again every tick
     * costs nothing extra.
     */
    static void hide(class_1309 wesen) {
        if (HIDDEN.add(wesen.method_5667()))
            refreshTracking(wesen);
    }

    static void show(class_1309 wesen) {
        if (HIDDEN.remove(wesen.method_5667()))
            refreshTracking(wesen);
    }

    /**
     * Drops the UUID without a tracker refresh, unlike show.
     */
    static void forget(UUID wesen) {
        HIDDEN.remove(wesen);
    }

    /** Lässt den Tracker des Wesens seine Beobachter neu bewerten. */
    private static void refreshTracking(class_1297 wesen) {
        // Only server levels have a tracker map; on the client this does nothing.
        if (wesen.method_37908() instanceof class_3218 level) {
            Object tracked = ((SchafChunkMapAccessor) level.method_14178().field_17254).templateMod$entityMap()
                    .get(wesen.method_5628());
            // Entries that do not implement SchafTracker are left untouched.
            if (tracked instanceof SchafTracker tracker)
                tracker.templateMod$refreshTracking(level.method_18456());
        }
    }

    /** Registriert {@code proxy} als Stellvertreter von {@code besitzer}. */
    static void addProxy(class_1297 proxy, class_1309 besitzer) {
        // Keyed by numeric entity id, not UUID. Registering the same proxy again replaces its
        // owner.
        PROXIES.put(proxy.method_5628(), besitzer);
    }

    static void removeProxy(class_1297 proxy) {
        PROXIES.remove(proxy.method_5628());
    }

    public static boolean isProxy(class_1297 entity) {
        // The tag also matches proxies that are absent from the map.
        return PROXIES.containsKey(entity.method_5628()) || entity.method_5752().contains(PROXY_TAG);
    }

    /** Besitzer des Stellvertreters, oder null, wenn keiner oder er entfernt wurde. */
    public static class_1309 ownerOf(class_1297 entity) {
        if (PROXIES.isEmpty()) {
            return null;
        }
        class_1309 owner = PROXIES.get(entity.method_5628());
        // A removed owner counts as none while its entry stays in the map.
        return owner != null && !owner.method_31481() ? owner : null;
    }

    /** wahr, wenn eines der beiden Wesen der Stellvertreter des anderen ist. */
    public static boolean sharesBodyWith(class_1297 first, class_1297 second) {
        // The client knows only its own proxy id, so it can match just the local player's pair.
        if (first.method_37908().field_9236)
            return clientDisguised && (isClientProxy(first, second) || isClientProxy(second, first));
        if (PROXIES.isEmpty())
            return false;
        return PROXIES.get(first.method_5628()) == second || PROXIES.get(second.method_5628()) == first;
    }

    private static boolean isClientProxy(class_1297 proxy, class_1297 besitzer) {
        return besitzer instanceof class_1657 && proxy.method_5628() == clientProxyId;
    }

    /** Aktualisiert den clientseitigen Tarnzustand und die Id des eigenen Stellvertreters. */
    public static void setClientDisguise(boolean disguised, int proxyId) {
        clientDisguised = disguised;
        // Reset to -1 when not disguised, so a stale id never matches.
        clientProxyId = disguised ? proxyId : -1;
    }

    public static boolean isClientDisguised() {
        return clientDisguised;
    }

    public static int clientProxyId() {
        return clientProxyId;
    }

    /**
     * Clears both maps without refreshing any tracker.
     */
    static void clearServerState() {
        HIDDEN.clear();
        PROXIES.clear();
    }
}
