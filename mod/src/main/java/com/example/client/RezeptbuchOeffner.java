/*
 * Opens a new RezeptbuchScreen on the client through one static call; the private constructor
 * prevents instances.
 */
package com.example.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/** Öffnet den Rezeptbuch-Bildschirm. */
@Environment(EnvType.CLIENT)
public final class RezeptbuchOeffner {

    private RezeptbuchOeffner() {
    }

    public static void oeffnen() {
        class_310.method_1551().method_1507(new RezeptbuchScreen());
    }

}
