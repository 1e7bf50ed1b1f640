// Stand-in for Minecraft's BlockSoundGroup (host): plain, only what this mod uses.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone");  // STONE
    public static final class_2498 field_11547 = new class_2498("wood");  // WOOD
    public static final class_2498 field_11529 = new class_2498("gravel");  // GRAVEL
    public static final class_2498 field_27203 = new class_2498("calcite");  // CALCITE
    public static final class_2498 field_27197 = new class_2498("amethyst_block");  // AMETHYST_BLOCK
    public static final class_2498 field_27198 = new class_2498("amethyst_cluster");  // AMETHYST_CLUSTER
    public static final class_2498 field_11533 = new class_2498("metal");  // METAL
    /**
     * Only break and place sounds are kept, with no getters, volume or pitch, unlike Minecraft's
     * sound groups, which also carry step, hit and fall sounds.
     */
    private final class_3414 breakSound, placeSound;

    private class_2498(String name) {
        breakSound = class_3414.method_47908(class_2960.method_60655("minecraft", "block." + name + ".break"));
        placeSound = class_3414.method_47908(class_2960.method_60655("minecraft", "block." + name + ".place"));
    }

}
