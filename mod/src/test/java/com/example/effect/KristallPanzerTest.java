/*
 * Checks the Kristall armour effects. Applying one raises max and current health. On the next tick
 * the client's KristallState learns the kind by entity id, and a grow sound is recorded. Removing
 * it restores base health, the client shows the armour shattering, and a shatter sound is
 * recorded. Melee hits on the wearer reflect a bounded share of the damage back to the attacker,
 * while thorns, arrows and damage with no attacker reflect nothing. A wearer far from the player
 * is announced to the client only once the player comes close enough to track it.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.KristallState;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1667;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_8109;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J18: Kristall armour: extra health, the kind sent to the wearer's and trackers' clients, reflected melee damage. */
class KristallPanzerTest {

    private static class_1548 creeper(class_3218 world, double x) {
        class_1548 creeper = class_1299.field_6046.method_5883(world);
        creeper.method_5808(x, 0, 0.5, 90, 0);
        creeper.method_5875(true);
        world.method_8649(creeper);
        return creeper;
    }

    /**
     * True if the world's recorded sounds include the given one.
     */
    private static boolean played(class_1937 world, class_3414 sound) {
        return world.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void armourGrowsIsSentToTheClientReflectsAndShatters() {
        Host host = Host.start();
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        player.method_5875(true);
        class_1548 creeper = creeper(world, 1.5);
        int id = player.method_5628();

        player.method_6092(new class_1293(ModEffects.KRISTALL, 600));
        // Amethyst Kristall raises max health from 20 to 24 and fills current health to match.
        assertEquals(24.0F, player.method_6063());
        assertEquals(24.0F, player.method_6032());
        host.tick();
        assertEquals(KristallArt.AMETHYST, KristallState.art(id));
        assertTrue(played(world, class_3417.field_26945), "grow sound");

        assertTrue(creeper.method_6121(player));
        // The creeper's hit of 2 damage reflects only the minimum of 1, leaving it 19 of 20
        // health.
        assertEquals(19.0F, creeper.method_6032(), "2 damage reflects the minimum of 1");

        // Diamond replaces the plain Kristall instead of stacking with it: max health 40, and the
        // attribute checked next reads 1.5.
        player.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, 600));
        assertFalse(player.method_6059(ModEffects.KRISTALL));
        assertEquals(40.0F, player.method_6063());
        assertEquals(40.0F, player.method_6032());
        assertEquals(1.5, player.method_45325(class_5134.field_23721), 1.0E-9);
        host.tick();
        assertEquals(KristallArt.DIAMANT, KristallState.art(id));
        // Twenty more ticks bring the client's growth progress to 1.
        for (int i = 0; i < 20; i++) host.tick();
        assertEquals(1.0F, KristallState.progress(id, 0.0F));

        player.method_6016(ModEffects.DIAMANT_KRISTALL);
        assertEquals(20.0F, player.method_6063());
        // Max health drops back to 20 at once; the client finishes shattering within 8 ticks.
        for (int i = 0; i < 8; i++) host.tick();
        assertEquals(0.0F, KristallState.progress(id, 0.0F), "shattered on the client");
        assertTrue(played(world, class_3417.field_26942), "shatter sound");
    }

    /** One hit on a healed wearer, with the hurt cooldowns of both cleared; returns what the creeper lost. */
    private static float reflected(class_3222 wearer, class_1548 creeper, net.minecraft.class_1282 source, float amount) {
        // Heals to max and clears both hurt cooldowns, so each call measures one hit from the same
        // start.
        wearer.method_6033(wearer.method_6063());
        wearer.field_6008 = creeper.field_6008 = 0;
        float before = creeper.method_6032();
        // The hit must land, or no reflection could be measured.
        assertTrue(wearer.method_5643(source, amount));
        return before - creeper.method_6032();
    }

    @Test
    void reflectionIsBoundedAndOnlyForDirectLivingHits() {
        Host host = Host.start();
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        class_8109 sources = world.method_48963();
        class_1548 creeper = creeper(world, 2.5);

        player.method_6092(new class_1293(ModEffects.KRISTALL, 600));
        // 20 damage would reflect more, but amethyst caps it at 4.
        assertEquals(4.0F, reflected(player, creeper, sources.method_48812(creeper), 20.0F), "amethyst: at most 4");
        player.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, 600));
        assertEquals(6.0F, reflected(player, creeper, sources.method_48812(creeper), 30.0F), "diamond: at most 6");
        // 2 damage on diamond is raised to its floor of 1.5.
        assertEquals(1.5F, reflected(player, creeper, sources.method_48812(creeper), 2.0F), "diamond: at least 1.5");
        assertEquals(3.0F, reflected(player, creeper, sources.method_48812(creeper), 8.0F), "diamond: 8 x 0.25 x 1.5");

        // Thorns damage from the creeper is not reflected back.
        assertEquals(0.0F, reflected(player, creeper, sources.method_48818(creeper), 4.0F), "thorns");
        class_1667 arrow = new class_1667(class_1299.field_6122, world);
        // An arrow credited to the creeper is indirect and reflects nothing.
        assertEquals(0.0F, reflected(player, creeper, sources.method_48811(arrow, creeper), 4.0F), "an arrow");
        assertEquals(0.0F, reflected(player, creeper, sources.method_48830(), 4.0F), "no attacker");
    }

    @Test
    void aViewerThatStartsTrackingAWearerLearnsItsKind() {
        Host host = Host.start();
        class_3218 world = host.player.method_51469();
        // Spawned at x = 300.5, too far from the player for its kind to be sent.
        class_1548 creeper = creeper(world, 300.5);
        creeper.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, 600));
        // Two ticks would be enough for the kind to be sent, if the creeper were in range.
        host.tick();
        host.tick();
        assertNull(KristallState.art(creeper.method_5628()), "out of sight: nothing sent");

        // Moved next to the player, one tick is enough for the client to learn the kind.
        creeper.method_5808(6.5, 0, 0.5, 90, 0);
        host.tick();
        assertEquals(KristallArt.DIAMANT, KristallState.art(creeper.method_5628()));
    }
}
