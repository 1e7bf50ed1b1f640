package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_4081;

/**
 * Der Tarntrank laesst Monster, die seinem Traeger gerade nachjagen, ihr
 * Ziel verlieren.
 */
public class TarnEffect extends class_1291 {
    /** Reichweite, in der verfolgende Monster ihr Ziel verlieren. */
    private static final double FORGET_RANGE = 48.0;

    protected TarnEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        // Returns early when field_9236 is set, the same flag TrankTraeger.merken checks before
        // tracking.
        if (entity.method_37908().field_9236) {
            return;
        }

        // The box grows by 48 on every side. Only class_1569 monsters whose current target is
        // exactly this entity are matched.
        var watchers = entity.method_37908().method_8390(
                class_1308.class,
                entity.method_5829().method_1014(FORGET_RANGE),
                watcher -> watcher instanceof class_1569 && watcher.method_5968() == entity);

        for (class_1308 watcher : watchers) {
            // Runs on every effect call, so a monster that picks the target again loses it on the
            // next call.
            watcher.method_5980(null);
        }
    }
}
