/*
 * Checks how the client colours potion items. A colour provider is looked up per item and gives
 * each stack a tint for each layer. Crystal potions get a shade that moves over time between two
 * end colours, other potions take their contents' colour on layer 0 only, and schrumpf bottles
 * stay untinted. A model predicate flags the three schrumpf potions on the three bottles. A frame
 * drawn with a schrumpf bottle in hand swaps the vanilla layers for the mod's schrumpf_glas
 * texture. The static block calls Host.boot() once when the class loads, before either test runs.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.TemplateMod;
import com.example.potion.ModPotions;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J32: potion items coloured by their contents (crystal potions shimmer), the schrumpf model by its predicate. */
class TrankGlasTest {
    static { Host.boot(); }

    /**
     * Builds a stack of the given item holding the given potion; the tests pass the three bottle
     * items and an arrow item through the same call.
     */
    static class_1799 trank(class_1792 item, class_6880<class_1842> potion) {
        return class_1844.method_57400(item, potion);
    }

    /** The render layer of an item texture. */
    static class_1921 schicht(String namespace, String name) {
        // Layers are matched by texture, so namespace "minecraft" and name "potion_overlay" give
        // the layer for minecraft:textures/item/potion_overlay.png, the same one the renderer used
        // for that item texture.
        return class_1921.method_29382(class_2960.method_60655(namespace, "textures/item/" + name + ".png"));
    }

    /**
     * Asks the provider registered for the stack's item for the tint of one layer index; the tests
     * read a result of -1 as untinted.
     */
    static int farbe(class_1799 stack, int schicht) {
        return ColorProviderRegistry.ITEM.get(stack.method_7909()).getColor(stack, schicht);
    }

    /** The colour lies on the line from deep to bright, between 10% and 90% of the way, the same share per channel. */
    static void schimmer(int deep, int bright, int argb) {
        // The alpha byte must be fully opaque.
        assertEquals(0xFF, argb >>> 24);
        // The share comes from the red channel alone. For deep 0x8B4FD1 and bright 0xEADCFF, a
        // drawn red of 186 gives (186 - 139) / (234 - 139) ≈ 0.49; green and blue are then checked
        // against that same share.
        float anteil = ((argb >> 16 & 0xFF) - (deep >> 16)) / (float) ((bright >> 16) - (deep >> 16));
        // The bounds 0.09 and 0.91 leave a little slack around the 10% and 90% limits.
        assertTrue(anteil > 0.09F && anteil < 0.91F, "share " + anteil);
        for (int shift : new int[] {8, 0}) {
            int d = deep >> shift & 0xFF, b = bright >> shift & 0xFF;
            // Each channel may miss the interpolated value by up to 1.5, which covers integer
            // rounding.
            assertEquals(d + (b - d) * anteil, argb >> shift & 0xFF, 1.5F);
        }
    }

    @Test
    void crystalPotionsShimmerInTheirCut() {
        Host host = Host.start();
        host.client.field_1690.method_31043(class_5498.field_26664);
        host.clientPlayer.method_6122(class_1268.field_5808, trank(class_1802.field_8574, ModPotions.KRISTALL));
        // The first vertex of the potion_overlay layer in a first-person frame carries the tint
        // actually drawn for the held potion, not just what the provider reports.
        schimmer(0x8B4FD1, 0xEADCFF, host.client.renderFrame(1.0F, 0, 0).vertices(schicht("minecraft", "potion_overlay")).get(0).argb());
        // The diamond crystal potion, asked straight from the provider, shimmers between its own
        // pair of end colours.
        schimmer(0x1F6FC4, 0xD6F4FF, farbe(trank(class_1802.field_8087, ModPotions.DIAMANT_KRISTALL), 0));
        // It changes with time.
        Set<Integer> gesehen = new HashSet<>();
        // Polls for up to 1.5 seconds of wall time until two different colours appear; a colour
        // that never moves fails the count of 2.
        long ende = System.nanoTime() + 1_500_000_000L;
        while (gesehen.size() < 2 && System.nanoTime() < ende) gesehen.add(farbe(trank(class_1802.field_8436, ModPotions.KRISTALL), 0));
        assertEquals(2, gesehen.size());
    }

