package com.example.client;

import com.example.potion.ModPotions;

import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_3532;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

/**
 * Die Farbe des Kristalltranks.
 * <p>
 * Sie steht nicht in einer Tabelle, sondern wird aus der Zeit errechnet.
 */
public final class KristallGlas {

	/** Dauer eines Schimmerzyklus in Millisekunden. */
	private static final int MILLIS = 2400;
	/** Wie oft die Facetten je Zyklus aufblitzen. */
	private static final float FACETS = 7f;
	private static final float TWO_PI = (float) (Math.PI * 2.0);

	private static final Schliff AMETHYST = new Schliff(0x8B4FD1, 0xEADCFF);

	private static final Schliff DIAMANT = new Schliff(0x1F6FC4, 0xD6F4FF);

	private record Schliff(int deep, int bright) {
	}

	private KristallGlas() {
	}

	/**
	 * Die schimmernde RGB-Farbe, wenn die Inhalte ein Kristalltrank sind, sonst null.
	 */
	public static Integer farbe(class_1844 inhalte) {
		Schliff schliff = crystal(inhalte);
		return schliff == null ? null : shimmer(schliff);
	}

	/**
	 * Ob dieser Stapel ein Kristalltrank ist.
	 */
	public static boolean isCrystal(class_1799 stueck) {
		// The component may be absent, and crystal treats null as no crystal.
		return crystal(stueck.method_57824(class_9334.field_49651)) != null;
	}

	private static Schliff crystal(class_1844 inhalte) {
		if (inhalte == null) {
			return null;
		}
		// Contents without a potion give null and count as no crystal. The potion value is
		// compared by identity.
		class_1842 trank = inhalte.comp_2378().map(class_6880::comp_349).orElse(null);
		if (trank == ModPotions.KRISTALL.comp_349()) {
			return AMETHYST;
		}
		if (trank == ModPotions.DIAMANT_KRISTALL.comp_349()) {
			return DIAMANT;
		}
		return null;
	}

	/**
	 * Pendelt mit der Zeit zwischen tiefer und heller Farbe, dazu ein schnelleres Funkeln der Facetten.
	 */
	private static int shimmer(Schliff schliff) {
		// t runs from 0 to just under 1 over each 2400 ms, reaching 0.5 at 1200 ms.
		float t = (float) (class_156.method_658() % MILLIS) / MILLIS;
		float puls = 0.5f + 0.5f * class_3532.method_15362(t * TWO_PI);
		// The sparkle completes seven waves per cycle, about 343 ms each.
		float funkel = 0.5f + 0.5f * class_3532.method_15374(t * TWO_PI * FACETS);
		// Both waves lie between 0 and 1, so the blend weight stays between 0.10 and 0.90 and
		// neither colour ever shows pure.
		return blend(schliff.deep(), schliff.bright(), class_3532.method_15363(0.10f + 0.55f * puls + 0.25f * funkel, 0f, 1f));
	}

	/**
	 * Mischt beide Farben kanalweise.
	 */
	private static int blend(int deep, int bright, float t) {
		int r = channel(deep, 16, bright, t);
		int g = channel(deep, 8, bright, t);
		int b = channel(deep, 0, bright, t);
		// No alpha bits are set; the result is plain RGB.
		return (r << 16) | (g << 8) | b;
	}

	private static int channel(int deep, int shift, int bright, float t) {
		int d = (deep >> shift) & 0xFF;
		int b = (bright >> shift) & 0xFF;
		// Example: channels 0x8B and 0xEA at t = 0.5 give 139 + 47.5, which rounds to 187.
		return class_3532.method_15340(Math.round(d + (b - d) * t), 0, 255);
	}
}
