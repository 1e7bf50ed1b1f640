/*
 * Checks a clone's survival behaviour on hosts that advance the world one tick per call. Each
 * waiting loop stops early once the awaited state appears and has a cap, and the assertion after
 * it checks that the state was really reached, so the cap only bounds the wait. Scenes are built
 * with the KlonWelt helpers, which lay a stone floor and place clones, creepers and dropped items.
 * The last test checks the rucksack's rules directly, with no ticking.
 */
package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J27: the clone flees danger, gathers and wears better gear, eats, and leaves everything behind when it dies. */
class KlonUeberlebenTest {

    @Test
    void fleesALitCreeperAndRunsBurningIntoWater() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 30);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        class_1548 creeper = KlonWelt.creeper(welt, 3.5, 0.5);
        creeper.method_5977(true);
        creeper.method_7005(1);
        // Ticks until the clone is at least 7 blocks from the creeper or 150 ticks pass; if the
        // cap is hit first, the assert below fails.
        for (int i = 0; i < 150 && klon.method_5739(creeper) < 7; i++) host.tick();
        assertTrue(klon.method_5739(creeper) >= 7);

        // A fresh host, so the second scene starts without the first scene's creeper or clone.
        host = Host.start();
        welt = KlonWelt.boden(host, 30);
        for (int x = 5; x <= 9; x++) {
            // Water replaces the floor in a 5 by 5 patch, x 5 to 9 and z -2 to 2, at the floor
            // level under the clone's feet.
            for (int z = -2; z <= 2; z++) welt.method_8501(new class_2338(x, -1, z), class_2246.field_10382.method_9564());
        }
        klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        host.tick();
        // The clone burns for 200 ticks; the loop below waits at most 120 ticks for it to touch
        // water.
        klon.method_20803(200);
        for (int i = 0; i < 120 && !klon.method_5799(); i++) host.tick();
        // It runs into the pool, or at worst stops on its rim over the water.
        class_2338 unten = new class_2338(class_3532.method_15357(klon.method_23317()), -1, class_3532.method_15357(klon.method_23321()));
        // Flooring x and z gives the block column, so a clone at x 5.7 is checked against block 5,
        // which is inside the pool.
        assertTrue(welt.method_8320(unten).method_27852(class_2246.field_10382));
    }

    @Test
    void gathersWantedThingsWearsBetterArmourAndDropsAllOnDeath() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 30);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        class_1542 panzer = KlonWelt.liegt(welt, 5.5, 0.5, new class_1799(class_1802.IRON_CHESTPLATE));
        class_1542 brot = KlonWelt.liegt(welt, 0.5, 5.5, new class_1799(class_1802.BREAD, 3));
        class_1542 stein = KlonWelt.liegt(welt, -4.5, 0.5, new class_1799(class_1802.field_8477));
        // Waits at most 300 ticks until the bread is picked up and some armour is worn; the three
        // items lie 4 or 5 blocks off in different directions.
        for (int i = 0; i < 300 && !(brot.method_31481() && klon.method_6096() > 0); i++) host.tick();
        assertTrue(panzer.method_31481() && klon.method_6118(class_1304.field_6174).method_31574(class_1802.IRON_CHESTPLATE));
        // An iron chestplate gives 6 armour points.
        assertEquals(6, klon.method_6096());
        // All three breads went into the rucksack as food.
        assertEquals(3, klon.rucksack().bestes(KlonWerkzeug.ESSEN).method_7947());
        // The unwanted item is left on the floor.
        assertFalse(stein.method_31481());

        // A better piece replaces the worn one, which goes into the rucksack.
        KlonWelt.liegt(welt, klon.method_23317() + 3, klon.method_23321(), new class_1799(class_1802.DIAMOND_CHESTPLATE));
        // A diamond chestplate gives 8, so the wait ends once the new piece is worn.
        for (int i = 0; i < 300 && klon.method_6096() < 8; i++) host.tick();
        assertEquals(8, klon.method_6096());
        // Two rucksack entries: the replaced iron chestplate and the bread.
        assertEquals(2, klon.rucksack().voll());

        // 100 damage kills the clone.
        klon.method_5643(welt.method_48963().method_48830(), 100);
        // Four item entities: the untouched item on the floor, plus the diamond chestplate, the
        // iron chestplate and the bread dropped at death.
        assertEquals(4, welt.getEntities().stream().filter(e -> e instanceof class_1542).count());
        assertEquals(0, klon.rucksack().voll());
    }

    @Test
    void eatsWhenHurtAndIdle() {
        Host host = Host.start();
        // A floor of radius 3 is enough, since the clone only has to stand still.
        KlonEntity klon = KlonWelt.klon(KlonWelt.boden(host, 3), 0.5, 0.5, null);
        klon.rucksack().nehmen(new class_1799(class_1802.BREAD, 4));
        klon.method_6033(10);
        // Waits up to 4000 ticks for the health to leave 10; eating happens only when the clone is
        // hurt and idle.
        for (int i = 0; i < 4000 && klon.method_6032() == 10; i++) host.tick();
        // One bread heals 2.5 here: 10 plus 2.5 gives 12.5, and only one of the four breads is
        // used.
        assertEquals(12.5F, klon.method_6032());
        assertEquals(3, klon.rucksack().bestes(KlonWerkzeug.ESSEN).method_7947());
    }

    @Test
    void rucksackTakesOnlyWhatBeatsItsGear() {
        // No floor and no ticks: will and nehmen are called directly on a clone in the overworld.
        KlonEntity klon = KlonWelt.klon(Host.start().server.method_30002(), 0.5, 0.5, null);
        KlonRucksack sack = klon.rucksack();
        assertFalse(sack.will(new class_1799(class_1802.field_8477)));
        // With no sword held, an iron sword is wanted; once a diamond sword is taken, the iron one
        // no longer beats the gear.
        assertTrue(sack.will(new class_1799(class_1802.IRON_SWORD)));
        sack.nehmen(new class_1799(class_1802.DIAMOND_SWORD));
        assertFalse(sack.will(new class_1799(class_1802.IRON_SWORD)));
        // Armour only when it beats what is worn.
        klon.method_5673(class_1304.field_6174, new class_1799(class_1802.IRON_CHESTPLATE));
        assertFalse(sack.will(new class_1799(class_1802.IRON_CHESTPLATE)));
        assertTrue(sack.will(new class_1799(class_1802.DIAMOND_CHESTPLATE)));
        // One shield, straight into the off hand.
        assertEquals(1, sack.nehmen(new class_1799(class_1802.field_8255)));
        assertFalse(sack.will(new class_1799(class_1802.field_8255)));
        // Arrows up to 64, food up to 16; partial stacks are filled first.
        sack.nehmen(new class_1799(class_1802.field_8107, 60));
        // With 60 arrows held, a stack of 16 is still wanted; once it is taken, not even a single
        // arrow is.
        assertTrue(sack.will(new class_1799(class_1802.field_8107, 16)));
        sack.nehmen(new class_1799(class_1802.field_8107, 16));
        assertFalse(sack.will(new class_1799(class_1802.field_8107)));
        sack.nehmen(new class_1799(class_1802.BREAD, 16));
        assertFalse(sack.will(new class_1799(class_1802.BREAD)));
        assertEquals(4, sack.voll());
        // A healing potion is the best food of all.
        class_1799 heilung = new class_1799(class_1802.field_8574);
        // The stack gets potion contents with no base potion, no custom colour and one instant
        // healing effect.
        heilung.method_57379(class_9334.field_49651,
                new class_1844(Optional.empty(), Optional.empty(), List.of(new class_1293(class_1294.field_5915))));
        sack.nehmen(heilung);
        // greifen puts the best ESSEN item into the main hand; the potion is chosen over the 16
        // breads.
        klon.greifen(KlonWerkzeug.ESSEN);
        assertSame(class_1802.field_8574, klon.method_6047().method_7909());
    }
}
