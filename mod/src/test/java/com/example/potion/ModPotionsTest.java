/*
 * Checks the mod's potions against the host: brewing through the server's brewing recipe registry,
 * and drinking through ordinary item use. flasche and inhalt convert between a potion entry and a
 * potion item stack, and trinken plays one drink through to its end. The brewing test follows
 * recipe chains, feeding each result into the next craft. The drinking test checks each of the
 * mod's registered potions on a fresh host.
 */
package com.example.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.entity.KlonEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J5 brewing through the host's brewing registry, J6 drinking the mod's potions through item use. */
class ModPotionsTest {

    static class_1799 flasche(class_6880<class_1842> potion) {
        // Builds a potion item stack that holds the given potion entry.
        return class_1844.method_57400(class_1802.field_8574, potion);
    }

    static class_6880<class_1842> inhalt(class_1799 stack) {
        // Reads the potion contents and falls back to the default empty contents, so a stack with
        // no potion gives null.
        return stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378().orElse(null);
    }

    /** The player drinks the stack: use, then the world ticks until the item use finishes. */
    static void trinken(Host host, class_1799 stack) {
        host.player.method_6122(class_1268.field_5808, stack);
        stack.method_7913(host.player.method_37908(), host.player, class_1268.field_5808);
        // Ticks at most 40 times while the player is still using the item; the assert then fails
        // if the drink had not finished.
        for (int i = 0; i < 40 && host.player.method_6115(); i++) host.tick();
        assertFalse(host.player.method_6115());
    }

    @Test
    void buildCallbackFillsTheBrewingRegistry() {
        // This test needs only the brewing registry of a freshly started server.
        class_1845 brauen = Host.start().server.method_58576();
        // The mod's 44 recipes: 42 touch one of its potions, two make the vanilla bases poison and weakness.
        assertEquals(42, brauen.potionRecipes().stream()
                .filter(r -> r.from().method_55840().startsWith("template-mod:")
                        || r.to().method_55840().startsWith("template-mod:"))
                .count());

        class_1799 diamant = brauen.craft(new class_1799(class_1802.field_8477), flasche(class_1847.field_8999));
        assertSame(ModPotions.DIAMOND_POTION, inhalt(diamant));
        // Each craft takes the previous result: the base becomes DIAMOND_POTION, then GEIST, then
        // LONG_GEIST, with the same ingredient used twice.
        class_1799 geist = brauen.craft(new class_1799(class_1802.field_8634), diamant);
        assertSame(ModPotions.GEIST, inhalt(geist));
        assertSame(ModPotions.LONG_GEIST, inhalt(brauen.craft(new class_1799(class_1802.field_8634), geist)));
        class_1799 schwaeche = brauen.craft(new class_1799(class_1802.field_8748), flasche(class_1847.field_8999));
        assertSame(class_1847.field_8975, inhalt(schwaeche));
        for (class_1792 wolle : List.of(class_1802.field_19044, class_1802.field_19045, class_1802.field_19046,
                class_1802.field_19047, class_1802.field_19048, class_1802.field_19049, class_1802.field_19050,
                class_1802.field_19051, class_1802.field_19052, class_1802.field_19053, class_1802.field_19054,
                class_1802.field_19055, class_1802.field_19056, class_1802.field_19057, class_1802.field_19058,
                class_1802.field_19059)) {
            // Each of the sixteen items turns the weakness potion into SCHAF; the item's name
            // labels a failure.
            assertSame(ModPotions.SCHAF, inhalt(brauen.craft(new class_1799(wolle), schwaeche)), wolle.toString());
        }
        // No recipe for this pair: the input comes back unchanged.
        class_1799 wasser = flasche(class_1847.field_8991);
        // assertSame: a pair with no recipe returns the very same stack, not a copy.
        assertSame(wasser, brauen.craft(new class_1799(class_1802.field_8477), wasser));
        assertSame(diamant, brauen.craft(new class_1799(class_1802.field_19044), diamant));
    }

    @Test
    void drinkingEachPotionAppliesItsEffects() {
        Host.boot();
        // Every potion id in the template-mod namespace, turned into its registry entry.
        List<class_6880<class_1842>> eigene = class_7923.field_41179.method_10235().stream()
                .filter(id -> id.method_12836().equals("template-mod"))
                .<class_6880<class_1842>>map(id -> class_7923.field_41179.method_55841(id).orElseThrow())
                .toList();
        assertEquals(20, eigene.size());
        for (class_6880<class_1842> potion : eigene) {
            // A fresh host for each potion, so effects from one drink cannot carry over into the
            // next check.
            Host host = Host.start();
            trinken(host, flasche(potion));
            for (class_1293 soll : potion.comp_349().method_8049()) {
                class_1293 ist = host.player.method_6112(soll.method_5579());
                String was = potion.method_55840() + " " + soll;
                // An instant effect acts once when drunk and leaves no active effect behind, so
                // none may be found.
                if (soll.method_5579().comp_349().method_5561()) {
                    assertNull(ist, was);
                } else {
                    assertNotNull(ist, was);
                    assertEquals(soll.method_5578(), ist.method_5578(), was);
                    // The durations may differ by up to one tick.
                    assertEquals(soll.method_5584(), ist.method_5584(), 1.0, was);
                }
            }
            if (potion == ModPotions.KLON) {
                // Instant: the clone stands in the world right when the drinking ends.
                assertEquals(1, host.player.method_37908().method_8390(KlonEntity.class,
                        host.player.method_5829().method_1014(4), k -> true).size());
            }
        }
    }
}
