// Stand-in for Minecraft's HungerManager (host): plain, only what this mod uses.
package net.minecraft;

/** Food level, saturation and exhaustion: every 4 exhaustion costs saturation, then food. */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;

    /**
     * Minecraft's update also heals from a well-filled food bar, deals starvation damage and
     * spares food on peaceful; this stub only spends exhaustion on saturation, then food.
     */
    public void method_7588(class_1657 player) {  // update
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    public void method_7585(int food, float saturation) {  // add
        foodLevel = Math.max(0, Math.min(food + foodLevel, 20));
        saturationLevel = Math.max(0.0F, Math.min(saturation + saturationLevel, foodLevel));
    }

    public void method_7579(class_4174 food) { method_7585(food.comp_2491(), food.comp_2492()); }  // eat
    public void method_7583(float amount) { exhaustion = Math.min(exhaustion + amount, 40.0F); }  // addExhaustion
    public void method_35218(float exhaustion) { this.exhaustion = exhaustion; }  // setExhaustion
    public float method_35219() { return exhaustion; }  // getExhaustion
    public int method_7586() { return foodLevel; }  // getFoodLevel
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }  // setFoodLevel
    public float method_7589() { return saturationLevel; }  // getSaturationLevel

    public void method_7584(class_2487 nbt) {  // readNbt
        if (!nbt.method_10545("foodLevel")) return;
        foodLevel = nbt.method_10550("foodLevel");
        saturationLevel = nbt.method_10583("foodSaturationLevel");
        exhaustion = nbt.method_10583("foodExhaustionLevel");
    }

    public void method_7582(class_2487 nbt) {  // writeNbt
        nbt.method_10569("foodLevel", foodLevel);
        nbt.method_10548("foodSaturationLevel", saturationLevel);
        nbt.method_10548("foodExhaustionLevel", exhaustion);
    }
}
