/*
 * Checks the Chaos effect on both sides. Applying it records a sound in the server world. From the
 * next tick the local player's movement input comes out reversed, so it walks away from the way it
 * faces. Removing the effect restores normal input. A sheep under Chaos gets the negated forward
 * and sideways speeds of an unaffected sheep given the same move order. The held-key flags are
 * cleared in finally so later tests do not start with keys held.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1937;
import net.minecraft.class_315;
import net.minecraft.class_3417;
import net.minecraft.class_743;
import net.minecraft.class_744;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J8: Chaos plays a sound on apply and turns the local player's keys and a mob's movement around. */
class ChaosTest {

    @Test
    void chaosInvertsTheLocalPlayersKeys() {
        Host host = Host.start();
        class_315 tasten = host.client.field_1690;
        try {
            tasten.forwardKey = true;
            tasten.leftKey = true;
            host.player.method_6092(new class_1293(ModEffects.CHAOS, 100));
            assertTrue(host.player.method_37908().sounds.stream().anyMatch(s -> s.sound() == class_3417.field_26980));
            host.tick();
            class_744 eingabe = host.clientPlayer.field_3913;
            // With forward and left held, both movement values read -1 under Chaos.
            assertEquals(-1.0F, eingabe.field_3905);
            assertEquals(-1.0F, eingabe.field_3907);
            // The four direction flags are swapped as well: two come back set and their opposites
            // cleared.
            assertTrue(eingabe.field_3909 && !eingabe.field_3910 && eingabe.field_3906 && !eingabe.field_3908);
            // On the ground the player walks backward (it faces +z).
            double z = host.clientPlayer.method_23321();
            for (int i = 0; i < 10; i++) host.tick();
            // Ten ticks must cover more than one block backward along z.
            assertTrue(host.clientPlayer.method_23321() < z - 1, "walks backward");

            // An input that is not the local player's stays as read.
            class_743 fremd = new class_743(tasten);
            // A fresh input built on the same options does not belong to the client player, so its
            // forward value keeps the held key's 1.0.
            fremd.method_3129(false, 1.0F);
            assertEquals(1.0F, fremd.field_3905);

            // Once the effect is gone the keys act normally again.
            host.player.method_6016(ModEffects.CHAOS);
            // One tick after removal is enough for the input to read normally again.
            host.tick();
            assertEquals(1.0F, eingabe.field_3905);
            assertTrue(eingabe.field_3910 && eingabe.field_3908);
            z = host.clientPlayer.method_23321();
            for (int i = 0; i < 10; i++) host.tick();
            assertTrue(host.clientPlayer.method_23321() > z + 1, "walks forward");
        } finally {
            tasten.forwardKey = false;
            tasten.leftKey = false;
        }
    }

    @Test
    void chaosMirrorsAMobsMovement() {
        Host host = Host.start();
        class_1937 world = host.player.method_37908();
        class_1472 wirr = class_1299.field_6115.method_5883(world);
        class_1472 ruhig = class_1299.field_6115.method_5883(world);
        world.method_8649(wirr);
        world.method_8649(ruhig);
        wirr.method_6092(new class_1293(ModEffects.CHAOS, 100));
        // Both sheep get the same move order, so any difference after the tick comes only from
        // Chaos.
        wirr.method_5962().method_6243(1.0F, 1.0F);
        ruhig.method_5962().method_6243(1.0F, 1.0F);
        host.tick();
        assertTrue(ruhig.field_6250 > 0);
        // Speeds are compared with the calm sheep's after one tick, allowing float error up to
        // 1e-6.
        assertEquals(-ruhig.field_6250, wirr.field_6250, 1e-6);
        assertEquals(-ruhig.field_6212, wirr.field_6212, 1e-6);
    }
}
