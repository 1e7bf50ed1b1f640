// Stand-in for Minecraft's DamageTiltS2CPacket (host): plain, only what this mod uses.
package net.minecraft;

/** A hurt entity tilts (the client shows the hit). */
public record class_8043(int entityId, float yaw) implements class_2596<class_2602> {
    public class_8043(class_1309 entity) { this(entity.method_5628(), entity.method_36454()); }
}
