/*
 * Creates the mod's potions as static fields and links them with brewing recipes. Each field
 * initializer calls the private register(String, Potion), so every potion enters the potion
 * registry in textual order as soon as the class loads. The public register() only adds a
 * callback. When the brewing registry is built, that callback chains ingredients from vanilla base
 * potions to these entries, and most lines then branch into long, strong, endless or anti
 * variants.
 */
package com.example.potion;

import com.example.TemplateMod;
import com.example.effect.ModEffects;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Registriert die Tränke des Mods und ihre Braurezepte.
 */
public final class ModPotions {
    /**
     * Durations are in game ticks at 20 per second, so 20 * 60 * 5 = 6000 ticks.
     */
    private static final int BASE_DURATION = 20 * 60 * 5; // 5 Minuten
	/**
	 * 20 * 60 * 10 = 12000 ticks, twice the base.
	 */
	private static final int LONG_DURATION = 20 * 60 * 10;
	/**
	 * 20 * 150 = 3000 ticks, half the base time, paired with a higher amplifier.
	 */
	private static final int STRONG_DURATION = 20 * 150; // 2:30 Minuten
    /**
     * 20 * 30 = 600 ticks; DIAMOND_POTION uses it as well as CHAOS.
     */
    private static final int CHAOS_DURATION = 20 * 30; // 30 Sekunden

	/**
	 * Entry potion of the Geist line; it carries a vanilla effect rather than a mod effect.
	 */
	public static final class_6880<class_1842> DIAMOND_POTION = register(
			"diamond_potion", new class_1842("diamond_potion",
					new class_1293(class_1294.field_5924, CHAOS_DURATION)));

    public static final class_6880<class_1842> GEIST = register(
            "geist", new class_1842("geist",
                    new class_1293(ModEffects.GEIST, BASE_DURATION)));
    /**
     * Keeps the base name "geist" so it shares its displayed name with GEIST while getting its own
     * registry id.
     */
    public static final class_6880<class_1842> LONG_GEIST = register(
            "long_geist", new class_1842("geist",
                    new class_1293(ModEffects.GEIST, LONG_DURATION)));
    /**
     * Amplifier 1 is effect level II, so this variant trades duration for strength.
     */
    public static final class_6880<class_1842> STRONG_GEIST = register(
            "strong_geist", new class_1842("geist",
                    new class_1293(ModEffects.GEIST, STRONG_DURATION, 1)));

    /**
     * Only the effect is passed, so duration and amplifier take the constructor defaults;
     * WAECHTER_KLON and the anti potions work the same way.
     */
    public static final class_6880<class_1842> KLON = register(
            "klon", new class_1842("klon",
                    new class_1293(ModEffects.KLON)));
    public static final class_6880<class_1842> WAECHTER_KLON = register(
            "waechter_klon", new class_1842("waechter_klon",
                    new class_1293(ModEffects.WAECHTER_KLON)));

	public static final class_6880<class_1842> TARN = register(
			"tarn", new class_1842("tarn",
            new class_1293(ModEffects.TARN, BASE_DURATION)));

	/**
	 * Bundles four effects at BASE_DURATION: three vanilla effects at amplifier 1 and the mod's
	 * SUPER effect at amplifier 0.
	 */
	public static final class_6880<class_1842> SUPER = register(
			"super", new class_1842("super",
					new class_1293(class_1294.field_5904, BASE_DURATION, 1),
					new class_1293(class_1294.field_5910, BASE_DURATION, 1),
                    new class_1293(class_1294.field_5914, BASE_DURATION, 1),
					new class_1293(ModEffects.SUPER, BASE_DURATION)));

	public static final class_6880<class_1842> CHAOS = register(
			"chaos", new class_1842("chaos",
					new class_1293(ModEffects.CHAOS, CHAOS_DURATION)));

    // --- KRISTALLPANZER ---
	public static final class_6880<class_1842> KRISTALL = register(
			"kristall", new class_1842("kristall",
                    new class_1293(ModEffects.KRISTALL, -1, 0, false, false, true)));
	/**
	 * A duration of -1 makes the effect unending; the flags turn off ambient mode and particles
	 * but keep the HUD icon, as in KRISTALL.
	 */
	public static final class_6880<class_1842> DIAMANT_KRISTALL = register(
			"diamant_kristall", new class_1842("diamant_kristall",
                    new class_1293(ModEffects.DIAMANT_KRISTALL, -1, 0, false, false, true)));

