// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (host): plain, only what this mod uses.
package net.minecraft;

/** An entity's new velocity. */
public record class_2743(int entityId, double velocityX, double velocityY, double velocityZ) implements class_2596<class_2602> {
    public class_2743(class_1297 entity) {
        this(entity.method_5628(), entity.method_18798().field_1352, entity.method_18798().field_1351, entity.method_18798().field_1350);
    }
}
