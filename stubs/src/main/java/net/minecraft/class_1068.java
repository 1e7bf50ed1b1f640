// Stand-in for Minecraft's DefaultSkinHelper (host): plain, only what this mod uses.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
    private static final class_8685 STEVE = new class_8685(
            class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"), class_8685.class_7920.field_41123);
    private static final class_8685 ALEX = new class_8685(
            class_2960.method_60655("minecraft", "textures/entity/player/slim/alex.png"), class_8685.class_7920.field_41122);

    /** The default skin picked by the uuid: even hash wide, odd hash slim. */
    public static class_8685 method_4648(UUID uuid) {  // getSkinTextures
        return Math.floorMod(uuid.hashCode(), 2) == 0 ? STEVE : ALEX;
    }
}
