package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Effect that heals by a fixed amount when applied and, on the server,
 * registers the entity with the potion handler.
 */
public class SuperEffect extends class_1291 {
    private final float extraHealth;

    protected SuperEffect(class_4081 category, int color, float extraHealth) {
        super(category, color);
        this.extraHealth = extraHealth;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        // Only registration is limited to the server; healing runs on both sides, and the
        // amplifier does not change the amount.
        if (!entity.method_37908().field_9236) TrankTraeger.merken(entity);
        entity.method_6025(extraHealth);
    }
}
