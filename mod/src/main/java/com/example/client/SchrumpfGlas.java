/*
 * Registers a model predicate named schrumpf on three potion-bottle items that yields 1 when a
 * stack holds one of the three shrink potions and 0 otherwise. The check itself, istSchrumpf, is
 * public, and TrankGlas reuses it to leave such bottles uncoloured.
 */
package com.example.client;

import com.example.TemplateMod;
import com.example.potion.ModPotions;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

/**
 * Meldet den Trankmodellen über das Prädikat {@code schrumpf}, ob sie einen Schrumpftrank
 * enthalten.
 */
public final class SchrumpfGlas {

	private static final class_2960 FRAGE = TemplateMod.id("schrumpf");

	private SchrumpfGlas() {
	}

	public static void register() {
		for (class_1792 glas : new class_1792[] {
				class_1802.field_8574,
				class_1802.field_8436,
				class_1802.field_8150
		}) {
			// The stack's potion contents are read with a default contents value as fallback, so a
			// bottle with no potion data reports 0.
			class_5272.method_27879(glas, FRAGE, (stack, world, entity, seed) ->
					istSchrumpf(stack.method_57825(class_9334.field_49651, class_1844.field_49274))
							? 1f
							: 0f);
		}
	}

	/**
	 * Ob der Inhalt einer der drei Schrumpftränke ist.
	 */
	public static boolean istSchrumpf(class_1844 contents) {
		if (contents == null) {
			return false;
		}
		// Contents without a potion map to null, which equals none of the three, so the result is
		// false.
		class_1842 potion = contents.comp_2378().map(class_6880::comp_349).orElse(null);
		return potion == ModPotions.SCHRUMPF.comp_349()
				|| potion == ModPotions.LONG_SCHRUMPF.comp_349()
				|| potion == ModPotions.EWIG_SCHRUMPF.comp_349();
	}
}
