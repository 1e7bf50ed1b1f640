/*
 * When its update hook runs on the server, the effect passes the bearer to TrankTraeger.merken,
 * removes SCHRUMPF and clears the target of each class_1569 mob nearby that targets the bearer.
 */
package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_4081;

public class SchafEffect extends class_1291 {
    /**
     * The bearer's bounding box grows by this on every side, so the search area is a box, not a
     * sphere.
     */
    private static final double FORGET_RANGE = 48.0;

    protected SchafEffect(class_4081 category, int color) {
        super(category, color);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        // On the client this returns at once, so targets change only in the server world.
        if (entity.method_37908().field_9236) {
            return;
        }
        TrankTraeger.merken(entity);
        entity.method_6016(ModEffects.SCHRUMPF);
        // Feindliche Wesen im Umkreis vergessen den Träger als Ziel.
        for (class_1308 mob : entity.method_37908().method_8390(class_1308.class,
                entity.method_5829().method_1014(FORGET_RANGE),
                candidate -> candidate instanceof class_1569 && candidate.method_5968() == entity)) {
            mob.method_5980(null);
        }
    }
}
