package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J29: relationships between clones grow into squads that greet, travel together, help each other and fight foes. */
class KlonSozialTest {

    /** Gives a clone a character and squad through its saved data ("Sozial"), and one acquaintance. */
    private static void kennt(KlonEntity klon, String charakter, UUID trupp, KlonEntity wer, float wert, int bekannt) {
        class_2487 sozial = new class_2487();
        sozial.method_10582("Charakter", charakter);
        if (trupp != null) sozial.method_25927("Trupp", trupp);
        class_2487 tag = new class_2487();
        tag.method_10566("Sozial", sozial);
        klon.sozial().laden(tag);
        klon.sozial().beziehungen().oeffnen(wer.method_5667()).gesehen(bekannt);
        klon.sozial().beziehungen().aendern(wer.method_5667(), wert);
    }

    private static boolean laeuft(KlonEntity klon, String ziel) {
        return klon.field_6201.running().toString().contains(ziel);
    }

    @Test
    void friendsFormASquadGreetEachOtherAndKeepItWhenSaved() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 3);
        KlonEntity a = KlonWelt.klon(welt, 0.5, 0.5, null);
        KlonEntity b = KlonWelt.klon(welt, 2.5, 0.5, null);
        kennt(a, "FREUNDLICH", null, b, 58, 690);
        kennt(b, "FREUNDLICH", null, a, 58, 690);
        boolean gruss = false;
        for (int i = 0; i < 60; i++) {
            host.tick();
            gruss |= laeuft(a, "KlonBundGoal") && laeuft(b, "KlonBundGoal");
        }
        assertNotNull(a.sozial().trupp());
        assertEquals(a.sozial().trupp(), b.sozial().trupp());
        assertTrue(a.sozial().beziehungen().verbuendet(b.method_5667()));
        assertTrue(gruss);

        KlonEntity geladen = KlonWelt.klon(welt, -1.5, 0.5, a.method_5647(new class_2487()));
        assertEquals(a.sozial().trupp(), geladen.sozial().trupp());
        assertEquals(KlonCharakter.FREUNDLICH, geladen.sozial().charakter());
        assertEquals(a.sozial().beziehungen().wert(b.method_5667()), geladen.sozial().beziehungen().wert(b.method_5667()));

        // A loner never joins, however well it knows the other.
        KlonEntity c = KlonWelt.klon(welt, 0.5, 2.5, null);
        KlonEntity d = KlonWelt.klon(welt, 2.5, 2.5, null);
        kennt(c, "EINZELGAENGER", null, d, 90, 2000);
        kennt(d, "FREUNDLICH", null, c, 90, 2000);
        for (int i = 0; i < 60; i++) host.tick();
        assertNull(c.sozial().trupp());
    }

    @Test
    void squadMatesTravelTogetherAndStandByEachOther() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 40);
        KlonEntity a = KlonWelt.klon(welt, 0.5, 0.5, null);
        KlonEntity b = KlonWelt.klon(welt, 3.5, 0.5, null);
        UUID trupp = UUID.randomUUID();
        kennt(a, "FREUNDLICH", trupp, b, 80, 2000);
        kennt(b, "FREUNDLICH", trupp, a, 80, 2000);
        double auseinander = 0;
        double unterwegs = 0;
        for (int i = 0; i < 400; i++) {
            host.tick();
            auseinander = Math.max(auseinander, a.method_5739(b));
            unterwegs = Math.max(unterwegs, a.method_5649(0.5, 0, 0.5));
        }
        assertTrue(auseinander < 15, "apart " + auseinander);
        assertTrue(unterwegs > 8 * 8);

        // One of them is struck: the other takes on the attacker and bears it a grudge.
        host.player.method_5808(b.method_23317() + 2, b.method_23318(), b.method_23321(), 0, 0);
        host.player.method_7324(b);
        for (int i = 0; i < 30 && a.method_5968() != host.player; i++) host.tick();
        assertSame(host.player, a.method_5968());
        assertEquals(-12, a.sozial().beziehungen().wert(host.player.method_5667()));
        assertEquals(-35, b.sozial().beziehungen().wert(host.player.method_5667()));
    }

    @Test
    void aFoeIsHuntedDown() {
        Host host = Host.start();
        class_3218 welt = KlonWelt.boden(host, 20);
        KlonEntity jaeger = KlonWelt.klon(welt, 0.5, 0.5, null);
        KlonEntity feind = KlonWelt.klon(welt, 6.5, 0.5, null);
        feind.method_5977(true);
        kennt(jaeger, "RAEUBER", null, feind, -60, 100);
        for (int i = 0; i < 200 && feind.method_6032() == 20; i++) host.tick();
        assertSame(feind, jaeger.method_5968());
        assertTrue(feind.method_6032() < 20);
    }

    @Test
    void relationshipThresholds() {
        KlonBeziehungen notiz = new KlonBeziehungen();
        UUID wer = UUID.randomUUID();
        // Enmity begins at -45 and is reported once; it lasts until the value climbs back to -15.
        assertFalse(notiz.aendern(wer, -44));
        assertTrue(notiz.aendern(wer, -1));
        notiz.aendern(wer, 15);
        assertTrue(notiz.feind(wer));
        notiz.aendern(wer, 15);
        assertFalse(notiz.feind(wer));
        // Allied from 60 up to the cap of 100, but never while a foe.
        notiz.aendern(wer, 200);
        assertEquals(100, notiz.wert(wer));
        assertTrue(notiz.verbuendet(wer));
        assertTrue(notiz.feindschaftErklaeren(wer));
        assertFalse(notiz.verbuendet(wer));
        // Out of sight for 100 ticks the value starts to fade toward zero.
        notiz.altern(80);
        assertEquals(-65, notiz.wert(wer));
        notiz.altern(20);
        assertEquals(-64.75F, notiz.wert(wer));
        // Room for twelve: a newcomer pushes out the weakest entry.
        UUID schwach = UUID.randomUUID();
        notiz.aendern(schwach, 1);
        for (int i = 0; i < 11; i++) notiz.aendern(UUID.randomUUID(), 30);
        assertNull(notiz.finden(schwach));
        assertNotNull(notiz.finden(wer));
    }
}
