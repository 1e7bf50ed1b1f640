// Stand-in for Minecraft's ServerChunkManager (host): plain, only what this mod uses.
package net.minecraft;

/** The world's chunk side: here only its entity trackers. */
public class class_3215 {
    public class_3898 field_17254;  // chunkLoadingManager

    public class_3215(class_3218 world) { this.field_17254 = new class_3898(world); }

    /** To everyone tracking the entity, and to the entity itself when it is a connected player. */
    public void method_18751(class_1297 entity, class_2596<?> packet) {  // sendToNearbyPlayers
        method_18754(entity, packet);
        if (entity instanceof class_3222 player && player.field_13987 != null) player.field_13987.method_14364(packet);
    }

    public void method_18754(class_1297 entity, class_2596<?> packet) {  // sendToOtherNearbyPlayers
        class_3898.class_3208 tracker = field_17254.field_18242.get(entity.method_5628());
        if (tracker != null) tracker.method_18730(packet);
    }

    public void method_12127() { field_17254.method_18727(); }  // tick
}
