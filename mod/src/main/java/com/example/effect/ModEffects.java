package com.example.effect;

import com.example.TemplateMod;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** Registriert die eigenen Effekte der Mod. */
public final class ModEffects {

    /** Farbe des Geisttrank-Effekts — kräftiges Cyan. */
    public static final int GEIST_COLOR = 0x00BFFF;

    /** Der Geist-Trank-Effekt. */
    public static final class_6880<class_1291> GEIST =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("geist_effekt"),
                    new GeistEffect(class_4081.field_18271, GEIST_COLOR));

    /** Farbe des Klontrank-Effekts. */
    public static final int KLON_COLOR = 0x2FE39B;

    /** Der Klon-Trank-Effekt. */
    public static final class_6880<class_1291> KLON =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("klon_effekt"),
                    new KlonEffect(class_4081.field_18271, KLON_COLOR, false));

    /** Farbe des Wächter-Klon-Effekts. */
    public static final int WAECHTER_KLON_COLOR = 0xE8E4D0;

    /** Der Wächter-Klon-Effekt. */
    public static final class_6880<class_1291> WAECHTER_KLON =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("waechter_klon_effekt"),
                    new KlonEffect(class_4081.field_18271, WAECHTER_KLON_COLOR, true));

    /** Farbe des Tarn-Effekts. */
    public static final int TARN_COLOR = 0x6E7B4E;

    /** Der Tarn-Effekt. */
    public static final class_6880<class_1291> TARN =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("tarn_effekt"),
                    new TarnEffect(class_4081.field_18271, TARN_COLOR));

    /** Farbe des Super-Effekts. */
    public static final int SUPER_COLOR = 0xFFC530;

    /** Stufe des Gesundheitsbonus des Super-Effekts. */
    public static final int SUPER_HEALTH_BOOST_AMPLIFIER = 1;

    /** Der Super-Effekt. */
    public static final class_6880<class_1291> SUPER =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("super_effekt"),
                    new SuperEffect(class_4081.field_18271, SUPER_COLOR, 8.0F));

    /** Farbe des Chaos-Trank-Effekts. */
    public static final int CHAOS_COLOR = 0x9A5CC6;

    /** Der Chaos-Trank-Effekt. */
    public static final class_6880<class_1291> CHAOS =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("chaos_effekt"),
                    new ChaosEffect(class_4081.field_18272, CHAOS_COLOR));

    /** Farbe des Kristall-Effekts. */
    public static final int KRISTALL_COLOR = 0xC49BF0;

    /** Zusätzliche maximale Gesundheit (in halben Herzen) durch den Kristall-Effekt. */
    public static final double KRISTALL_EXTRA_HEALTH = 4.0;

    /** Zusätzliche maximale Gesundheit (in halben Herzen) durch den Diamant-Kristall-Effekt. */
    public static final double DIAMANT_KRISTALL_EXTRA_HEALTH = 20.0;

    /** Zusätzlicher Schadensmultiplikator durch den Diamant-Kristall-Effekt. */
    public static final double DIAMANT_KRISTALL_EXTRA_DAMAGE = 0.5;

    /** Kristall-Effekt: erhöht die maximale Gesundheit. */
    public static final class_6880<class_1291> KRISTALL =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("kristall_effekt"),
                    new KristallEffect(class_4081.field_18271, KRISTALL_COLOR,
                            (float) KRISTALL_EXTRA_HEALTH, () -> ModEffects.DIAMANT_KRISTALL)
                            .method_5566(class_5134.field_23716,
                                    TemplateMod.id("kristall_herzen"),
                                    KRISTALL_EXTRA_HEALTH,
                                    class_1322.class_1323.field_6328));

    /** Farbe des Diamant-Kristall-Effekts. */
    public static final int DIAMANT_KRISTALL_COLOR = 0x6FD3FF;

    /** Diamant-Kristall-Effekt: erhöht die maximale Gesundheit und den Angriffsschaden. */
    public static final class_6880<class_1291> DIAMANT_KRISTALL =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("diamant_kristall_effekt"),
                    new KristallEffect(class_4081.field_18271, DIAMANT_KRISTALL_COLOR,
                            (float) DIAMANT_KRISTALL_EXTRA_HEALTH, () -> ModEffects.KRISTALL)
                            .method_5566(class_5134.field_23716,
                                    TemplateMod.id("diamant_kristall_herzen"),
                                    DIAMANT_KRISTALL_EXTRA_HEALTH,
                                    class_1322.class_1323.field_6328)
                            .method_5566(class_5134.field_23721,
                                    TemplateMod.id("diamant_kristall_schaden"),
                                    DIAMANT_KRISTALL_EXTRA_DAMAGE,
                                    class_1322.class_1323.field_6331));

    /** Weiß — Farbe der Gegenmittel-Effekte. */
    public static final int GEGENMITTEL_COLOR = 0xFFFFFF;

    /** Gegenmittel-Effekt: löscht die Kristall- und Diamant-Kristall-Effekte. */
    public static final class_6880<class_1291> ANTI_KRISTALL =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("anti_kristall_effekt"),
                    new GegenmittelEffect(class_4081.field_18271, GEGENMITTEL_COLOR,
                            () -> List.of(ModEffects.KRISTALL, ModEffects.DIAMANT_KRISTALL)));

    /** Farbe des Schrumpf-Effekts. */
    public static final int SCHRUMPF_COLOR = 0xE23BA0;

    /** Endskalierung des Schrumpf-Effekts. */
    public static final double SCHRUMPF_SCALE = 0.25;

    /** Skalierungsmodifikator, der ein Wesen mit dem Effekt auf [SCHRUMPF_SCALE] bringt. */
    public static final double SCHRUMPF_MODIFIER = SCHRUMPF_SCALE - 1.0;

    /** Geschwindigkeitsfaktor eines Wesens mit dem Schrumpf-Effekt. */
    public static final double SCHRUMPF_SPEED = 0.7;

    /** Setzt die Bewegungsgeschwindigkeit eines Wesens mit dem Effekt auf [SCHRUMPF_SPEED]. */
    public static final double SCHRUMPF_SPEED_MODIFIER = SCHRUMPF_SPEED - 1.0;

    /** Der Schrumpf-Effekt. */
    public static final class_6880<class_1291> SCHRUMPF =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("schrumpf_effekt"),
                    new SchrumpfEffect(class_4081.field_18271, SCHRUMPF_COLOR));

    /** Gegenmittel-Pendant des Schrumpf-Effekts: entfernt den Schrumpf-Effekt. */
    public static final class_6880<class_1291> ANTI_SCHRUMPF =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("anti_schrumpf_effekt"),
                    new GegenmittelEffect(class_4081.field_18271, GEGENMITTEL_COLOR,
                            () -> List.of(ModEffects.SCHRUMPF)));

    /** Farbe des Schafstrank-Effekts. */
    public static final int SCHAF_COLOR = 0xEDE9DE;

    /** Der Schafstrank-Effekt: feindliche Wesen in der Nähe verlieren den Träger als Ziel. */
    public static final class_6880<class_1291> SCHAF =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("schaf_effekt"),
                    new SchafEffect(class_4081.field_18271, SCHAF_COLOR));

    /** Gegenmittel-Pendant des Schafstrank-Effekts: entfernt den Schaf-Effekt. */
    public static final class_6880<class_1291> ANTI_SCHAF =
            class_2378.method_47985(class_7923.field_41174, TemplateMod.id("anti_schaf_effekt"),
                    new GegenmittelEffect(class_4081.field_18271, GEGENMITTEL_COLOR,
                            () -> List.of(ModEffects.SCHAF)));

    /**
     * Holds only static registrations and is never instantiated. Fields register in declaration
     * order when the class loads. KRISTALL refers to the later DIAMANT_KRISTALL, and each
     * Gegenmittel refers to its targets, only through suppliers, which read the field after both
     * are assigned rather than during construction. The derived modifiers are offsets from 1.0:
     * SCHRUMPF_MODIFIER = 0.25 - 1.0 = -0.75 and SCHRUMPF_SPEED_MODIFIER = 0.7 - 1.0 = -0.3. Each
     * Kristall health constant feeds both the attribute modifier and, cast to float, the effect
     * constructor, so one edit changes both.
     */
    private ModEffects() {
    }

    /** Erzwingt das Laden der Klasse — und damit die obige statische Registrierung. */
    public static void register() {
    }
}
