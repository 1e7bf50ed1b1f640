package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.effect.KristallArt;
import com.example.effect.ModEffects;

import net.minecraft.class_1293;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J21: the client's crystal state follows the armour and rigidity payloads, is pruned and cleared. */
class KristallStateTest {
    private static final float EPS = 1e-4F;

    private static void ticks(Host host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    @Test
    void payloadsDriveGrowthRigidityAndShatterUntilDisconnect() {
        Host host = Host.start();
        int id = host.player.method_5628();
        host.server.method_30002().method_8501(new class_2338(0, 63, 0), class_2246.field_10340.method_9564());
        host.player.method_5814(0.5, 64, 0.5);
        host.player.method_6092(new class_1293(ModEffects.KRISTALL, 20000));
        ticks(host, 10);
        assertEquals(KristallArt.AMETHYST, KristallState.art(id));
        // Growth eases out over 20 ticks: half the time gives 1 - 0.5^2.
        assertEquals(0.75F, KristallState.progress(id, 0), EPS);
        ticks(host, 10);
        assertEquals(1.0F, KristallState.progress(id, 0), EPS);
        // 125 ticks in the sun: rigidity 0.13, sent in hundredths.
        ticks(host, 105);
        assertEquals(0.13F, KristallState.starre(id, 0), EPS);

        // The crystal ends: it shatters over 6 ticks, rigidity fading with it, then the entry is pruned.
        host.player.method_6016(ModEffects.KRISTALL);
        ticks(host, 3);
        assertEquals(KristallArt.AMETHYST, KristallState.art(id));
        assertEquals(0.5F, KristallState.progress(id, 0), EPS);
        assertEquals(0.065F, KristallState.starre(id, 0), EPS);
        ticks(host, 3);
        assertNull(KristallState.art(id));
        assertEquals(0.0F, KristallState.starre(id, 0));

        host.player.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, 20000));
        ticks(host, 2);
        assertEquals(KristallArt.DIAMANT, KristallState.art(id));
        host.client.disconnect();
        assertNull(KristallState.art(id));
        assertTrue(KristallState.leer());
    }

    @Test
    void transitionsKeepTheirPaceAndRigidityFollowsItsReports() {
        Host host = Host.start();
        int id = 4_000_000;
        // Removing a shape that was never there stores nothing.
        KristallState.set(id, null);
        assertTrue(KristallState.leer());
        KristallState.set(id, KristallArt.AMETHYST);
        ticks(host, 10);
        // Repeating or changing the kind while growing keeps the running growth.
        KristallState.set(id, KristallArt.AMETHYST);
        KristallState.set(id, KristallArt.DIAMANT);
        assertEquals(KristallArt.DIAMANT, KristallState.art(id));
        assertEquals(0.75F, KristallState.progress(id, 0), EPS);
        // Turning to shatter midway starts from the level reached (whole ticks), not from full.
        KristallState.set(id, null);
        assertEquals(1.0F - 1.0F / 6, KristallState.progress(id, 0), EPS);
        KristallState.set(id, KristallArt.AMETHYST);
        ticks(host, 20);

        // The first report shows at once; the next moves there over the time since the last (10 ticks).
        KristallState.setStarre(id, 0.2F);
        assertEquals(0.2F, KristallState.starre(id, 0), EPS);
        ticks(host, 10);
        KristallState.setStarre(id, 0.4F);
        ticks(host, 5);
        assertEquals(0.3F, KristallState.starre(id, 0), EPS);
        assertEquals(0.31F, KristallState.starre(id, 0.5F), EPS);
        KristallState.setStarre(id, 0.0F);
        assertEquals(0.0F, KristallState.starre(id, 0));
        // Rigidity of an entity without a shape is pruned at the next client tick.
        KristallState.setStarre(id + 1, 0.5F);
        host.tick();
        assertEquals(0.0F, KristallState.starre(id + 1, 0));
        host.client.disconnect();
    }
}
