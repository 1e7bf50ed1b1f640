/*
 * Tests the clone's idle behaviour in a world built with KlonWelt.boden, with the clone spawned by
 * KlonWelt.klon at 0.5, 0.5. The first test checks that it wanders at least 8 blocks away and
 * reports its own chosen move through zug().eigen(). The second test checks that head turning is
 * limited per tick and that the clone eventually faces the player and shows method_5715. The third
 * test disguises the clone with SCHAF and checks that only the listed goals run, that it
 * approaches the player holding field_8861, and that normal goals return when the effect ends.
 */
package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.effect.ModEffects;
import java.util.Set;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J30: the clone's idle life: wandering, looking around, little human quirks, and a sheep's ways while disguised. */
class KlonAlltagTest {

    /**
     * JUnit 5 creates a new instance for each test method, so every test gets its own Host.
     */
    private final Host host = Host.start();

    @Test
    void wandersOffToSpotsItChooses() {
        KlonEntity klon = KlonWelt.klon(KlonWelt.boden(host, 30), 0.5, 0.5, null);
        boolean eigen = false;
        // The threshold is written as 8 * 8; the loop stops early once the clone has moved that
        // far, or after 400 ticks.
        for (int i = 0; i < 400 && klon.method_5649(0.5, 0, 0.5) < 8 * 8; i++) {
            host.tick();
            eigen |= klon.zug().eigen();
        }
        assertTrue(eigen);
        assertTrue(klon.method_5649(0.5, 0, 0.5) >= 8 * 8);
    }

    @Test
    void turnsItsHeadSmoothlyToAPlayerAndGreetsOneWhoLooksAtIt() {
        class_3218 welt = KlonWelt.boden(host, 4);
        // The floor is an island: with the ground around it cleared, the clone finds no spot to wander to.
        for (int x = -26; x <= 26; x++) {
            for (int z = -26; z <= 26; z++) {
                // Skips every column within 4 blocks of the origin on both axes (a 9 by 9 square)
                // and clears y -4 to -1 under all other columns out to 26 in each direction.
                if (Math.max(Math.abs(x), Math.abs(z)) <= 4) continue;
                for (int y = -4; y <= -1; y++) welt.method_8501(new class_2338(x, y, z), class_2246.field_10124.method_9564());
            }
        }
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        // The player stands to the clone's -x side, looking at it.
        host.player.method_5808(4.5, 0, 0.5, 90, 0);
        boolean angesehen = false;
        boolean gegruesst = false;
        for (int i = 0; i < 3000 && !(angesehen && gegruesst); i++) {
            float vorher = klon.field_6241;
            host.tick();
            // Each tick's change is passed through class_3532.method_15393 before the check, and
            // it may be at most 24, with 0.001 of slack for float rounding.
            assertTrue(Math.abs(class_3532.method_15393(klon.field_6241 - vorher)) <= 24.001F, "head jumped at " + i);
            // Counts the value as facing the player once field_6241 plus 90, after method_15393,
            // is within 5 of zero, that is, field_6241 is near -90.
            angesehen |= Math.abs(class_3532.method_15393(klon.field_6241 + 90)) < 5;
            gegruesst |= klon.method_5715();
        }
        assertTrue(angesehen);
        assertTrue(gegruesst);
    }

    @Test
    void disguisedAsASheepItFollowsSheepGoalsOnly() {
        class_3218 welt = KlonWelt.boden(host, 30);
        host.player.method_5808(5.5, 0, 0.5, 0, 0);
        host.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8861));
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        host.tick();
        klon.method_6092(new class_1293(ModEffects.SCHAF, 400));
        // The disguise is not required on the tick the effect is applied; up to 20 ticks are
        // allowed for getarnt() to become true.
        for (int i = 0; i < 20 && !klon.getarnt(); i++) host.tick();
        assertTrue(klon.getarnt());
        // Nothing human while disguised: no picking up, only the sheep goals, which follow the wheat.
        class_1542 schwert = KlonWelt.liegt(welt, klon.method_23317(), klon.method_23321(), new class_1799(class_1802.DIAMOND_SWORD));
        Set<String> schaf = Set.of("class_1347", "class_1374", "class_1391", "KlonGrasenGoal", "class_1394", "class_1361", "class_1376");
        float naechste = 99;
        for (int i = 0; i < 200; i++) {
            host.tick();
            // Each running goal is identified by its toString(), which must match one of the names
            // in the set on every one of the 200 ticks.
            for (Object goal : klon.field_6201.running()) assertTrue(schaf.contains(goal.toString()), goal.toString());
            naechste = Math.min(naechste, klon.method_5739(host.player));
        }
        assertTrue(naechste < 3);
        // The sword still exists after 200 ticks, so the disguised clone did not pick it up.
        assertFalse(schwert.method_31481());

        klon.method_6016(ModEffects.SCHAF);
        // After removal, up to 80 ticks are allowed for KlonAufmerksamkeitGoal to appear among the
        // running goals.
        for (int i = 0; i < 80 && !klon.field_6201.running().toString().contains("KlonAufmerksamkeitGoal"); i++) host.tick();
        assertFalse(klon.getarnt());
        assertTrue(klon.field_6201.running().toString().contains("KlonAufmerksamkeitGoal"));
    }
}
