package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_5253;
import net.minecraft.class_9334;

/**
 * Färbt Trankgegenstände nach ihrem Inhalt.
 *
 * <p>Flaschen mit einem Schrumpftrank bleiben ungefärbt.
 */
public final class TrankGlas {

	private TrankGlas() {
	}

	public static void register() {
		// Die drei Trankflaschen
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> tint(stack, tintIndex, true),
				class_1802.field_8574,
				class_1802.field_8436,
				class_1802.field_8150);

		// Gleiche Färbung, aber ohne Sonderfall für den Schrumpftrank
		ColorProviderRegistry.ITEM.register(
				(stack, tintIndex) -> tint(stack, tintIndex, false),
				class_1802.field_8087);
	}

	/**
	 * Farbe der Schicht {@code tintIndex}; nur die unterste wird nach dem Inhalt gefärbt.
	 *
	 * @param flasche        {@code true} für eine Trankflasche; dann bleibt ein Schrumpftrank
	 *                       ungefärbt
	 */
	private static int tint(class_1799 stack, int tintIndex, boolean flasche) {
		class_1844 contents = stack.method_57825(class_9334.field_49651,
				class_1844.field_49274);
		if (flasche && SchrumpfGlas.istSchrumpf(contents)) {
			// -1 leaves the texture untinted.
			return -1;
		}
		// Only layer 0 is coloured by the contents; higher layers stay untinted.
		if (tintIndex > 0) {
			return -1;
		}

		// Eine eigene Kristallfarbe geht der Trankfarbe vor.
		Integer kristall = KristallGlas.farbe(contents);
		return class_5253.class_5254.method_57174(kristall != null ? kristall : contents.method_8064());
	}
}
