// Stand-in for Minecraft's ClientPlayNetworkHandler (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The client's connection: here only the player list. */
public class class_634 {
    public final Map<UUID, class_640> players = new LinkedHashMap<>();

    public class_640 method_2871(UUID uuid) { return players.get(uuid); }  // getPlayerListEntry

    /** Host: a player joined (player list add). */
    public class_640 addPlayer(GameProfile profile) {
        return players.computeIfAbsent(profile.getId(), id -> new class_640(profile, false));
    }
}
