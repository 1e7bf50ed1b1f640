// Stand-in for Minecraft's DamageType (host): plain, only what this mod uses.
package net.minecraft;

/** A kind of damage: message id, hunger it costs and the hurt-sound effects. */
public record class_8110(String comp_1242, float comp_1244, class_8107 comp_1245) {  // msgId, exhaustion, effects
    public class_8110(String msgId, float exhaustion) { this(msgId, exhaustion, class_8107.HURT); }
}
