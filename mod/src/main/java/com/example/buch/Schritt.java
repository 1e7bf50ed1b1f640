/*
 * Holds one mixing step as three stacks plus an optional hint text. Two factories let callers pass
 * a key string instead of a built class_2561.
 */
package com.example.buch;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** Eine Mischung: basis + zutat → ergebnis, mit optionaler Anmerkung. */
public record Schritt(class_1799 basis, class_1799 zutat, class_1799 ergebnis, class_2561 hinweis) {
    /**
     * Steps made here have a null hinweis, so readers of a Schritt must allow for that.
     */
    public static Schritt of(final class_1799 basis, final class_1799 zutat, final class_1799 ergebnis) {
        return new Schritt(basis, zutat, ergebnis, null);
    }

    public static Schritt of(final class_1799 basis,
                                final class_1799 zutat,
                                final class_1799 ergebnis,
                                final String hinweisKey) {
        return new Schritt(basis, zutat, ergebnis, class_2561.method_43471(hinweisKey));
    }
}
