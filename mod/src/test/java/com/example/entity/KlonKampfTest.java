package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J26: the clone fights a monster like a player: melee, bow at range, retreat and eat when low. */
class KlonKampfTest {

    private Host host;
    private class_3218 welt;

    private KlonEntity klon(class_1799... habe) {
        host = Host.start();
        welt = KlonWelt.boden(host, 30);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        for (class_1799 stueck : habe) klon.rucksack().nehmen(stueck);
        return klon;
    }

    private class_1548 creeper(double x, double z) {
        return KlonWelt.creeper(welt, x, z);
    }

    private void bisGetroffen(class_1309 ziel, int takte) {
        for (int i = 0; i < takte && ziel.method_6032() == ziel.method_6063(); i++) host.tick();
    }

    @Test
    void meleeHitsTheMonsterWithTheSword() {
        KlonEntity klon = klon(new class_1799(class_1802.DIAMOND_SWORD), new class_1799(class_1802.field_8255));
        class_1548 ziel = creeper(3.5, 0.5);
        bisGetroffen(ziel, 150);
        assertEquals(ziel, klon.method_5968());
        // A full swing with a diamond sword: 1 + 3 + 3, half again as a critical hit.
        float schaden = 20 - ziel.method_6032();
        assertTrue(schaden == 7 || schaden == 10.5F, "damage " + schaden);
        assertEquals(1, klon.method_6047().method_7919());
        // The sword's attack speed 1.6 gives a swing every 12.5 ticks; while it waits it takes cover.
        assertEquals(12.5F, klon.angriffsTakt());
        host.tick();
        assertTrue(klon.method_6115() && klon.method_6030().method_31574(class_1802.field_8255));
        for (int i = 0; i < 200 && ziel.method_5805(); i++) host.tick();
        assertFalse(ziel.method_5805());
    }

    @Test
    void shootsArrowsAtAFarTarget() {
        KlonEntity klon = klon(new class_1799(class_1802.field_8102), new class_1799(class_1802.field_8107, 16));
        class_1548 ziel = creeper(10.5, 0.5);
        klon.method_5980(ziel);
        // It aims like a person, jitter and all, so a shot may miss.
        bisGetroffen(ziel, 600);
        assertTrue(ziel.method_6032() < 20);
        assertTrue(klon.rucksack().bestes(KlonWerkzeug.BOGEN).method_7919() >= 1);
    }

    @Test
    void retreatsToEatWhenLowAndFightsOnWithoutFood() {
        KlonEntity klon = klon(new class_1799(class_1802.DIAMOND_SWORD), new class_1799(class_1802.BREAD, 4));
        klon.method_6033(5);
        class_1548 ziel = creeper(3.5, 0.5);
        for (int i = 0; i < 200 && klon.method_6032() == 5; i++) host.tick();
        // It ran off before eating: bread heals half its nourishment.
        assertEquals(7.5F, klon.method_6032());
        assertTrue(klon.method_5739(ziel) > 6);
        assertEquals(20, ziel.method_6032());

        klon(new class_1799(class_1802.DIAMOND_SWORD)).method_6033(5);
        ziel = creeper(3.5, 0.5);
        bisGetroffen(ziel, 200);
        assertTrue(ziel.method_6032() < 20);
    }

    @Test
    void eachRetreatStartsAfresh() {
        KlonEntity klon = klon(new class_1799(class_1802.DIAMOND_SWORD), new class_1799(class_1802.BREAD, 4));
        class_1548 ziel = creeper(10.5, 0.5);
        klon.method_5980(ziel);
        KlonKampfGoal kampf = new KlonKampfGoal(klon);
        kampf.method_6269();
        // Low and far enough: it eats; recovered, the retreat ends.
        klon.method_6033(5);
        kampf.method_6268();
        assertTrue(klon.method_6115());
        klon.method_6021();
        klon.method_6033(15);
        kampf.method_6268();
        // Low again with the target 5 blocks off: a new retreat runs before it eats.
        klon.method_6033(5);
        ziel.method_5814(5.5, ziel.method_23318(), 0.5);
        kampf.method_6268();
        assertFalse(klon.method_6115());
        // Close by it never eats: the retreat runs out after 240 ticks, 100 ticks of fighting
        // follow, then the next retreat runs its full time again.
        ziel.method_5814(2.0, ziel.method_23318(), 0.5);
        for (int i = 0; i < 340; i++) kampf.method_6268();
        assertTrue(klon.method_5942().method_6357());
        for (int i = 0; i < 10; i++) kampf.method_6268();
        assertFalse(klon.method_5942().method_6357());
    }

    @Test
    void fightingRules() {
        // A bow without arrows is no reason to keep away: it goes in with the sword.
        KlonEntity klon = klon(new class_1799(class_1802.field_8102), new class_1799(class_1802.IRON_SWORD));
        class_1548 ziel = creeper(10.5, 0.5);
        klon.method_5980(ziel);
        bisGetroffen(ziel, 200);
        assertTrue(ziel.method_6032() < 20 && klon.method_6047().method_31574(class_1802.IRON_SWORD));

        klon = klon(new class_1799(class_1802.DIAMOND_SWORD));
        klon.method_5977(true);
        klon.greifen(KlonWerkzeug.WAFFE);
        for (int i = 0; i < 13; i++) host.tick();
        class_1548 a = creeper(1.5, 0.5);
        class_1548 b = creeper(1.5, 1.5);
        class_1548 c = creeper(1.5, -0.5);
        // A full swing on the ground at walking pace sweeps: the neighbour takes 1.
        klon.method_6125(0.1F);
        assertTrue(klon.method_6121(a));
        assertEquals(13, a.method_6032());
        assertEquals(19, b.method_6032());
        // At once again: the cooldown has just restarted, so the swing is weak.
        assertTrue(klon.method_6121(c));
        assertEquals(20 - 7 * (0.2F + 0.0016F * 0.8F), c.method_6032(), 1e-4);
        // Falling after the cooldown: a critical hit, and no sweep.
        for (int i = 0; i < 13; i++) host.tick();
        klon.field_6017 = 1;
        klon.method_24830(false);
        class_1548 d = creeper(1.5, 0.5);
        class_1548 e = creeper(1.5, 1.5);
        assertTrue(klon.method_6121(d));
        assertEquals(20 - 10.5F, d.method_6032());
        assertEquals(20, e.method_6032());

    }
}
