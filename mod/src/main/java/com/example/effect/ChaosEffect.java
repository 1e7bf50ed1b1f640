/*
 * A status effect whose per-step hook plays a sound at the affected entity's position, and only on
 * the server side.
 */
package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

/**
 * Chaos — spielt bei jedem Wirkungsschritt auf dem Server ein Geräusch am
 * Betroffenen ab.
 */
public class ChaosEffect extends class_1291 {

    protected ChaosEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        class_1937 world = entity.method_37908();
        // The hook returns early while the world's client flag is set, so only the server issues
        // the sound.
        if (world.field_9236) {
            return;
        }
        // Volume 1.0 and pitch 0.8 at the entity's current coordinates.
        world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                class_3417.field_26980, class_3419.field_15248,
                1.0f, 0.8f);
    }
}
