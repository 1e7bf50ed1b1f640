// Stand-in for Fabric Loader's game start (host): boots the mods once, then one server world, one player, one client.
package standin;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/** Single player as one JVM: the integrated server with its world and player, and the client joined to it. */
public final class Host {
    private static boolean booted;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    public final class_746 clientPlayer;

    private Host() {
        boot();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Spieler");
        server = new MinecraftServer();
        player = server.connect(profile);
        client = class_310.method_1551();
        client.disconnect();
        clientPlayer = client.join(player, server.method_30611());
    }

    /** Calls every mod's "main" entry points, then its "client" ones, once per JVM. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            for (String key : List.of("main", "client")) {
                for (Map<String, Object> mod : Agent.modJsons()) {
                    Map<?, ?> entrypoints = (Map<?, ?>) mod.get("entrypoints");
                    Object list = entrypoints == null ? null : entrypoints.get(key);
                    if (list == null) continue;
                    for (Object entry : (List<?>) list) {
                        String name = entry instanceof Map<?, ?> m ? (String) m.get("value") : (String) entry;
                        Object instance = Class.forName(name).getDeclaredConstructor().newInstance();
                        if (instance instanceof ModInitializer init) init.onInitialize();
                        else ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("the mods could not be started", e);
        }
    }

    /** A new server with its world and one player, and the client connected to it as that player. */
    public static Host start() {
        return new Host();
    }

    /** One game tick: the server, then the client. */
    public void tick() {
        server.tick();
        client.method_1574();
    }

    /** The client leaves and the server stops. */
    public void stop() {
        client.disconnect();
        server.stop();
    }
}
