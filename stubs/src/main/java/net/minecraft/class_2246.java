// Stand-in for Minecraft's Blocks (host): plain, only what this mod uses.
package net.minecraft;

/** The fields the mod names have no yarn entry; each one's block is inferred from how it is used. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new Empty(class_4970.class_2251.method_9637().method_26250().method_9634().method_51371().method_42327()));  // AIR
    public static final class_2248 field_10340 = register("stone", solid(class_3620.field_16023, 1.5F, class_2498.field_11544));  // STONE
    public static final class_2248 field_10219 = register("grass_block", solid(class_3620.field_16000, 0.6F, class_2498.field_11529));  // GRASS_BLOCK
    public static final class_2248 field_10566 = register("dirt", solid(class_3620.field_16000, 0.5F, class_2498.field_11529));  // DIRT
    /** Host: the bottom layer of the world's flat ground. */
    public static final class_2248 BEDROCK = register("bedrock", solid(class_3620.field_16023, -1.0F, class_2498.field_11544));
    /**
     * This is a plain block with no axis property, unlike Minecraft's oak log, which is a pillar
     * block.
     */
    public static final class_2248 field_10431 = register("oak_log", solid(class_3620.field_15996, 2.0F, class_2498.field_11547));  // OAK_LOG
    public static final class_2248 field_10201 = register("diamond_block", solid(class_3620.field_15983, 5.0F, class_2498.field_11533));  // DIAMOND_BLOCK
    public static final class_2248 field_10382 = register("water", new Liquid(() -> class_3612.field_15910, class_3620.field_15977));  // WATER
    public static final class_2248 field_10164 = register("lava", new Liquid(() -> class_3612.field_15908, class_3620.field_15999));  // LAVA
    public static final class_2248 field_27159 = register("amethyst_block", solid(class_3620.field_16014, 1.5F, class_2498.field_27197));  // AMETHYST_BLOCK
    public static final class_2248 field_27161 = register("amethyst_cluster", bud());  // AMETHYST_CLUSTER
    public static final class_2248 field_27162 = register("large_amethyst_bud", bud());  // LARGE_AMETHYST_BUD
    public static final class_2248 field_27163 = register("medium_amethyst_bud", bud());  // MEDIUM_AMETHYST_BUD
    public static final class_2248 field_27164 = register("small_amethyst_bud", bud());  // SMALL_AMETHYST_BUD

    static {
        field_10431.tags.add(class_3481.field_15475);
        field_27159.tags.add(class_3481.field_29193);
    }

    private static class_2248 solid(class_3620 color, float strength, class_2498 sounds) {
        return new class_2248(class_4970.class_2251.method_9637().method_31710(color).method_9632(strength).method_9626(sounds));
    }

    /**
     * One plain full-cube block with light 1 and no facing or waterlogged property serves all four
     * buds, whereas Minecraft gives each bud and the cluster its own shape and lights of 1, 2, 4
     * and 5.
     */
    private static class_2248 bud() {
        return new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(1.5F)
                .method_9626(class_2498.field_27198).method_22488().method_9631(s -> 1));
    }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }

    /** Air: no shape at all. */
    static final class Empty extends class_2248 {
        Empty(class_4970.class_2251 s) { super(s); }
        @Override protected class_265 method_9530(class_2680 st, class_1922 w, class_2338 p, class_3726 c) { return class_259.method_1073(); }
        @Override protected class_2464 method_9604(class_2680 st) { return class_2464.field_11455; }
    }

    /** A fluid's block: no shape, replaceable, carries its still fluid. */
    static final class Liquid extends class_2248 {
        private final java.util.function.Supplier<class_3609> fluid;

        Liquid(java.util.function.Supplier<class_3609> fluid, class_3620 color) {
            super(class_4970.class_2251.method_9637().method_31710(color).method_9634().method_51371().method_42327().method_9632(100.0F));
            this.fluid = fluid;
        }
        @Override protected class_265 method_9530(class_2680 st, class_1922 w, class_2338 p, class_3726 c) { return class_259.method_1073(); }
        /**
         * With no level property, every fluid block here is a still source, whereas Minecraft's
         * fluid blocks hold a level from 0 to 15.
         */
        @Override protected class_3610 method_9545(class_2680 st) { return fluid.get().method_15729(false); }
        @Override protected class_2464 method_9604(class_2680 st) { return class_2464.field_11455; }
    }
}
