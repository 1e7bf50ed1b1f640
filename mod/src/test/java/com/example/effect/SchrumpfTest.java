/*
 * Checks the Schrumpf effect by ticking a Host and reading method_55693, the box height from
 * method_5829 and the factors of four attributes. The first test follows a player down to 0.25 in
 * 20 one-tick steps and back to 1.0 in 20 more once the effect is removed. The second test puts a
 * block over a sheep so that regrowth stalls partway, then stays stalled for a long wait, and
 * finally completes once the block is swapped out.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1472;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J17: Schrumpf shrinks over 20 ticks and grows back when the effect ends and there is room. */
class SchrumpfTest {

    private static void ticks(Host host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    /**
     * Divides method_6194 by method_6201, so 1.0 means the two agree and 0.25 means the first is a
     * quarter of the second.
     */
    private static double factor(class_1324 instance) {
        return instance.method_6194() / instance.method_6201();
    }

    @Test
    void shrinksStepByStepAndGrowsBackWhenRemoved() {
        Host host = Host.start();
        class_3222 player = host.player;
        player.method_5875(true);
        player.method_6092(new class_1293(ModEffects.SCHRUMPF, 1000));

        host.tick();
        // A single tick must move the value only slightly below 1.0, which shows the change is
        // spread over steps rather than made at once.
        float first = player.method_55693();
        assertTrue(first < 1.0F && first > 0.95F, "one small step: " + first);
        ticks(host, 19);
        assertEquals(0.25, player.method_55693(), 1.0E-6);
        // Traced: 1.8, the full height asserted after regrowth, times 0.25 gives 0.45.
        assertEquals(0.45, player.method_5829().method_17940(), 1.0E-6);
        assertEquals(0.25, factor(player.method_5996(class_5134.field_47759)), 1.0E-6);
        assertEquals(0.25, factor(player.method_5996(class_5134.field_47758)), 1.0E-6);
        assertEquals(0.25, factor(player.method_5996(class_5134.field_23721)), 1.0E-6);
        // This attribute ends at 0.7 rather than 0.25, so it follows a different rule from the
        // three above.
        assertEquals(0.7, factor(player.method_5996(class_5134.field_23719)), 1.0E-6);
        // A sound on the first step and on every fourth one: steps 1, 4, 8, 12, 16, 20.
        long sounds = player.method_51469().sounds.stream().filter(s -> s.sound() == class_3417.field_26980).count();
        assertEquals(6, sounds);

        player.method_6016(ModEffects.SCHRUMPF);
        ticks(host, 19);
        // Regrowth also takes 20 steps: 19 ticks leave the value below 1.0 and the 20th reaches
        // exactly 1.0.
        assertTrue(player.method_55693() < 1.0F);
        host.tick();
        assertEquals(1.0F, player.method_55693());
        assertEquals(1.8, player.method_5829().method_17940(), 1.0E-6);
        // The tighter 1e-9 tolerance requires the factors to return exactly to 1.0.
        assertEquals(1.0, factor(player.method_5996(class_5134.field_23721)), 1.0E-9);
        assertEquals(1.0, factor(player.method_5996(class_5134.field_23719)), 1.0E-9);
    }

    @Test
    void growsBackOnlyWithRoomOrAfterWaitingTooLong() {
        Host host = Host.start();
        class_3218 world = host.player.method_51469();
        class_1472 sheep = class_1299.field_6115.method_5883(world);
        sheep.method_5808(5.5, 0, 0.5, 0, 0);
        sheep.method_5875(true);
        world.method_8649(sheep);
        sheep.method_6092(new class_1293(ModEffects.SCHRUMPF, 25));
        // The block sits at y = 1 directly over the sheep's column (x 5.5, z 0.5), with the sheep
        // standing at y = 0.
        class_2338 ceiling = new class_2338(5, 1, 0);
        world.method_8501(ceiling, class_2246.field_10340.method_9564());

        ticks(host, 20);
        assertEquals(0.25, sheep.method_55693(), 1.0E-6);
        // The effect runs out after 25 ticks; growing stops where the next step would hit the ceiling.
        ticks(host, 60);
        float stuck = sheep.method_55693();
        assertTrue(stuck > 0.5F && stuck < 0.77F, "grew as far as the room allows: " + stuck);
        // The box's field_1325 must stay at or below 1.0, the y at which the placed block begins.
        assertTrue(sheep.method_5829().field_1325 <= 1.0);
        // After 200 ticks of waiting it takes the next step anyway.
        ticks(host, 150);
        // The value is compared for exact equality, so not even a partial step may happen during
        // these 150 ticks.
        assertEquals(stuck, sheep.method_55693());
        ticks(host, 60);
        assertTrue(sheep.method_55693() > stuck);

        // Swapping the block for field_10124's default state must clear the way, since 20 more
        // ticks are then expected to finish at 1.0.
        world.method_8501(ceiling, class_2246.field_10124.method_9564());
        ticks(host, 20);
        assertEquals(1.0F, sheep.method_55693());
        assertEquals(1.0, factor(sheep.method_5996(class_5134.field_23719)), 1.0E-9);
    }
}
