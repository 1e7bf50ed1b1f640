// Stand-in for Minecraft's SoundEvents (host): plain, only what this mod uses.
package net.minecraft;

/** The ids are inferred from how the mod uses each sound. */
public class class_3417 {
    public static final class_3414 field_14574 = of("block.glass.break");
    public static final class_3414 field_14600 = of("entity.arrow.shoot");
    public static final class_3414 field_14603 = of("entity.sheep.ambient");
    public static final class_3414 field_14625 = of("entity.player.attack.weak");
    public static final class_3414 field_14658 = of("entity.player.hurt");
    public static final class_3414 field_14706 = of("entity.player.attack.sweep");
    public static final class_3414 field_14709 = of("entity.player.burp");
    public static final class_3414 field_14730 = of("entity.sheep.hurt");
    public static final class_3414 field_14778 = of("entity.player.small_fall");
    public static final class_3414 field_14794 = of("entity.player.big_fall");
    public static final class_3414 field_14810 = of("entity.player.splash");
    public static final class_3414 field_14840 = of("entity.player.attack.strong");
    public static final class_3414 field_14870 = of("entity.sheep.step");
    public static final class_3414 field_14876 = of("entity.player.splash.high_speed");
    public static final class_3414 field_14904 = of("entity.player.death");
    public static final class_3414 field_14914 = of("entity.player.attack.nodamage");
    public static final class_3414 field_14941 = of("entity.illusioner.mirror_move");
    public static final class_3414 field_14998 = of("entity.player.swim");
    public static final class_3414 field_14999 = of("entity.player.attack.knockback");
    public static final class_3414 field_15016 = of("entity.player.attack.crit");
    public static final class_3414 field_15026 = of("block.stone.break");
    public static final class_3414 field_15197 = of("entity.item.pickup");
    public static final class_3414 field_15239 = of("entity.item.break");
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_26941 = of("block.amethyst_block.chime");
    public static final class_3414 field_26942 = of("block.amethyst_block.break");
    public static final class_3414 field_26945 = of("block.amethyst_block.place");
    public static final class_3414 field_26948 = of("block.amethyst_block.hit");
    public static final class_3414 field_26950 = of("block.amethyst_cluster.place");
    public static final class_3414 field_26979 = of("block.amethyst_cluster.break");
    public static final class_3414 field_26980 = of("block.amethyst_block.step");
    public static final class_3414 field_28973 = of("block.calcite.break");
    public static final class_3414 field_28976 = of("block.calcite.place");
    /**
     * Wraps an unregistered event in a direct holder, where Minecraft's sound event holders are
     * registry references.
     */
    public static final class_6880<class_3414> field_14883 = class_6880.method_40223(of("item.armor.equip_generic"));

    /**
     * Only creates the event; Minecraft's SoundEvents also registers each one in the sound event
     * registry.
     */
    private static class_3414 of(String path) { return class_3414.method_47908(class_2960.method_60655("minecraft", path)); }
}
