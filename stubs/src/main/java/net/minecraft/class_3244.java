// Stand-in for Minecraft's ServerPlayNetworkHandler (host): plain, only what this mod uses.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server end of one player's connection: packets sent to the client, moves the client reports. */
public class class_3244 extends class_8609 implements class_5629 {
    private final MinecraftServer server;
    public class_3222 field_14140;  // player

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    @Override public class_3222 method_32311() { return field_14140; }  // getPlayer

    /** Host: the client moved its player to (x, y, z); the server refuses a move into blocks the player was not already in. */
    public boolean onPlayerMove(double x, double y, double z) {
        if (method_20630(field_14140.method_37908(), field_14140.method_5829(), x, y, z)) return false;
        field_14140.method_5814(x, y, z);
        return true;
    }

    /** Whether the player's box, moved to (x, y, z), overlaps a block collision box that box did not overlap. */
    private boolean method_20630(class_4538 world, class_238 box, double x, double y, double z) {  // isPlayerNotCollidingWithBlocks
        class_238 moved = box.method_989(x - field_14140.method_23317(), y - field_14140.method_23318(), z - field_14140.method_23321())
                .method_1011(1.0E-5);
        class_238 before = box.method_1011(1.0E-5);
        for (class_265 shape : world.method_20812(field_14140, moved)) {
            for (class_238 part : shape.method_1090()) {
                if (part.method_994(moved) && !part.method_994(before)) return true;
            }
        }
        return false;
    }
}
