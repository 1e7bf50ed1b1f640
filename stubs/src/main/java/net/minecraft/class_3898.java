// Stand-in for Minecraft's ServerChunkLoadingManager (host): plain, only what this mod uses.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;

/** Keeps one tracker per entity of the world: which players' clients see it. */
public class class_3898 {
    /** How far (blocks, horizontally) a player sees entities. */
    static final double TRACKING_RANGE = 128.0;

    /** Host: what the client side does when a player starts or stops seeing an entity, and each tick while it does. */
    public interface ClientLink {
        void startTracking(class_1297 entity, class_3222 player);
        void stopTracking(class_1297 entity, class_3222 player);
        void sync(class_1297 entity, class_3222 player);
    }

    /** Set by the host's client; none means trackers only keep their lists. */
    public static ClientLink clientLink;

    private final class_3218 world;
    public Int2ObjectMap<class_3898.class_3208> field_18242 = new Int2ObjectOpenHashMap<>();  // entityTrackers

    public class_3898(class_3218 world) { this.world = world; }

    public void method_18701(class_1297 entity) {  // loadEntity
        if (!field_18242.containsKey(entity.method_5628())) {
            class_3208 tracker = new class_3208(entity);
            field_18242.put(entity.method_5628(), tracker);
            tracker.method_18729(world.method_18456());
        }
        if (entity instanceof class_3222 player) {
            for (class_3208 other : List.copyOf(field_18242.values())) other.method_18736(player);
        }
    }

    public void method_18716(class_1297 entity) {  // unloadEntity
        class_3208 tracker = field_18242.remove(entity.method_5628());
        if (tracker != null) tracker.method_18733();
        if (entity instanceof class_3222 player) {
            for (class_3208 other : field_18242.values()) other.method_18728(player);
        }
    }

    /** Each tick: every tracker re-evaluates its players and syncs its entity to them. */
    public void method_18727() {  // tickEntityMovement
        List<class_3222> players = world.method_18456();
        for (class_3208 tracker : List.copyOf(field_18242.values())) {
            tracker.method_18729(players);
            if (clientLink != null) {
                for (class_5629 listener : List.copyOf(tracker.field_18250)) clientLink.sync(tracker.entity, listener.method_32311());
            }
        }
    }

    /** One entity's watchers. */
    public class class_3208 {  // EntityTracker
        final class_1297 entity;
        public final Set<class_5629> field_18250 = new HashSet<>();  // listeners

        class_3208(class_1297 entity) { this.entity = entity; }

        public void method_18729(List<class_3222> players) {  // updateTrackedStatus
            for (class_3222 player : players) method_18736(player);
        }

        /** A player sees the entity while near it and while the entity lets itself be seen by that player. */
        public void method_18736(class_3222 player) {  // updateTrackedStatus
            if (player == entity || player.field_13987 == null) return;
            double dx = player.method_23317() - entity.method_23317(), dz = player.method_23321() - entity.method_23321();
            boolean sees = dx * dx + dz * dz <= TRACKING_RANGE * TRACKING_RANGE && !player.method_31481() && entity.method_5680(player);
            if (sees) {
                if (field_18250.add(player.field_13987)) {
                    if (clientLink != null) clientLink.startTracking(entity, player);
                    EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
                }
            } else {
                method_18728(player);
            }
        }

        public void method_18728(class_3222 player) {  // stopTracking
            if (player.field_13987 != null && field_18250.remove(player.field_13987) && clientLink != null) {
                clientLink.stopTracking(entity, player);
            }
        }

        public void method_18733() {  // stopTracking (all)
            for (class_5629 listener : List.copyOf(field_18250)) method_18728(listener.method_32311());
        }

        public void method_18730(class_2596<?> packet) {  // sendToOtherNearbyPlayers
            for (class_5629 listener : field_18250) listener.method_14364(packet);
        }
    }
}
