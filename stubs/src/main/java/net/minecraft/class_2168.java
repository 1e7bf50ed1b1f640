// Stand-in for Minecraft's ServerCommandSource (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

/** Who runs a command: the server, the world and (for a player's command) the entity. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;

    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity) {
        this.server = server;
        this.world = world;
        this.entity = entity;
    }


    public class_3222 method_9207() throws CommandSyntaxException {  // getPlayerOrThrow
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** The feedback goes to the player who ran the command (the server itself has no chat). */
    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) {  // sendFeedback
        if (entity instanceof class_3222 player) player.method_7353(feedback.get(), false);
    }

    public void method_9213(class_2561 message) {  // sendError
        if (entity instanceof class_3222 player) player.method_7353(message, false);
    }
}
