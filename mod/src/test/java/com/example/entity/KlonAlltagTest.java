package com.example.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.effect.ModEffects;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J30: the clone's idle life: wandering, looking around, little human quirks, and a sheep's ways while disguised. */
class KlonAlltagTest {

    @Test
    void wandersOffToSpotsItChooses() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 30);
        host.player.method_5808(28.5, 0, 28.5, 0, 0);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        boolean eigen = false;
        for (int i = 0; i < 200 && klon.method_5649(0.5, 0, 0.5) < 8 * 8; i++) {
            host.tick();
            eigen |= klon.zug().eigen();
        }
        assertTrue(eigen);
        assertTrue(klon.method_5649(0.5, 0, 0.5) >= 8 * 8);
    }

    @Test
    void turnsItsHeadSmoothlyToAPlayerAndGreetsOneWhoLooksAtIt() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 4);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        // The player stands to the clone's -x side, looking at it.
        host.player.method_5808(4.5, 0, 0.5, 90, 0);
        boolean angesehen = false;
        boolean gegruesst = false;
        for (int i = 0; i < 3000 && !(angesehen && gegruesst); i++) {
            float vorher = klon.field_6241;
            host.tick();
            assertTrue(Math.abs(class_3532.method_15393(klon.field_6241 - vorher)) <= 24.001F, "head jumped at " + i);
            angesehen |= Math.abs(class_3532.method_15393(klon.field_6241 + 90)) < 5;
            gegruesst |= klon.method_5715();
        }
        assertTrue(angesehen);
        assertTrue(gegruesst);
    }

    @Test
    void disguisedAsASheepItFollowsSheepGoalsOnly() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 30);
        host.player.method_5808(4.5, 0, 0.5, 0, 0);
        KlonEntity klon = KlonWelt.klon(welt, 0.5, 0.5, null);
        host.tick();
        klon.method_6092(new class_1293(ModEffects.SCHAF, 400));
        for (int i = 0; i < 20 && !klon.getarnt(); i++) host.tick();
        assertTrue(klon.getarnt());
        class_1542 schwert = new class_1542(welt, klon.method_23317(), 0, klon.method_23321(), new class_1799(class_1802.DIAMOND_SWORD));
        welt.method_8649(schwert);
        Set<String> schaf = Set.of("class_1347", "class_1374", "class_1391", "KlonGrasenGoal", "class_1394", "class_1361", "class_1376");
        boolean lief = false;
        for (int i = 0; i < 300; i++) {
            host.tick();
            for (Object goal : klon.field_6201.running()) {
                assertTrue(schaf.contains(goal.toString()), goal.toString());
                lief = true;
            }
        }
        assertTrue(lief);
        assertFalse(schwert.method_31481());

        klon.method_6016(ModEffects.SCHAF);
        for (int i = 0; i < 60 && klon.getarnt(); i++) host.tick();
        assertFalse(klon.getarnt());
        boolean mensch = false;
        for (int i = 0; i < 20 && !mensch; i++) {
            host.tick();
            mensch = klon.field_6201.running().toString().contains("KlonAufmerksamkeitGoal");
        }
        assertTrue(mensch);
    }
}
