// Stand-in for Minecraft's BlockTags (host): plain, only what this mod uses.
package net.minecraft;

/** Block tag keys the mod tests; blocks carry their tags themselves. Names marked (guess) are inferred from the call sites. */
public class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("logs");  // LOGS (guess)
    public static final class_6862<class_2248> field_15487 = of("trapdoors");  // TRAPDOORS (guess)
    public static final class_6862<class_2248> field_15495 = of("doors");  // DOORS (guess)
    public static final class_6862<class_2248> field_15503 = of("flowers");  // FLOWERS (guess)
    public static final class_6862<class_2248> field_16443 = of("beds");  // BEDS (guess)
    public static final class_6862<class_2248> field_20339 = of("crops");  // CROPS (guess)
    public static final class_6862<class_2248> field_20341 = of("leaves");  // LEAVES (guess)
    public static final class_6862<class_2248> field_21952 = of("fire");  // FIRE
    public static final class_6862<class_2248> field_23062 = of("campfires");  // CAMPFIRES (guess)
    public static final class_6862<class_2248> field_25147 = of("fence_gates");  // FENCE_GATES (guess)
    public static final class_6862<class_2248> field_26983 = of("flower_pots");  // FLOWER_POTS (guess)
    public static final class_6862<class_2248> field_28988 = of("candles");  // CANDLES (guess)
    public static final class_6862<class_2248> field_28989 = of("candle_cakes");  // CANDLE_CAKES (guess)
    public static final class_6862<class_2248> field_29193 = of("crystal_sound_blocks");  // CRYSTAL_SOUND_BLOCKS (guess)
    public static final class_6862<class_2248> field_29195 = of("cauldrons");  // CAULDRONS (guess)
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel").bind("minecraft:dirt", "minecraft:grass_block", "minecraft:sand");  // SHOVEL_MINEABLE (guess: soft ground)
    public static final class_6862<class_2248> field_43170 = of("combination_step_sound_blocks");  // COMBINATION_STEP_SOUND_BLOCKS

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id));
    }
}
