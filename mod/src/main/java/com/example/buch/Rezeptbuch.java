/*
 * Builds the book's flat list of Kapitel in display order. A header made by kapitel comes first,
 * then the entries made by eintrag until the next header; grundlagen has no entries after it.
 * Every step is a Schritt of three stacks. Potions go onto carrier items through trank, wurf or
 * verweil, and plain ingredients go through item. Recurring steps are built once as locals in
 * bauen, and the same instances are placed into several lists. kapitel() is the only way in, and
 * it runs bauen just once.
 */
package com.example.buch;

import com.example.potion.ModPotions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_6880;

/**
 * Die Kochanleitungen des Buches: Kapitel mit ihren Unterpunkten, einer pro Trank.
 * Die Liste wird beim ersten Zugriff gebaut und danach wiederverwendet.
 */
public final class Rezeptbuch {
    /**
     * Null until the first kapitel() call. After that it holds the list returned by bauen.
     */
    private static List<Kapitel> kapitel;

    private Rezeptbuch() {}

    /**
     * Callers get the unmodifiable list made by List.copyOf in bauen, so they cannot add or remove
     * chapters. Every call after the first returns the same object.
     */
    public static List<Kapitel> kapitel() {
        if (kapitel == null) {
            kapitel = bauen();
        }
        return kapitel;
    }

