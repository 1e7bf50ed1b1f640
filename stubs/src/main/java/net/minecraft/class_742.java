// Stand-in for Minecraft's AbstractClientPlayerEntity (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** A player as the client sees it: its skin comes from the player list, else the default skin. */
public class class_742 extends class_1657 {
    public final class_638 field_17892;  // clientWorld

    public class_742(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
        this.field_17892 = world;
    }

    public class_8685 method_52814() {  // getSkinTextures
        class_634 handler = class_310.method_1551().method_1562();
        class_640 entry = handler == null ? null : handler.method_2871(method_5667());
        return entry == null ? class_1068.method_4648(method_5667()) : entry.method_52810();
    }
}
