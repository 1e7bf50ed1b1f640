package com.example.effect;

import com.example.TemplateMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_6880;

/**
 * Entfernt Effekte wie Milch, lässt aber die Effekte dieses Mods bestehen.
 */
public final class Milch {

    private Milch() {
    }

    /** Wäscht alle fremden Effekte ab. Gemeldet wird, ob einer entfernt wurde. */
    public static boolean abwaschen(class_1309 entity) {
        // Erst sammeln, dann entfernen, damit die Effektliste nicht beim Durchlaufen geändert wird
        List<class_6880<class_1291>> fremd = new ArrayList<>();
        // Only effects outside this mod's namespace are collected.
        for (class_1293 instance : entity.method_6026()) {
            if (!eigen(instance.method_5579())) {
                fremd.add(instance.method_5579());
            }
        }
        boolean etwas = false;
        for (class_6880<class_1291> effect : fremd) {
            // Every foreign effect is removed, and the result stays true once any single removal
            // succeeded.
            etwas |= entity.method_6016(effect);
        }
        return etwas;
    }

    /** Ob der Effekt aus dem Namensraum dieses Mods stammt. */
    public static boolean eigen(class_6880<class_1291> effect) {
        // An effect without a registry key counts as foreign and is washed off.
        return effect.method_40230()
                .map(key -> key.method_29177().method_12836().equals(TemplateMod.MOD_ID))
                .orElse(false);
    }
}
