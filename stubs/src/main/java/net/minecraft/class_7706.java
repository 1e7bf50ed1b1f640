// Stand-in for Minecraft's ItemGroups (host): plain, only what this mod uses.
package net.minecraft;

/** The creative tabs the mod names, registered under their keys. */
public class class_7706 {
    public static final class_5321<class_1761> field_41060 = register("tools_and_utilities");  // TOOLS

    private static class_5321<class_1761> register(String id) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(id));
        class_2378.method_39197(class_7923.field_44687, key, new class_1761());
        return key;
    }
}
