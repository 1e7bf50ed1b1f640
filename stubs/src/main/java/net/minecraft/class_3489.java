// Stand-in for Minecraft's ItemTags (host): plain, only what this mod uses.
package net.minecraft;

/** Item tag keys with the members this host knows. */
public class class_3489 {
    public static final class_6862<class_1792> field_18317 = of("arrows").bind("minecraft:arrow", "minecraft:tipped_arrow");  // ARROWS
    public static final class_6862<class_1792> field_42611 = of("swords").bind("minecraft:iron_sword", "minecraft:diamond_sword");  // SWORDS
    public static final class_6862<class_1792> field_42612 = of("axes");  // AXES
    public static final class_6862<class_1792> field_42614 = of("pickaxes");  // PICKAXES
    public static final class_6862<class_1792> field_42615 = of("shovels");  // SHOVELS

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id));
    }
}
