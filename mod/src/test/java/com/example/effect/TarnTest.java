/*
 * Tests how the Tarn effect changes the way mobs pick targets. Mobs are placed by the spawn
 * helper, and tickUntilTarget advances the Host until a mob holds an expected target. The first
 * test gives a creeper a player-targeting goal, applies Tarn, and checks that the target is lost
 * and only regained after removal. The second test sets targets by hand to check the range limit,
 * the refusal of new targets and the exemption for a non-monster.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1400;
import net.minecraft.class_1472;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4051;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J10: monsters hunting the Tarn wearer lose it and cannot pick it again while the effect lasts. */
class TarnTest {

    private static <T extends class_1308> T spawn(class_3218 world, class_1299<T> type, double x) {
        T mob = type.method_5883(world);
        mob.method_5808(x, 0, 0.5, 90, 0);
        mob.method_5875(true);
        world.method_8649(mob);
        return mob;
    }

    /**
     * Stops at 200 ticks or once the target matches by identity; it never fails on its own, so a
     * timeout only shows up in the caller's following assertEquals.
     */
    private static void tickUntilTarget(Host host, class_1308 mob, Object target) {
        for (int i = 0; i < 200 && mob.method_5968() != target; i++) host.tick();
    }

    @Test
    void hunterDropsTheWearerAndFindsItOnlyAfterTheEffectEnds() {
        Host host = Host.start();
        class_3218 world = host.player.method_51469();
        host.player.method_5875(true);
        class_1548 creeper = spawn(world, class_1299.field_6046, 6.5);
        // Adds a class_1400 goal at priority 1 aimed at class_1657, which is how the creeper comes
        // to pick the player.
        creeper.field_6185.method_6277(1, new class_1400<>(creeper, class_1657.class, true));
        tickUntilTarget(host, creeper, host.player);
        assertEquals(host.player, creeper.method_5968());

        host.player.method_6092(new class_1293(ModEffects.TARN, 600));
        // No tick runs between applying the effect and this check, so the target must already be
        // cleared when the effect is applied.
        assertNull(creeper.method_5968(), "dropped at once");
        for (int i = 0; i < 100; i++) host.tick();
        assertNull(creeper.method_5968(), "not picked again");

        host.player.method_6016(ModEffects.TARN);
        tickUntilTarget(host, creeper, host.player);
        assertEquals(host.player, creeper.method_5968());
    }

    @Test
    void onlyMonstersInRangeAreFooled() {
        Host host = Host.start();
        class_3218 world = host.player.method_51469();
        class_1548 near = spawn(world, class_1299.field_6046, 4.5);
        class_1548 far = spawn(world, class_1299.field_6046, 60.5);
        class_1472 sheep = spawn(world, class_1299.field_6115, 2.5);
        // Targets are set before Tarn is applied, so far starts out hunting the player and near
        // starts out on the sheep.
        near.method_5980(sheep);
        far.method_5980(host.player);
        host.player.method_6092(new class_1293(ModEffects.TARN, 600));

        assertEquals(host.player, far.method_5968(), "beyond 48 blocks the hunt goes on");
        near.method_5980(host.player);
        // Trying to switch near to the wearer leaves the earlier target in place rather than
        // clearing it.
        assertEquals(sheep, near.method_5968(), "a hidden target is refused, the old one kept");
        sheep.method_5980(host.player);
        assertEquals(host.player, sheep.method_5968(), "a mob that is no monster still sees the wearer");
        assertFalse(class_4051.field_18092.method_18419(near, host.player), "a monster's target search skips the wearer");
        assertTrue(class_4051.field_18092.method_18419(sheep, host.player));
        // Only the wearer is refused; setting null is still accepted.
        near.method_5980(null);
        assertNull(near.method_5968());
    }
}
