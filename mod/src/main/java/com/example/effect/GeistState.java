package com.example.effect;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_8103;

/**
 * Abfragen rund um den Geist-Effekt.
 */
public final class GeistState {

    private GeistState() {
    }

    /** Ob der Schaden dem Angriff eines Wesens zuzurechnen ist. */
    public static boolean isEntityAttack(class_1282 source) {
        // Either check is enough: the damage source carries the tag, or its attacker is a living
        // entity.
        return source.method_48789(class_8103.field_42247)
                || source.method_5526() instanceof class_1309;
    }

    /** Ob das Wesen unter dem Geist-Effekt steht. */
    public static boolean hasGeist(class_1297 entity) {
        return entity instanceof class_1309 livingEntity
                && livingEntity.method_6059(ModEffects.GEIST);
    }

    /** Ob das Wesen schleicht und dabei unter dem Geist-Effekt steht. */
    public static boolean isPhasing(class_1297 entity) {
        // Both conditions are needed. The sneak check runs first and short-circuits the effect
        // lookup.
        return entity.method_5715() && hasGeist(entity);
    }
}
