// Stand-in for Minecraft's EntityAnimationS2CPacket (host): plain, only what this mod uses.
package net.minecraft;

/** An entity plays an animation (0 swing main hand, 1 wake up, 3 swing off hand, 4 crit, 5 enchanted hit). */
public record class_2616(int entityId, int animation) implements class_2596<class_2602> {
    public class_2616(class_1297 entity, int animation) { this(entity.method_5628(), animation); }
}
