/*
 * Checks the Geist effect. Harm caused by entities is refused while the effect lasts: a mob's
 * melee hit, a mob's arrow (which flies on past the wearer) and a blast with a source. The
 * wearer's own hits deal nothing. Suffocation and a shooterless arrow are also refused, but damage
 * without a source entity still lands, and everything is normal again once the effect is removed.
 * While sneaking, the wearer passes through a stone wall on both server and client yet still
 * stands on the floor.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1548;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J9: Geist makes its wearer untouchable by entities, harmless, and (sneaking) able to pass through walls. */
class GeistTest {

    /**
     * Spawns a creeper at the given x on the player's row, z = 0.5, with yaw 90.
     */
    private static class_1548 creeper(class_3218 world, double x) {
        class_1548 creeper = class_1299.field_6046.method_5883(world);
        creeper.method_5808(x, 0, 0.5, 90, 0);
        world.method_8649(creeper);
        return creeper;
    }

    private static void stone(class_1937 world, int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
    }

    @Test
    void geistTakesNoHitsFromEntitiesAndDealsNone() {
        Host host = Host.start();
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        player.method_5875(true);
        class_1548 creeper = creeper(world, 4.5);
        player.method_6092(new class_1293(ModEffects.GEIST, 600));

        // The creeper's melee attack reports false when it does not land.
        assertFalse(creeper.method_6121(player), "a mob's melee hit");
        player.method_7324(creeper);
        // The creeper keeps its full 20 health after the geist's attack.
        assertEquals(20.0F, creeper.method_6032(), "the geist's own hit");

        // An arrow the creeper shoots flies through the player instead of bouncing off.
        class_1667 arrow = new class_1667(world, creeper, new class_1799(class_1802.field_8107), null);
        // The arrow starts at x = 3.5 and moves -1.5 along x per tick, so six ticks take it to
        // about 3.5 - 6 × 1.5 = -5.5, past the player.
        arrow.method_5814(3.5, 1.0, 0.5);
        arrow.method_18800(-1.5, 0, 0);
        world.method_8649(arrow);
        for (int i = 0; i < 6; i++) host.tick();
        // The arrow has not been removed, so it did not stop in the player.
        assertFalse(arrow.method_31481());
        assertTrue(arrow.method_23317() < 0.0, "the arrow passed the player");

        // A creeper's blast neither hurts nor pushes; a blast nobody caused does both.
        new class_1927(world, creeper, 1.5, 0.5, 0.5, 3.0F).damageEntities();
        // A squared velocity length of 0 means the blast did not push the player.
        assertEquals(0.0, player.method_18798().method_1027());
        assertEquals(20.0F, player.method_6032());
        // The same blast with no causing entity both damages and pushes.
        new class_1927(world, null, 1.5, 0.5, 0.5, 3.0F).damageEntities();
        assertTrue(player.method_6032() < 20.0F);
        assertTrue(player.method_18798().method_1027() > 0.1);
    }

    @Test
    void onlyAttacksAndWallsAreBlockedAndOnlyWhileTheEffectLasts() {
        Host host = Host.start();
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        class_1548 creeper = creeper(world, 3.5);
        player.method_6092(new class_1293(ModEffects.GEIST, 600));

        // Stuck in a wall the geist does not suffocate; a projectile without a living shooter is still blocked.
        stone(world, 0, 0, 0);
        stone(world, 0, 1, 0);
        player.method_5875(true);
        // Five ticks inside the two stone blocks at its position cost no health.
        for (int i = 0; i < 5; i++) host.tick();
        assertEquals(20.0F, player.method_6032());
        class_1667 stray = new class_1667(class_1299.field_6122, world);
        // An arrow source with no shooter is still refused.
        assertFalse(player.method_5643(world.method_48963().method_48797(class_8111.field_42322, stray, null), 3.0F));
        // Damage of other kinds still goes through.
        assertTrue(player.method_5643(world.method_48963().method_48830(), 2.0F));
        assertEquals(18.0F, player.method_6032());

        // Without the effect the wall hurts and the creeper's hit lands.
        player.method_6016(ModEffects.GEIST);
        // Clearing the hurt cooldown lets the next wall damage count: 18 - 1 = 17.
        player.field_6008 = 0;
        host.tick();
        assertEquals(17.0F, player.method_6032());
        // Cleared again so the creeper's hit is not absorbed by the cooldown left by the wall
        // damage.
        player.field_6008 = 0;
        assertTrue(creeper.method_6121(player));
    }

    @Test
    void sneakingGeistPhasesThroughWallsButStillStandsOnTheFloor() {
        Host host = Host.start();
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        // A floor of four stone blocks at y = -1, with a two-block-high wall at x = 1.
        for (int x = 0; x < 4; x++) stone(world, x, -1, 0);
        stone(world, 1, 0, 0);
        stone(world, 1, 1, 0);
        player.method_6092(new class_1293(ModEffects.GEIST, 600));

        // Not sneaking, a move of 1 along x stops at 0.7, where the player's 0.6-wide box meets
        // the wall face at x = 1.
        player.method_5784(class_1313.field_6308, new class_243(1.0, 0, 0));
        assertEquals(0.7, player.method_23317(), 1.0E-6, "not sneaking: the wall stops it");
        // The server's move check refuses a position inside the wall.
        assertFalse(player.field_13987.onPlayerMove(1.5, 0, 0.5), "not sneaking: the server refuses the move");

        player.method_5660(true);
        // Sneaking, the same position is accepted and the player is placed there.
        assertTrue(player.field_13987.onPlayerMove(1.5, 0, 0.5), "sneaking: the server accepts the move into the wall");
        assertEquals(1.5, player.method_23317(), 1.0E-6);
        // Back against the wall, a move of 0.8 along x and -0.5 down ends at x = 1.5 inside the
        // wall, while the floor keeps y at 0.
        player.method_5814(0.7, 0, 0.5);
        player.method_5784(class_1313.field_6308, new class_243(0.8, -0.5, 0));
        assertEquals(1.5, player.method_23317(), 1.0E-6);
        assertEquals(0.0, player.method_23318(), 1.0E-6, "the floor still holds");

        // The client does not push a phasing player out of the wall, and does once the effect is gone.
        class_746 local = host.clientPlayer;
        // The client world keeps its own blocks and its own player, so the wall and the effect are
        // set there as well.
        stone(local.method_37908(), 1, 0, 0);
        stone(local.method_37908(), 1, 1, 0);
        local.method_5814(1.5, 0, 0.5);
        local.method_5875(true);
        local.method_6092(new class_1293(ModEffects.GEIST, 600));
        host.client.field_1690.sneakKey = true;
        try {
            host.tick();
            // The x velocity stays 0, so nothing pushes the phasing player out of the wall.
            assertEquals(0.0, local.method_18798().field_1352, 1.0E-9);
            player.method_6016(ModEffects.GEIST);
            local.method_6016(ModEffects.GEIST);
            host.tick();
            // With the effect gone on both sides, the client gives the player x velocity out of
            // the wall.
            assertNotEquals(0.0, local.method_18798().field_1352);
        } finally {
            host.client.field_1690.sneakKey = false;
        }
    }
}
