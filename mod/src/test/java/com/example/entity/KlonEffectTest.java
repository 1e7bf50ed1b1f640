package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.effect.ModEffects;
import com.example.potion.ModPotions;
import net.minecraft.*;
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
        assertTrue(klon.method_5679(welt.method_48963().method_48830()));
        int takte = 0;
        for (; klon.isSplitting() && takte < 40; takte++) {
            host.tick();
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
    void guardiansAndTwins() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        // Looking along -x, the guardian glides to -z.
        host.player.method_5808(0.5, 0, 0.5, 90, 0);
        host.player.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        KlonEntity waechter = KlonWelt.klone(welt).get(0);
        assertTrue(waechter.isGuardian());
        for (int i = 0; i < KlonEntity.SPLIT_TICKS; i++) host.tick();
        assertEquals(0.5, waechter.method_23317(), 1e-6);
        assertEquals(-0.4, waechter.method_23321(), 1e-6);

        // Any other living thing gets a twin of its own kind, pushed aside; only a guardian twin takes over the target.
        class_1472 schaf = KlonWelt.setzen(welt, class_1299.field_6115.method_5883(welt), 2.5, 2.5);
        schaf.method_5980(host.player);
        schaf.method_6092(new class_1293(ModEffects.KLON));
        class_1472 zwilling = (class_1472) welt.getEntities().get(welt.getEntities().size() - 1);
        assertNotEquals(schaf.method_5667(), zwilling.method_5667());
        assertEquals(2.5, zwilling.method_23317(), 1e-9);
        assertEquals(-0.35, zwilling.method_18798().field_1352, 1e-9);
        assertNull(zwilling.method_5968());
        schaf.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        assertSame(host.player, ((class_1472) welt.getEntities().get(welt.getEntities().size() - 1)).method_5968());

        // A clone's twin takes neither its belongings nor its feelings.
        waechter.rucksack().nehmen(new class_1799(class_1802.DIAMOND_SWORD));
        waechter.method_5673(class_1304.field_6174, new class_1799(class_1802.IRON_CHESTPLATE));
        waechter.sozial().beziehungen().aendern(host.player.method_5667(), -50);
        waechter.method_6092(new class_1293(ModEffects.KLON));
        KlonEntity zwei = KlonWelt.klone(welt).get(1);
        assertEquals(0, zwei.rucksack().voll());
        assertTrue(zwei.method_6118(class_1304.field_6174).method_7960());
        assertFalse(zwei.sozial().feindlich(host.player));
        assertTrue(waechter.sozial().feindlich(host.player));
    }
}
