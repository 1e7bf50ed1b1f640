/*
 * Sorts item stacks into the tool kinds a clone uses and scores them. passt tests whether a stack
 * fits a kind by item tag or item identity, and wert ranks stacks of that kind. The score comes
 * from attack damage, mining speed against one block, the size of the enchantment component, food
 * data, or a fixed value for healing potions.
 */
package com.example.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1831;
import net.minecraft.class_1844;
import net.minecraft.class_2246;
import net.minecraft.class_3489;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/**
 * Werkzeugarten eines Klons: welche Gegenstände dazu passen und wie gut sie sind.
 */
public enum KlonWerkzeug {
    WAFFE,
    SPITZHACKE,
    AXT,
    SCHAUFEL,
    BOGEN,
    ESSEN;

    /** Ob der Gegenstand zu dieser Werkzeugart gehört. */
    public boolean passt(class_1799 stack) {
        return switch (this) {
            // Either tag counts, so a stack tagged field_42612 fits both WAFFE and AXT.
            case WAFFE -> stack.method_31573(class_3489.field_42611) || stack.method_31573(class_3489.field_42612);
            case SPITZHACKE -> stack.method_31573(class_3489.field_42614);
            case AXT -> stack.method_31573(class_3489.field_42612);
            case SCHAUFEL -> stack.method_31573(class_3489.field_42615);
            case BOGEN -> stack.method_31574(class_1802.field_8102);
            case ESSEN -> stack.method_57826(class_9334.field_50075) || heiltrank(stack);
        };
    }

    /** Wie gut der Gegenstand für diese Werkzeugart ist; ein leerer Stapel ist 0 wert. */
    public double wert(class_1799 stack) {
        if (stack.method_7960()) return 0.0;
        return switch (this) {
            // Adds the material's attack value for class_1831 items and 1.0 for the field_42611
            // tag, so any other item scores 0 or 1.
            case WAFFE -> (stack.method_7909() instanceof class_1831 geschmiedet
                ? geschmiedet.method_8022().method_8028() : 0.0)
                + (stack.method_31573(class_3489.field_42611) ? 1.0 : 0.0);
            // Each digging kind is scored by its mining speed against one fixed block state.
            case SPITZHACKE -> stack.method_7924(class_2246.field_10340.method_9564());
            case AXT -> stack.method_7924(class_2246.field_10431.method_9564());
            case SCHAUFEL -> stack.method_7924(class_2246.field_10566.method_9564());
            // One plus the size of the enchantment component, so a bow without enchantments scores
            // 1.0.
            case BOGEN -> 1.0 + stack.method_58657().method_57541();
            // Heiltränke gehen jeder Nahrung vor.
            case ESSEN -> heiltrank(stack) ? 24.0 : nahrung(stack);
        };
    }

    private static double nahrung(class_1799 stack) {
        class_4174 essen = stack.method_57824(class_9334.field_50075);
        // A stack without food data scores 0.
        return essen == null ? 0.0 : (double) essen.comp_2491();
    }

    /** Ein Trank mit einer der beiden heilenden Wirkungen. */
    private static boolean heiltrank(class_1799 stack) {
        if (!stack.method_31574(class_1802.field_8574)) return false;
        class_1844 inhalt = stack.method_57824(class_9334.field_49651);
        if (inhalt == null) return false;
        for (class_1293 wirkung : inhalt.method_57397()) {
            // Effects are matched by comparing their registry values with the two healing effects,
            // and the first match ends the search.
            if (wirkung.method_5579().comp_349() == class_1294.field_5915.comp_349()
                || wirkung.method_5579().comp_349() == class_1294.field_5924.comp_349()) {
                return true;
            }
        }
        return false;
    }
}
