// Stand-in for Minecraft's PlayerManager (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

/** The connected players. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }  // getPlayerList

    /** Host: a player joins the world: entity, connection, spawned. */
    public class_3222 connect(class_3218 world, GameProfile profile) {
        class_3222 player = new class_3222(server, world, profile);
        new class_3244(server, player);
        players.add(player);
        world.method_8649(player);
        return player;
    }

    /** The player leaves: Fabric's DISCONNECT fires, then the entity leaves its world. */
    public void method_14611(class_3222 player) {  // remove
        if (!players.remove(player)) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        player.method_51469().method_14178().field_17254.method_18716(player);
        player.method_5650(class_1297.class_5529.field_26999);
        player.field_13987 = null;
    }
}
