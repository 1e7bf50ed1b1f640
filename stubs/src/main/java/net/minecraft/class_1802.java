// Stand-in for Minecraft's Items (host): plain, only what this mod uses.
package net.minecraft;

/** The vanilla items the mod names, registered under minecraft ids. Ids marked (guess) are inferred from how the mod uses them. */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));  // AIR
    /**
     * In Minecraft the wool items, and the brewing stand below, are block items that place their
     * blocks and appear in the block-to-item map; here they are plain items tied to no block.
     */
    public static final class_1792 field_19044 = plain("white_wool");  // WHITE_WOOL
    public static final class_1792 field_19045 = plain("orange_wool");  // ORANGE_WOOL
    public static final class_1792 field_19046 = plain("magenta_wool");  // MAGENTA_WOOL
    public static final class_1792 field_19047 = plain("light_blue_wool");  // LIGHT_BLUE_WOOL
    public static final class_1792 field_19048 = plain("yellow_wool");  // YELLOW_WOOL
    public static final class_1792 field_19049 = plain("lime_wool");  // LIME_WOOL
    public static final class_1792 field_19050 = plain("pink_wool");  // PINK_WOOL
    public static final class_1792 field_19051 = plain("gray_wool");  // GRAY_WOOL
    public static final class_1792 field_19052 = plain("light_gray_wool");  // LIGHT_GRAY_WOOL
    public static final class_1792 field_19053 = plain("cyan_wool");  // CYAN_WOOL
    public static final class_1792 field_19054 = plain("purple_wool");  // PURPLE_WOOL
    public static final class_1792 field_19055 = plain("blue_wool");  // BLUE_WOOL
    public static final class_1792 field_19056 = plain("brown_wool");  // BROWN_WOOL
    public static final class_1792 field_19057 = plain("green_wool");  // GREEN_WOOL
    public static final class_1792 field_19058 = plain("red_wool");  // RED_WOOL
    public static final class_1792 field_19059 = plain("black_wool");  // BLACK_WOOL
    public static final class_1792 field_8740 = plain("brewing_stand");  // BREWING_STAND
    public static final class_1792 field_27063 = plain("amethyst_shard");  // AMETHYST_SHARD
    public static final class_1792 field_8054 = plain("gunpowder");  // GUNPOWDER
    public static final class_1792 field_8073 = plain("rabbit_foot");  // RABBIT_FOOT (guess)
    public static final class_1792 field_8103 = register("milk_bucket", new class_1805(new class_1792.class_1793().method_7889(1)));  // MILK_BUCKET
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));  // ARROW
    public static final class_1792 field_8087 = register("tipped_arrow", new class_1744(
            new class_1792.class_1793().method_57349(class_9334.field_49651, class_1844.field_49274)) {
        @Override public String method_7866(class_1799 stack) {
            return class_1842.method_8051(stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378(),
                    "item.minecraft.tipped_arrow.effect.");
        }
    });  // TIPPED_ARROW
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));  // BOW
    public static final class_1792 field_8399 = register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));  // CROSSBOW
    public static final class_1792 field_8255 = register("shield", new Shield(new class_1792.class_1793().method_7895(336)));  // SHIELD
    public static final class_1792 field_8574 = register("potion",
            new class_1812(new class_1792.class_1793().method_7889(1), "item.minecraft.potion.effect.", false));  // POTION
    public static final class_1792 field_8436 = register("splash_potion",
            new class_1812(new class_1792.class_1793().method_7889(1), "item.minecraft.splash_potion.effect.", true));  // SPLASH_POTION
    public static final class_1792 field_8150 = register("lingering_potion",
            new class_1812(new class_1792.class_1793().method_7889(1), "item.minecraft.lingering_potion.effect.", true));  // LINGERING_POTION
    /**
     * Minecraft gives the nether star an uncommon rarity and forces the enchantment glint through
     * a component; this stub gives it no components, so it shows no glint.
     */
    public static final class_1792 field_8397 = plain("nether_star");  // NETHER_STAR (guess)
    public static final class_1792 field_8449 = plain("ender_eye");  // ENDER_EYE
    public static final class_1792 field_8477 = plain("diamond");  // DIAMOND
    public static final class_1792 field_8511 = plain("spider_eye");  // SPIDER_EYE (guess)
    public static final class_1792 field_8601 = plain("glowstone_dust");  // GLOWSTONE_DUST
    public static final class_1792 field_8606 = plain("iron_ingot");  // IRON_INGOT (guess)
    /**
     * Minecraft's dragon breath has an uncommon rarity and leaves a glass bottle when used in
     * crafting; this stub sets neither.
     */
    public static final class_1792 field_8613 = plain("dragon_breath");  // DRAGON_BREATH
    /**
     * Minecraft stacks ender pearls to 16; this stub leaves them at the default 64.
     */
    public static final class_1792 field_8634 = plain("ender_pearl");  // ENDER_PEARL
    public static final class_1792 field_8695 = plain("gold_ingot");  // GOLD_INGOT
    public static final class_1792 field_8725 = plain("redstone");  // REDSTONE
    public static final class_1792 field_8748 = plain("fermented_spider_eye");  // FERMENTED_SPIDER_EYE (guess)
    public static final class_1792 field_8790 = plain("nether_wart");  // NETHER_WART
    public static final class_1792 field_8861 = plain("wheat");  // WHEAT

    // Host: a few vanilla items the mod does not name, for dressing, arming and feeding entities.
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1829(class_1834.IRON, new class_1792.class_1793()));
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", new class_1829(class_1834.DIAMOND, new class_1792.class_1793()));
    public static final class_1792 IRON_HELMET = register("iron_helmet", new class_1738(class_1304.field_6169, 2, 0, new class_1792.class_1793().method_7895(165)));
    public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", new class_1738(class_1304.field_6174, 6, 0, new class_1792.class_1793().method_7895(240)));
    public static final class_1792 DIAMOND_CHESTPLATE = register("diamond_chestplate", new class_1738(class_1304.field_6174, 8, 2, new class_1792.class_1793().method_7895(528)));
    public static final class_1792 BREAD = register("bread", new class_1792(new class_1792.class_1793().method_19265(new class_4174(5, 6.0F, false, 1.6F))));

    private static class_1792 plain(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }

    /** A shield: held up (blocking) while used, worn in the off hand. */
    private static final class Shield extends class_1792 implements class_5151 {
        Shield(class_1792.class_1793 settings) { super(settings); }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
            user.method_6019(hand);
            return class_1271.method_22428(user.method_5998(hand));
        }

        @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8949; }  // getUseAction
        @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }  // getMaxUseTime
        @Override public class_1304 method_7685() { return class_1304.field_6171; }  // getSlotType
    }
}
