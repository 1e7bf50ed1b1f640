/*
 * Creates the recipe book item with a maximum stack size of one and puts it into the item registry
 * under the mod's own id when this class loads. register() then adds it to one creative item
 * group.
 */
package com.example.item;

import com.example.TemplateMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Hier werden Items registriert.
 */
public final class ModItems {

    public static final class_1792 REZEPTBUCH = class_2378.method_10230(
            class_7923.field_41178,
            TemplateMod.id("rezeptbuch"),
            new RezeptbuchItem(new class_1792.class_1793().method_7889(1))
    );

    private ModItems() {
    }

    /**
     * Call once during mod setup, because each call adds another listener and the book would then
     * appear twice in the group.
     */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(REZEPTBUCH));
    }
}
