package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * The shrink effect. The shrinking itself happens in {@link SchrumpfKoerper}.
 */
public class SchrumpfEffect extends class_1291 {
    /**
     * @param category category of the effect
     * @param color    colour of the effect
     */
    protected SchrumpfEffect(class_4081 category, int color) {
        super(category, color);
    }

    /**
     * Server only: registers the entity with the potion handler and ends the sheep effect.
     */
    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        // Nothing happens on the client side.
        if (entity.method_37908().field_9236) return;
        TrankTraeger.merken(entity);
        // Removing SCHAF makes an active sheep morph start turning back on its next tick.
        entity.method_6016(ModEffects.SCHAF);
    }
}
