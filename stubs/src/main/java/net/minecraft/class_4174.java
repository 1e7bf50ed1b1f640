// Stand-in for Minecraft's FoodComponent (host): plain, only what this mod uses.
package net.minecraft;

/** What eating an item gives: hunger points, saturation, and how long it takes. */
public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, float comp_2494) {  // nutrition, saturation, canAlwaysEat, eatSeconds
    public int eatTicks() { return (int) (comp_2494 * 20.0F); }

    static class_2520 toNbt(class_4174 food) {
        class_2487 nbt = new class_2487();
        nbt.method_10569("nutrition", food.comp_2491);
        nbt.method_10548("saturation", food.comp_2492);
        nbt.method_10556("can_always_eat", food.comp_2493);
        nbt.method_10548("eat_seconds", food.comp_2494);
        return nbt;
    }

    static class_4174 fromNbt(class_2520 nbt) {
        class_2487 c = (class_2487) nbt;
        return new class_4174(c.method_10550("nutrition"), c.method_10583("saturation"), c.method_10577("can_always_eat"),
                c.method_10583("eat_seconds"));
    }
}
