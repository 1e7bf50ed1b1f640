// Stand-in for Fabric API's PlayerLookup: reads the players from the host's player list and entity trackers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3898;
import net.minecraft.class_5629;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> all(MinecraftServer server) {
        return server.method_3760().method_14571();
    }

    /** The players whose clients track the entity (not the entity itself). */
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        if (entity.method_37908() instanceof class_3218 world) {
            class_3898.class_3208 tracker = (class_3898.class_3208) world.method_14178().field_17254.field_18242.get(entity.method_5628());
            if (tracker != null) {
                for (class_5629 listener : tracker.field_18250) players.add(listener.method_32311());
            }
        }
        return players;
    }
}
