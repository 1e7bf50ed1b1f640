// Stand-in for Minecraft's DamageTypeTags (host): plain, only what this mod uses.
package net.minecraft;

/** Damage type tags with their vanilla members. Names marked (guess) are inferred from the call sites. */
public class class_8103 {
    public static final class_6862<class_8110> field_42242 = of("bypasses_invulnerability").bind("minecraft:out_of_world", "minecraft:generic_kill");  // BYPASSES_INVULNERABILITY (guess)
    public static final class_6862<class_8110> field_42247 = of("is_projectile").bind("minecraft:arrow", "minecraft:trident", "minecraft:mob_projectile",
            "minecraft:fireball", "minecraft:unattributed_fireball", "minecraft:wither_skull", "minecraft:thrown", "minecraft:spit", "minecraft:wind_charge");  // IS_PROJECTILE
    public static final class_6862<class_8110> field_42249 = of("is_explosion").bind("minecraft:explosion", "minecraft:player_explosion",
            "minecraft:fireworks", "minecraft:bad_respawn_point");  // IS_EXPLOSION (guess)
    public static final class_6862<class_8110> field_42251 = of("is_drowning").bind("minecraft:drown");  // IS_DROWNING (guess)

    private static class_6862<class_8110> of(String id) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(id));
    }
}
