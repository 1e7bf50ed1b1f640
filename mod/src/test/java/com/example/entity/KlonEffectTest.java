package com.example.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.effect.ModEffects;
import com.example.potion.ModPotions;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1472;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J11: the Klon potions split off a clone of a player, or a twin of any other living thing. */
class KlonEffectTest {

    @Test
    void drinkingKlonSplitsOffACloneThatGlidesAside() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        host.player.method_5808(0.5, 0, 0.5, 0, 0);
        class_1799 flasche = class_1844.method_57400(class_1802.field_8574, ModPotions.KLON);
        host.player.method_6122(class_1268.field_5808, flasche);
        flasche.method_7913(welt, host.player, class_1268.field_5808);
        for (int i = 0; i < 40 && KlonWelt.klone(welt).isEmpty(); i++) host.tick();

        KlonEntity klon = KlonWelt.klone(welt).get(0);
        assertEquals(host.player.method_5667(), klon.getOwnerUuid().orElseThrow());
        assertEquals(host.player.method_5477().getString(), klon.method_5797().getString());
        assertFalse(klon.isGuardian());
        assertTrue(welt.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14941));
        // While splitting it cannot be hurt and runs no goal.
        assertTrue(klon.isSplitting() && klon.method_5679(welt.method_48963().method_48830()));
        int takte = 0;
        while (klon.isSplitting() && takte < 40) {
            host.tick();
            takte++;
            assertTrue(klon.field_6201.running().isEmpty());
            // Looking along +z, the side is -x: it glides there and never back.
            assertTrue(klon.method_23317() < 0.5 && klon.method_23317() >= -0.4 - 1e-9);
        }
        assertTrue(takte <= KlonEntity.SPLIT_TICKS, "split took " + takte);
        assertEquals(-0.4, klon.method_23317(), 1e-9);
        assertEquals(0.5, klon.method_23321(), 1e-9);
        host.tick();
        host.tick();
        assertFalse(klon.field_6201.running().isEmpty());
    }

    @Test
    void waechterKlonIsAGuardianGlidingToTheOwnersSide() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        // Looking along -x, the side is -z.
        host.player.method_5808(0.5, 0, 0.5, 90, 0);
        host.player.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        KlonEntity klon = KlonWelt.klone(welt).get(0);
        assertTrue(klon.isGuardian());
        for (int i = 0; i < KlonEntity.SPLIT_TICKS; i++) host.tick();
        assertEquals(0.5, klon.method_23317(), 1e-6);
        assertEquals(-0.4, klon.method_23321(), 1e-6);
    }

    @Test
    void anotherLivingThingGetsATwinPushedAside() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        class_1472 schaf = KlonWelt.setzen(welt, class_1299.field_6115.method_5883(welt), 2.5, 2.5);
        schaf.method_5980(host.player);
        schaf.method_6092(new class_1293(ModEffects.KLON));
        class_1472 zwilling = zwilling(welt, schaf);
        assertNotEquals(schaf.method_5667(), zwilling.method_5667());
        assertEquals(2.5, zwilling.method_23317(), 1e-9);
        assertEquals(-0.35, zwilling.method_18798().field_1352, 1e-9);
        assertEquals(0.0, zwilling.method_18798().field_1350, 1e-9);
        // Only the Waechter variant hands the original's target on.
        assertNull(zwilling.method_5968());
        schaf.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        assertSame(host.player, zwilling(welt, schaf).method_5968());
    }

    @Test
    void aTwinOfACloneTakesNoBelongingsAlong() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        klon.rucksack().nehmen(new class_1799(class_1802.DIAMOND_SWORD));
        klon.rucksack().nehmen(new class_1799(class_1802.BREAD, 5));
        klon.method_5673(class_1304.field_6174, new class_1799(class_1802.IRON_CHESTPLATE));
        klon.sozial().beziehungen().aendern(host.player.method_5667(), -50);
        klon.method_6092(new class_1293(ModEffects.KLON));
        KlonEntity zwilling = KlonWelt.klone(welt).stream().filter(k -> k != klon).findFirst().orElseThrow();
        assertEquals(0, zwilling.rucksack().voll());
        assertTrue(zwilling.method_6047().method_7960() && zwilling.method_6118(class_1304.field_6174).method_7960());
        assertFalse(zwilling.sozial().feindlich(host.player));
        assertTrue(klon.rucksack().hat(KlonWerkzeug.WAFFE) && klon.sozial().feindlich(host.player));
    }

    private static class_1472 zwilling(class_3218 welt, class_1472 original) {
        List<class_1472> schafe = welt.getEntities().stream()
                .filter(e -> e instanceof class_1472 s && s != original).map(e -> (class_1472) e).toList();
        return schafe.get(schafe.size() - 1);
    }
}
