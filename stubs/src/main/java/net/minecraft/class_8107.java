// Stand-in for Minecraft's DamageEffects (host): plain, only what this mod uses.
package net.minecraft;

/** Constant names are Yarn's: the mod names none of them. */
public enum class_8107 {
    HURT("hurt", "entity.player.hurt"), THORNS("thorns", "enchant.thorns.hit"), DROWNING("drowning", "entity.player.hurt_drown"),
    BURNING("burning", "entity.player.hurt_on_fire"), POKING("poking", "entity.player.hurt_sweet_berry_bush"),
    FREEZING("freezing", "entity.player.hurt_freeze");

    private final String id;
    private final class_3414 sound;

    class_8107(String id, String sound) { this.id = id; this.sound = class_3414.method_47908(class_2960.method_60655("minecraft", sound)); }

    public class_3414 method_48786() { return sound; }  // getSound
}
