/*
 * Drinking a milk bucket should clear only the effects from outside this mod's namespace. The
 * player gets an unregistered effect, a vanilla one and two ModEffects, one of them endless. The
 * bucket is then used from the main hand while the host ticks until the use ends.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J13: drinking milk washes off the effects of other namespaces and leaves this mod's own. */
class MilchTest {

    @Test
    void milkKeepsThisModsEffects() {
        Host host = Host.start();
        // An effect held by no registry has no namespace and counts as foreign.
        class_6880<class_1291> namenlos = class_6880.method_40223(new class_1291(class_4081.field_18273, 0) { });
        host.player.method_6092(new class_1293(namenlos, 600));
        host.player.method_6092(new class_1293(class_1294.field_5904, 600));
        host.player.method_6092(new class_1293(ModEffects.TARN, 600));
        // Duration -1 makes KRISTALL endless, so it can only remain if the milk spares it.
        host.player.method_6092(new class_1293(ModEffects.KRISTALL, -1));

        class_1799 eimer = new class_1799(class_1802.field_8103);
        host.player.method_6122(class_1268.field_5808, eimer);
        eimer.method_7913(host.player.method_37908(), host.player, class_1268.field_5808);
        // Stops as soon as the player is no longer using the item, after at most 40 ticks.
        for (int i = 0; i < 40 && host.player.method_6115(); i++) host.tick();

        assertFalse(host.player.method_6059(class_1294.field_5904));
        assertFalse(host.player.method_6059(namenlos));
        assertTrue(host.player.method_6059(ModEffects.TARN));
        assertTrue(host.player.method_6059(ModEffects.KRISTALL));
        assertEquals(24.0, host.player.method_6063(), 1e-6);
        assertTrue(eimer.method_7960());
    }
}