	/**
	 * Both KRISTALL and DIAMANT_KRISTALL can be brewed into this potion.
	 */
	public static final class_6880<class_1842> ANTI_KRISTALL = register(
			"anti_kristall", new class_1842("anti_kristall",
                    new class_1293(ModEffects.ANTI_KRISTALL)));

    // --- SCHRUMPFEN ---
    public static final class_6880<class_1842> SCHRUMPF = register(
            "schrumpf", new class_1842("schrumpf",
                    new class_1293(ModEffects.SCHRUMPF, BASE_DURATION, 0, false, false, true)));

    public static final class_6880<class_1842> LONG_SCHRUMPF = register(
            "long_schrumpf", new class_1842("schrumpf",
                    new class_1293(ModEffects.SCHRUMPF, LONG_DURATION, 0, false, false, true)));

	/**
	 * Same effect as SCHRUMPF with -1 duration, but with its own base name, unlike LONG_SCHRUMPF.
	 */
	public static final class_6880<class_1842> EWIG_SCHRUMPF = register(
			"ewig_schrumpf", new class_1842("ewig_schrumpf",
                    new class_1293(ModEffects.SCHRUMPF, -1, 0, false, false, true)));

	public static final class_6880<class_1842> ANTI_SCHRUMPF = register(
			"anti_schrumpf", new class_1842("anti_schrumpf",
                    new class_1293(ModEffects.ANTI_SCHRUMPF)));

    // --- SCHAF ---
    private static final class_1792[] WOOL = {
            class_1802.field_19044, class_1802.field_19045, class_1802.field_19046, class_1802.field_19047,
            class_1802.field_19048, class_1802.field_19049, class_1802.field_19050, class_1802.field_19051,
            class_1802.field_19052, class_1802.field_19053, class_1802.field_19054, class_1802.field_19055,
            class_1802.field_19056, class_1802.field_19057, class_1802.field_19058, class_1802.field_19059
    };

    /**
     * Brewed from any of the sixteen WOOL items; particles are hidden and the icon is shown.
     */
    public static final class_6880<class_1842> SCHAF = register(
            "schaf", new class_1842("schaf",
                    new class_1293(ModEffects.SCHAF, BASE_DURATION, 0, false, false, true)));

    public static final class_6880<class_1842> LONG_SCHAF = register(
            "long_schaf", new class_1842("schaf",
                    new class_1293(ModEffects.SCHAF, LONG_DURATION, 0, false, false, true)));

    public static final class_6880<class_1842> EWIG_SCHAF = register(
            "ewig_schaf", new class_1842("ewig_schaf",
                    new class_1293(ModEffects.SCHAF, -1, 0, false, false, true)));

    public static final class_6880<class_1842> ANTI_SCHAF = register(
            "anti_schaf", new class_1842("anti_schaf",
                    new class_1293(ModEffects.ANTI_SCHAF)));

    /**
     * The class is never instantiated and holds only static members.
     */
    private ModPotions() {
    }

