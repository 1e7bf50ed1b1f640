/*
 * Checks antidote potions on a player and a sheep. A potion drunk from the main hand is used over
 * several ticks. A splash potion thrown at the sheep one block away cures it at once. After each,
 * the matching effect must be gone while the others stay. Max health shows the crystal bonus
 * dropping back to its base.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.potion.ModPotions;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J12: each antidote removes only the effects it cures, at once, drunk or splashed. */
class GegenmittelTest {

    /**
     * Starts using the bottle, then ticks until the player stops using it, capped at 40 ticks so a
     * use that never ends cannot hang the test.
     */
    private static void trinken(Host host, class_6880<class_1842> potion) {
        class_1799 flasche = class_1844.method_57400(class_1802.field_8574, potion);
        host.player.method_6122(class_1268.field_5808, flasche);
        flasche.method_7913(host.player.method_37908(), host.player, class_1268.field_5808);
        for (int i = 0; i < 40 && host.player.method_6115(); i++) host.tick();
    }

    @Test
    void antidotesRemoveWhatTheyCure() {
        Host host = Host.start();
        host.player.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, -1));
        host.player.method_6092(new class_1293(ModEffects.SCHRUMPF, 6000));
        // Diamond crystal raises max health to 40, so curing it must bring it back to 20.
        assertEquals(40.0, host.player.method_6063(), 1e-6);

        trinken(host, ModPotions.ANTI_KRISTALL);
        assertFalse(host.player.method_6059(ModEffects.DIAMANT_KRISTALL));
        assertEquals(20.0, host.player.method_6063(), 1e-6);
        // Anti-Kristall leaves Schrumpf in place.
        assertTrue(host.player.method_6059(ModEffects.SCHRUMPF));
        trinken(host, ModPotions.ANTI_SCHRUMPF);
        assertFalse(host.player.method_6059(ModEffects.SCHRUMPF));

        // Anti-Kristall also cures the plain Kristall; a splash cures a mob nearby.
        class_1937 world = host.player.method_37908();
        class_1472 schaf = class_1299.field_6115.method_5883(world);
        // One block along x from the player, close enough for the splash to reach.
        schaf.method_5814(host.player.method_23317() + 1, host.player.method_23318(), host.player.method_23321());
        world.method_8649(schaf);
        schaf.method_6092(new class_1293(ModEffects.KRISTALL, -1));
        schaf.method_6092(new class_1293(ModEffects.SCHAF, 6000));
        class_1799 wurf = class_1844.method_57400(class_1802.field_8436, ModPotions.ANTI_SCHAF);
        host.player.method_6122(class_1268.field_5808, wurf);
        wurf.method_7913(world, host.player, class_1268.field_5808);
        // No tick runs between throw and check, so the cure must already have taken effect.
        assertFalse(schaf.method_6059(ModEffects.SCHAF));
        // Anti-Schaf leaves Kristall on the sheep.
        assertTrue(schaf.method_6059(ModEffects.KRISTALL));
        wurf = class_1844.method_57400(class_1802.field_8436, ModPotions.ANTI_KRISTALL);
        host.player.method_6122(class_1268.field_5808, wurf);
        wurf.method_7913(world, host.player, class_1268.field_5808);
        assertFalse(schaf.method_6059(ModEffects.KRISTALL));
    }
}
