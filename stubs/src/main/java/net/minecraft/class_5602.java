// Stand-in for Minecraft's EntityModelLayers (host): plain, only what this mod uses.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = layer("player", "main");  // PLAYER
    public static final class_5601 field_27581 = layer("player_slim", "main");  // PLAYER_SLIM
    public static final class_5601 field_27579 = layer("player", "inner_armor");  // PLAYER_INNER_ARMOR
    public static final class_5601 field_27580 = layer("player", "outer_armor");  // PLAYER_OUTER_ARMOR

    private static class_5601 layer(String id, String name) {
        return new class_5601(class_2960.method_60655("minecraft", id), name);
    }
}