    @Test
    void otherPotionsTakeTheirContentsColourAndSchrumpfBottlesStayUntinted() {
        // The contents colour is taken without alpha, so the alpha byte is set to match the
        // provider's opaque result.
        int sup = 0xFF000000 | new class_1844(ModPotions.SUPER).method_8064();
        assertEquals(sup, farbe(trank(class_1802.field_8574, ModPotions.SUPER), 0));
        assertEquals(-1, farbe(trank(class_1802.field_8574, ModPotions.SUPER), 1), "only the lowest layer is tinted");
        // A schrumpf potion in this bottle is not tinted at all, even on layer 0.
        assertEquals(-1, farbe(trank(class_1802.field_8436, ModPotions.EWIG_SCHRUMPF), 0));
        int schrumpf = 0xFF000000 | new class_1844(ModPotions.SCHRUMPF).method_8064();
        assertEquals(schrumpf, farbe(trank(class_1802.field_8087, ModPotions.SCHRUMPF), 0), "arrows keep the colour");

        // Model predicate template-mod:schrumpf on the three bottles: 1 for the three schrumpf potions, else 0.
        class_2960 frage = TemplateMod.id("schrumpf");
        for (class_1792 glas : new class_1792[] {class_1802.field_8574, class_1802.field_8436, class_1802.field_8150}) {
            // Each call passes null for both context arguments and 0 for the last, so the
            // predicate has only the stack to judge by.
            class_6395 praedikat = class_5272.get(glas, frage);
            for (class_6880<class_1842> p : java.util.List.of(ModPotions.SCHRUMPF, ModPotions.LONG_SCHRUMPF, ModPotions.EWIG_SCHRUMPF))
                assertEquals(1.0F, praedikat.call(trank(glas, p), null, null, 0));
            assertEquals(0.0F, praedikat.call(trank(glas, ModPotions.ANTI_SCHRUMPF), null, null, 0));
            // A bottle with no potion contents counts as 0.
            assertEquals(0.0F, praedikat.call(new class_1799(glas), null, null, 0));
        }
        // The arrow item has no schrumpf predicate registered.
        assertNull(class_5272.get(class_1802.field_8087, frage));

        // Drawn in hand: a schrumpf bottle with the mod's untinted schrumpf model, any other with its own layers.
        Host host = Host.start();
        host.client.field_1690.method_31043(class_5498.field_26664);
        host.clientPlayer.method_6122(class_1268.field_5808, trank(class_1802.field_8436, ModPotions.SCHRUMPF));
        class_4597.class_4598 bild = host.client.renderFrame(1.0F, 0, 0);
        // Four vertices, so exactly one quad is drawn with the schrumpf_glas texture.
        assertEquals(4, bild.vertices(schicht(TemplateMod.MOD_ID, "schrumpf_glas")).size());
        assertEquals(-1, bild.vertices(schicht(TemplateMod.MOD_ID, "schrumpf_glas")).get(0).argb());
        assertTrue(bild.vertices(schicht("minecraft", "splash_potion")).isEmpty());
        host.clientPlayer.method_6122(class_1268.field_5808, trank(class_1802.field_8436, ModPotions.SUPER));
        bild = host.client.renderFrame(1.0F, 0, 0);
        assertTrue(bild.vertices(schicht(TemplateMod.MOD_ID, "schrumpf_glas")).isEmpty());
        // Any other potion in the same bottle draws the vanilla overlay tinted with its contents
        // and the bottle layer untinted.
        assertEquals(sup, bild.vertices(schicht("minecraft", "potion_overlay")).get(0).argb());
        assertEquals(-1, bild.vertices(schicht("minecraft", "splash_potion")).get(0).argb());
    }
}