	/**
	 * Calling this method also loads the class, and loading the class runs the field initializers
	 * that register the potions; the method itself only hooks up the recipes.
	 */
	public static void register() {
		// Each invocation of the callback adds the full recipe set to the builder it receives.
		FabricBrewingRecipeRegistryBuilder.BUILD.register(builder -> {
			// Zutaten mit denen man einen ersten Trank erhält
			builder.method_59705(class_1847.field_8999, class_1802.field_8477, DIAMOND_POTION);
			// Weitere Zutaten um den Trank zu verändern
			builder.method_59705(DIAMOND_POTION, class_1802.field_8634, GEIST);
			// This is the ingredient that turned DIAMOND_POTION into GEIST, so brewing it into
			// GEIST again gives LONG_GEIST.
			builder.method_59705(GEIST, class_1802.field_8634, LONG_GEIST);
			builder.method_59705(GEIST, class_1802.field_8601, STRONG_GEIST);
			builder.method_59705(GEIST, class_1802.field_8449, KLON);
			// WAECHTER_KLON comes only from KLON, which comes from GEIST, so it takes three brews
			// after DIAMOND_POTION.
			builder.method_59705(KLON, class_1802.field_8606, WAECHTER_KLON);
			// Basistrank für die Tarn-Reihe
			builder.method_59705(class_1847.field_8999, class_1802.field_8511, class_1847.field_8982);
			// Und nun wieder für komplexe Verwandlung Alternativzutaten
			builder.method_59705(class_1847.field_8982, class_1802.field_8397, TARN);
			builder.method_59705(TARN, class_1802.field_8695, SUPER);
			// The CHAOS ingredient also turns field_8999 into KRISTALL; the recipes are told apart
			// by their input potion.
			builder.method_59705(TARN, class_1802.field_27063, CHAOS);

			// Und nun für Kristallpanzer & Co
			builder.method_59705(class_1847.field_8999, class_1802.field_27063, KRISTALL);
			// The ingredient that starts DIAMOND_POTION from field_8999 upgrades KRISTALL here,
			// because the input differs.
			builder.method_59705(KRISTALL, class_1802.field_8477, DIAMANT_KRISTALL);
			builder.method_59705(KRISTALL, class_1802.field_8103, ANTI_KRISTALL);
			// This is a second route to ANTI_KRISTALL, so either armour variant can be
			// neutralised.
			builder.method_59705(DIAMANT_KRISTALL, class_1802.field_8103, ANTI_KRISTALL);

			// Jetzt noch für Schrumpfen
			builder.method_59705(KRISTALL, class_1802.field_8073, SCHRUMPF);
			// SCHRUMPF branches off KRISTALL, not off a base potion, so shrinking needs KRISTALL
			// first.
			builder.method_59705(SCHRUMPF, class_1802.field_8725, LONG_SCHRUMPF);
			builder.method_59705(SCHRUMPF, class_1802.field_8397, EWIG_SCHRUMPF);
			// EWIG_SCHRUMPF can be reached from SCHRUMPF or LONG_SCHRUMPF with the same
			// ingredient, so the long step is optional.
			builder.method_59705(LONG_SCHRUMPF, class_1802.field_8397, EWIG_SCHRUMPF);
			builder.method_59705(SCHRUMPF, class_1802.field_8103, ANTI_SCHRUMPF);
			builder.method_59705(LONG_SCHRUMPF, class_1802.field_8103, ANTI_SCHRUMPF);
			// ANTI_SCHRUMPF accepts each of the three stages of the line as input.
			builder.method_59705(EWIG_SCHRUMPF, class_1802.field_8103, ANTI_SCHRUMPF);

			// Und jetzt endlich das Schaf
			builder.method_59705(class_1847.field_8999, class_1802.field_8748, class_1847.field_8975);
			// One recipe per wool item, sixteen in all, each with the same input and output, so
			// any of them yields SCHAF.
			for (class_1792 wool : WOOL) {
                builder.method_59705(class_1847.field_8975, wool, SCHAF);
            }
            // The Schaf line mirrors the Schrumpf line and reuses its ingredients for the long,
            // endless and anti steps.
            builder.method_59705(SCHAF, class_1802.field_8725, LONG_SCHAF);
            builder.method_59705(SCHAF, class_1802.field_8397, EWIG_SCHAF);
            builder.method_59705(LONG_SCHAF, class_1802.field_8397, EWIG_SCHAF);
            builder.method_59705(SCHAF, class_1802.field_8103, ANTI_SCHAF);
            builder.method_59705(LONG_SCHAF, class_1802.field_8103, ANTI_SCHAF);
            builder.method_59705(EWIG_SCHAF, class_1802.field_8103, ANTI_SCHAF);
        });
    }

    /**
     * Registers the potion under the mod namespace through TemplateMod.id and returns the registry
     * entry that the fields and the brewing recipes refer to.
     */
    private static class_6880<class_1842> register(String path, class_1842 potion) {
        return class_2378.method_47985(class_7923.field_41179, TemplateMod.id(path), potion);
    }
}
