/*
 * Checks the guardian clone that appears when the player gets the WAECHTER_KLON effect. The
 * instance fields give each test a fresh host and world, because JUnit creates a new instance for
 * each test method. waechter places the player, applies the effect, ticks 30 times and returns the
 * first clone in the world. The tests then move the player, hit things or set targets, and read
 * the guardian's target and its ally check.
 */
package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.effect.ModEffects;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J28: the Waechter clone follows its owner and fights whoever the owner fights, never the owner. */
class KlonWaechterTest {

    private final Host host = Host.start();
    private final class_3218 welt = KlonWelt.boden(host, 30);

    private KlonEntity waechter() {
        host.player.method_5808(0.5, 0, 0.5, 0, 0);
        host.player.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        // After 30 ticks the effect has had time to spawn the clone; get(0) throws if no clone
        // appeared.
        for (int i = 0; i < 30; i++) host.tick();
        return KlonWelt.klone(welt).get(0);
    }

    @Test
    void followsTheOwnerAndTakesOnWhomTheOwnerHitsOrWhoHitsTheOwner() {
        KlonEntity waechter = waechter();
        host.player.method_5808(14.5, 0, 0.5, 0, 0);
        // The player jumps 14 blocks east, and the guardian must close to within 5 blocks in at
        // most 120 ticks.
        for (int i = 0; i < 120 && waechter.method_5739(host.player) > 5; i++) host.tick();
        assertTrue(waechter.method_5739(host.player) <= 5);

        class_1472 schaf = KlonWelt.setzen(welt, class_1299.field_6115.method_5883(welt), 16.5, 3.5);
        host.player.method_7324(schaf);
        float leben = schaf.method_6032();
        for (int i = 0; i < 100 && schaf.method_6032() == leben; i++) host.tick();
        assertSame(schaf, waechter.method_5968());
        assertTrue(schaf.method_6032() < leben);
        // The sheep is removed, so it cannot stay the guardian's target in the next case.
        schaf.method_31472();

        KlonEntity fremd = KlonWelt.klon(welt, 12.5, -3.5, null);
        // With its AI off, the stranger clone does nothing by itself; only the damage below names
        // it as the attacker.
        fremd.method_5977(true);
        host.player.method_5643(welt.method_48963().method_48812(fremd), 1);
        // The guardian gets at most 5 ticks to switch its target.
        for (int i = 0; i < 5 && waechter.method_5968() != fremd; i++) host.tick();
        assertSame(fremd, waechter.method_5968());
    }

    @Test
    void neverTurnsOnItsOwner() {
        KlonEntity waechter = waechter();
        // Struck by its owner it does not strike back, and cannot be set on the owner.
        host.player.method_7324(waechter);
        // 20 ticks give any strike-back time to happen before the checks.
        for (int i = 0; i < 20; i++) host.tick();
        assertSame(host.player, waechter.method_6065());
        assertNull(waechter.method_5968());
        waechter.method_5980(host.player);
        assertNull(waechter.method_5968());
        // Once the clone is no longer a guardian, setting the owner as its target is accepted.
        waechter.setGuardian(false);
        waechter.method_5980(host.player);
        assertSame(host.player, waechter.method_5968());

        // Guardians of the same owner are allies; a plain clone of the same owner is not.
        waechter.setGuardian(true);
        host.player.method_6092(new class_1293(ModEffects.WAECHTER_KLON));
        host.player.method_6092(new class_1293(ModEffects.KLON));
        // get(1) and get(2) rely on the entity list keeping spawn order: the second guardian, then
        // the plain clone.
        assertTrue(waechter.method_5722(KlonWelt.klone(welt).get(1)));
        assertFalse(waechter.method_5722(KlonWelt.klone(welt).get(2)));
    }
}
