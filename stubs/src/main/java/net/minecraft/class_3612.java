// Stand-in for Minecraft's Fluids (host): plain, only what this mod uses.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611.Empty();  // EMPTY
    public static final class_3609 field_15909 = new class_3609(false, 5, () -> class_2246.field_10382);  // FLOWING_WATER
    public static final class_3609 field_15910 = new class_3609(true, 5, () -> class_2246.field_10382);  // WATER
    /**
     * Lava's tick rate is fixed at 30 in this stub, while Minecraft's lava ticks every 10 in
     * ultrawarm dimensions.
     */
    public static final class_3609 field_15907 = new class_3609(false, 30, () -> class_2246.field_10164);  // FLOWING_LAVA
    public static final class_3609 field_15908 = new class_3609(true, 30, () -> class_2246.field_10164);  // LAVA

    static {
        field_15909.other = field_15910; field_15910.other = field_15909;
        field_15907.other = field_15908; field_15908.other = field_15907;
        tag(class_3486.field_15517, field_15909, field_15910);
        tag(class_3486.field_15518, field_15907, field_15908);
    }

    private static void tag(class_6862<class_3611> tag, class_3611... fluids) {
        if (tag != null) for (class_3611 f : fluids) f.tags.add(tag);
    }
}
