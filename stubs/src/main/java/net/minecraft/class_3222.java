// Stand-in for Minecraft's ServerPlayerEntity (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

/** The server's player, connected through its network handler. */
public class class_3222 extends class_1657 {
    public class_3244 field_13987;  // networkHandler
    public final MinecraftServer field_13995;  // server

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }  // getServerWorld

    public class_2168 method_5671() { return new class_2168(field_13995, method_51469(), this); }  // getCommandSource
}
