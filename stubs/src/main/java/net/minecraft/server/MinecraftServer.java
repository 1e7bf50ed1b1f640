// Stand-in for Minecraft's MinecraftServer (host): plain, only what this mod uses.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/** The integrated server: one world, its players, the commands and the brewing recipes; tick() runs one game tick. */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld;
    private final class_2170 commandManager;
    private final class_1845 brewingRecipeRegistry;
    private int ticks;

    /** Made after the mods are initialised: commands and brewing recipes are built from their listeners. */
    public MinecraftServer() {
        this.overworld = new class_3218(this);
        this.commandManager = new class_2170();
        this.brewingRecipeRegistry = class_1845.create();
    }

    public class_3324 method_3760() { return playerManager; }  // getPlayerManager
    public class_3218 method_30002() { return overworld; }  // getOverworld
    public Iterable<class_3218> method_3738() { return List.of(overworld); }  // getWorlds
    public class_1845 method_58576() { return brewingRecipeRegistry; }  // getBrewingRecipeRegistry
    public class_5455 method_30611() { return class_5455.host(); }  // getRegistryManager

    /** Host: a player joins the overworld. */
    public class_3222 connect(GameProfile profile) { return playerManager.connect(overworld, profile); }

    /** Host: the player typed a command line (e.g. "/potions"). */
    public void runCommand(class_3222 player, String line) {
        commandManager.method_44252(player.method_5671(), line);
    }

    /** One game tick: every world ticks, then Fabric's END_SERVER_TICK fires. */
    public void tick() {
        ticks++;
        for (class_3218 world : method_3738()) world.method_18765(() -> true);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Stops the server: SERVER_STOPPING fires, then every player is disconnected. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : List.copyOf(playerManager.method_14571())) playerManager.method_14611(player);
    }
}