    /**
     * The order of the add calls is the order of the returned list, and each inner Schritt list
     * comes from List.of, so it is unmodifiable too. Shared steps are declared first so several
     * lists hold the same instance: zuKristall, for example, appears in the kristall header and in
     * the kristall, diamant_kristall and schrumpf entries.
     */
    private static List<Kapitel> bauen() {
        // seltsam turns class_1847.field_8991 into class_1847.field_8999. That result is the base
        // of zuDiamant, zuGift, zuKristall and zuSchwaeche, and seltsam is listed first in
        // grundlagen.
        final Schritt seltsam = Schritt.of(trank(class_1847.field_8991), item(class_1802.field_8790), trank(class_1847.field_8999));
        // Steps chain: zuDiamant yields DIAMOND_POTION, the base of zuGeist, whose GEIST result is
        // the base of zuKlon. An optional fourth argument is the key for the step's hint text.
        final Schritt zuDiamant =
            Schritt.of(trank(class_1847.field_8999), item(class_1802.field_8477), trank(ModPotions.DIAMOND_POTION));
        final Schritt zuGeist =
            Schritt.of(trank(ModPotions.DIAMOND_POTION), item(class_1802.field_8634), trank(ModPotions.GEIST),
                "buch.template-mod.hinweis.fuenf");
        final Schritt zuKlon =
            Schritt.of(trank(ModPotions.GEIST), item(class_1802.field_8449), trank(ModPotions.KLON));
        // The result of zuGift, class_1847.field_8982, is the base of zuTarn.
        final Schritt zuGift =
            Schritt.of(trank(class_1847.field_8999), item(class_1802.field_8511), trank(class_1847.field_8982));
        final Schritt zuTarn =
            Schritt.of(trank(class_1847.field_8982), item(class_1802.field_8397), trank(ModPotions.TARN),
                "buch.template-mod.hinweis.fuenf");
        // KRISTALL from zuKristall is the base of zuSchrumpf, and the class_1847.field_8975 result
        // of zuSchwaeche is the base of zuSchaf.
        final Schritt zuKristall =
            Schritt.of(trank(class_1847.field_8999), item(class_1802.field_27063), trank(ModPotions.KRISTALL),
                "buch.template-mod.hinweis.unbegrenzt");
        final Schritt zuSchrumpf =
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8073), trank(ModPotions.SCHRUMPF),
                "buch.template-mod.hinweis.fuenf");
        final Schritt zuSchwaeche =
            Schritt.of(trank(class_1847.field_8999), item(class_1802.field_8748), trank(class_1847.field_8975));
        final Schritt zuSchaf =
            Schritt.of(trank(class_1847.field_8975), item(class_1802.field_19044), trank(ModPotions.SCHAF),
                "buch.template-mod.hinweis.wolle");

        // Filled in place, then copied into an unmodifiable list when bauen returns.
        final List<Kapitel> alle = new ArrayList<>();

        // The last two grundlagen steps take a KRISTALL stack from the trank carrier to the wurf
        // carrier, then from wurf to verweil. Both use the hint key ending in jeder_trank.
        alle.add(kapitel("grundlagen", class_1802.field_8740, List.of(
            seltsam,
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8054), wurf(ModPotions.KRISTALL),
                "buch.template-mod.hinweis.jeder_trank"),
            Schritt.of(wurf(ModPotions.KRISTALL), item(class_1802.field_8613), verweil(ModPotions.KRISTALL),
                "buch.template-mod.hinweis.jeder_trank")
        )));

        // Header lists mix the shared chain steps with inline ones. The inline LONG_GEIST and
        // STRONG_GEIST steps are built again in their entries below, so each occurrence is a
        // separate Schritt with its own stacks.
        alle.add(kapitel("geist", class_1802.field_8449, List.of(
            zuDiamant, zuGeist,
            Schritt.of(trank(ModPotions.GEIST), item(class_1802.field_8634), trank(ModPotions.LONG_GEIST),
                "buch.template-mod.hinweis.zehn"),
            Schritt.of(trank(ModPotions.GEIST), item(class_1802.field_8601), trank(ModPotions.STRONG_GEIST),
                "buch.template-mod.hinweis.stark"),
            zuKlon,
            Schritt.of(trank(ModPotions.KLON), item(class_1802.field_8606), trank(ModPotions.WAECHTER_KLON))
        )));
        // Each entry lists the steps leading up to its potion: diamond_potion needs only
        // zuDiamant, while geist repeats zuDiamant before zuGeist.
        alle.add(eintrag("diamond_potion", ModPotions.DIAMOND_POTION, List.of(zuDiamant)));
        alle.add(eintrag("geist", ModPotions.GEIST, List.of(zuDiamant, zuGeist)));
        alle.add(eintrag("long_geist", ModPotions.LONG_GEIST, List.of(
            zuGeist,
            Schritt.of(trank(ModPotions.GEIST), item(class_1802.field_8634), trank(ModPotions.LONG_GEIST),
                "buch.template-mod.hinweis.zehn")
        )));
        alle.add(eintrag("strong_geist", ModPotions.STRONG_GEIST, List.of(
            zuGeist,
            Schritt.of(trank(ModPotions.GEIST), item(class_1802.field_8601), trank(ModPotions.STRONG_GEIST),
                "buch.template-mod.hinweis.stark")
        )));
        // The klon chain starts at zuGeist, so its list has two steps rather than three.
        alle.add(eintrag("klon", ModPotions.KLON, List.of(zuGeist, zuKlon)));
        alle.add(eintrag("waechter_klon", ModPotions.WAECHTER_KLON, List.of(
            zuKlon,
            Schritt.of(trank(ModPotions.KLON), item(class_1802.field_8606), trank(ModPotions.WAECHTER_KLON))
        )));

        alle.add(kapitel("tarn", class_1802.field_8695, List.of(
            zuGift, zuTarn,
            Schritt.of(trank(ModPotions.TARN), item(class_1802.field_8695), trank(ModPotions.SUPER),
                "buch.template-mod.hinweis.fuenf"),
            Schritt.of(trank(ModPotions.TARN), item(class_1802.field_27063), trank(ModPotions.CHAOS),
                "buch.template-mod.hinweis.halbe_minute")
        )));
        alle.add(eintrag("tarn", ModPotions.TARN, List.of(zuGift, zuTarn)));
        alle.add(eintrag("super", ModPotions.SUPER, List.of(
            zuTarn,
            Schritt.of(trank(ModPotions.TARN), item(class_1802.field_8695), trank(ModPotions.SUPER),
                "buch.template-mod.hinweis.fuenf")
        )));
        alle.add(eintrag("chaos", ModPotions.CHAOS, List.of(
            zuTarn,
            Schritt.of(trank(ModPotions.TARN), item(class_1802.field_27063), trank(ModPotions.CHAOS),
                "buch.template-mod.hinweis.halbe_minute")
        )));

        alle.add(kapitel("kristall", class_1802.field_27063, List.of(
            zuKristall,
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8477), trank(ModPotions.DIAMANT_KRISTALL),
                "buch.template-mod.hinweis.unbegrenzt"),
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8103), trank(ModPotions.ANTI_KRISTALL),
                "buch.template-mod.hinweis.beide_staerken")
        )));
        alle.add(eintrag("kristall", ModPotions.KRISTALL, List.of(zuKristall)));
        alle.add(eintrag("diamant_kristall", ModPotions.DIAMANT_KRISTALL, List.of(
            zuKristall,
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8477), trank(ModPotions.DIAMANT_KRISTALL),
                "buch.template-mod.hinweis.unbegrenzt")
        )));
        // anti_kristall lists two alternative bases, KRISTALL and DIAMANT_KRISTALL, with the same
        // ingredient and no hint. In the kristall header the KRISTALL step carries the
        // beide_staerken hint instead.
        alle.add(eintrag("anti_kristall", ModPotions.ANTI_KRISTALL, List.of(
            Schritt.of(trank(ModPotions.KRISTALL), item(class_1802.field_8103), trank(ModPotions.ANTI_KRISTALL)),
            Schritt.of(trank(ModPotions.DIAMANT_KRISTALL), item(class_1802.field_8103), trank(ModPotions.ANTI_KRISTALL))
        )));

        alle.add(kapitel("schrumpf", class_1802.field_8073, List.of(
            zuSchrumpf,
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8725), trank(ModPotions.LONG_SCHRUMPF),
                "buch.template-mod.hinweis.zehn"),
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHRUMPF),
                "buch.template-mod.hinweis.ewig_ab_zehn"),
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHRUMPF),
                "buch.template-mod.hinweis.alle_laengen")
        )));
        // The schrumpf chain starts at zuKristall because the base of zuSchrumpf is the KRISTALL
        // result.
        alle.add(eintrag("schrumpf", ModPotions.SCHRUMPF, List.of(zuKristall, zuSchrumpf)));
        alle.add(eintrag("long_schrumpf", ModPotions.LONG_SCHRUMPF, List.of(
            zuSchrumpf,
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8725), trank(ModPotions.LONG_SCHRUMPF),
                "buch.template-mod.hinweis.zehn")
        )));
        // ewig_schrumpf offers two bases, SCHRUMPF and LONG_SCHRUMPF, with the same ingredient.
        // Their order here is the order shown.
        alle.add(eintrag("ewig_schrumpf", ModPotions.EWIG_SCHRUMPF, List.of(
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHRUMPF),
                "buch.template-mod.hinweis.unbegrenzt"),
            Schritt.of(trank(ModPotions.LONG_SCHRUMPF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHRUMPF),
                "buch.template-mod.hinweis.unbegrenzt")
        )));
        // Each of the three lengths, SCHRUMPF, LONG_SCHRUMPF and EWIG_SCHRUMPF, is listed as a
        // base for ANTI_SCHRUMPF, all with the same ingredient.
        alle.add(eintrag("anti_schrumpf", ModPotions.ANTI_SCHRUMPF, List.of(
            Schritt.of(trank(ModPotions.SCHRUMPF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHRUMPF)),
            Schritt.of(trank(ModPotions.LONG_SCHRUMPF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHRUMPF)),
            Schritt.of(trank(ModPotions.EWIG_SCHRUMPF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHRUMPF))
        )));

        // The schaf group mirrors schrumpf: the long, ewig and anti steps use the same ingredients
        // and the same header hint keys. The chain starts from zuSchwaeche instead of zuKristall.
        alle.add(kapitel("schaf", class_1802.field_19044, List.of(
            zuSchwaeche, zuSchaf,
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8725), trank(ModPotions.LONG_SCHAF),
                "buch.template-mod.hinweis.zehn"),
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHAF),
                "buch.template-mod.hinweis.ewig_ab_zehn"),
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHAF),
                "buch.template-mod.hinweis.alle_laengen")
        )));
        alle.add(eintrag("schaf", ModPotions.SCHAF, List.of(zuSchwaeche, zuSchaf)));
        alle.add(eintrag("long_schaf", ModPotions.LONG_SCHAF, List.of(
            zuSchaf,
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8725), trank(ModPotions.LONG_SCHAF),
                "buch.template-mod.hinweis.zehn")
        )));
        alle.add(eintrag("ewig_schaf", ModPotions.EWIG_SCHAF, List.of(
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHAF),
                "buch.template-mod.hinweis.unbegrenzt"),
            Schritt.of(trank(ModPotions.LONG_SCHAF), item(class_1802.field_8397), trank(ModPotions.EWIG_SCHAF),
                "buch.template-mod.hinweis.unbegrenzt")
        )));
        // All three Schaf lengths lead to ANTI_SCHAF.
        alle.add(eintrag("anti_schaf", ModPotions.ANTI_SCHAF, List.of(
            Schritt.of(trank(ModPotions.SCHAF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHAF)),
            Schritt.of(trank(ModPotions.LONG_SCHAF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHAF)),
            Schritt.of(trank(ModPotions.EWIG_SCHAF), item(class_1802.field_8103), trank(ModPotions.ANTI_SCHAF))
        )));

        // The copy detaches the cached list from alle, and List.copyOf rejects null elements.
        return List.copyOf(alle);
    }

    /**
     * Builds a header with unterpunkt false and a new stack of symbol as its icon. For name
     * "geist" the title key is buch.template-mod.kapitel.geist and the description key is
     * buch.template-mod.kapitel.geist.text.
     */
    private static Kapitel kapitel(String name, final class_1935 symbol, List<Schritt> schritte) {
        return new Kapitel(class_2561.method_43471("buch.template-mod.kapitel." + name), new class_1799(symbol),
            class_2561.method_43471("buch.template-mod.kapitel." + name + ".text"), schritte, false);
    }

    /**
     * Builds a sub-entry with unterpunkt true whose icon is the potion on the trank carrier. For
     * example, eintrag("long_geist", ...) uses buch.template-mod.trank.long_geist and
     * buch.template-mod.trank.long_geist.text.
     */
    private static Kapitel eintrag(String name,
                                      final class_6880<class_1842> potion,
                                      List<Schritt> schritte) {
        return new Kapitel(class_2561.method_43471("buch.template-mod.trank." + name),
            trank(potion),
            class_2561.method_43471("buch.template-mod.trank." + name + ".text"),
            schritte, true);
    }

    /**
     * Every call creates a new stack, so two steps share an ingredient stack only when they are
     * the same Schritt.
     */
    private static class_1799 item(final class_1935 item) {
        return new class_1799(item);
    }

    /**
     * Places the potion on class_1802.field_8574 through class_1844.method_57400. It is used both
     * for step stacks and for entry icons.
     */
    private static class_1799 trank(final class_6880<class_1842> potion) {
        return class_1844.method_57400(class_1802.field_8574, potion);
    }

    /**
     * Same as trank, but with class_1802.field_8436 as the carrier. Only grundlagen uses it.
     */
    private static class_1799 wurf(final class_6880<class_1842> potion) {
        return class_1844.method_57400(class_1802.field_8436, potion);
    }

    /**
     * Same as trank, but with class_1802.field_8150 as the carrier. Only the last grundlagen step
     * uses it.
     */
    private static class_1799 verweil(final class_6880<class_1842> potion) {
        return class_1844.method_57400(class_1802.field_8150, potion);
    }
}
