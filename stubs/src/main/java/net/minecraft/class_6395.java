// Stand-in for Minecraft's ClampedModelPredicateProvider (host): plain, only what this mod uses.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float method_27878(class_1799 stack, class_638 world, class_1309 entity, int seed);  // unclampedCall

    /** The value clamped to 0..1. */
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return class_3532.method_15363(method_27878(stack, world, entity, seed), 0.0F, 1.0F);
    }
}
