/*
 * Drives the sheep morph on a started Host through ModEffects.SCHAF. Results are read through
 * SchafVerwandlung.tarnung, which gives the proxy sheep or null, and SchafState, which holds the
 * disguised flag and the client's proxy id. A proxy exists only 11 ticks after the effect is
 * added, and the morph helper relies on that; turning back takes 20 ticks after the effect goes.
 * Both a player and a creeper serve as owners. The tests cover damage passing from proxy to owner,
 * hunger, targeting, effect swaps, and ending the morph on death, unload, disconnect and server
 * stop.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TemplateMod;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1352;
import net.minecraft.class_1472;
import net.minecraft.class_1531;
import net.minecraft.class_1548;
import net.minecraft.class_1667;
import net.minecraft.class_1767;
import net.minecraft.class_3222;
import net.minecraft.class_4051;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8109;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J15: the sheep transformation on the server. */
class SchafVerwandlungTest {

    static void ticks(Host host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    /**
     * Reads the world's per-entity entry keyed by entity id and checks that the viewer's
     * field_13987 is in its field_18250 set. An entity with no entry makes get return null and the
     * call throw, so pass only spawned entities.
     */
    static boolean seenBy(class_1309 entity, class_3222 viewer) {
        return viewer.method_51469().method_14178().field_17254.field_18242.get(entity.method_5628())
                .field_18250.contains(viewer.field_13987);
    }

    /**
     * Reads the instance's computed value, so speed asserts include every modifier placed on it.
     */
    static double value(class_1309 e, class_6880<class_1320> attribute) {
        return e.method_5996(attribute).method_6194();
    }

    @Test
    void playerMorphsIntoASheepAndBack() {
        Host host = Host.start();
        class_3222 p = host.player;
        // A second connected player acts as viewer; one tick lets it receive p before the morph.
        class_3222 other = host.server.connect(new GameProfile(UUID.randomUUID(), "Nachbar"));
        host.tick();
        assertTrue(seenBy(p, other));

        p.method_6092(new class_1293(ModEffects.SCHAF, 400));
        ticks(host, 6);  // the morph starts, then shrinks 1/10 of the way each tick
        // Worked numbers: sheep height 1.3 over player height 1.8 gives a full shrink to 1.3 / 1.8
        // ≈ 0.722. After the start tick and 5 steps of 1/10, the scale is halfway: 1 - (1 - 0.722)
        // * 0.5 ≈ 0.861. No proxy exists yet.
        assertEquals(1 - (1 - 1.3 / 1.8) * 0.5, p.method_55693(), 1e-4);
        assertNull(SchafVerwandlung.tarnung(p));
        // Five more, 11 ticks in all, finish the shrink and create the proxy.
        ticks(host, 5);

        class_1472 proxy = (class_1472) SchafVerwandlung.tarnung(p);
        assertNotNull(proxy);
        assertTrue(proxy.method_17326() && proxy.method_5655() && proxy.method_5752().contains("schaf_tarnung"));
        assertEquals(class_1767.field_7952, proxy.method_6633());
        assertEquals(1.3 / 1.8, p.method_55693(), 1e-4);
        assertTrue(p.method_5996(class_5134.field_47760).method_6196(TemplateMod.id("schaf_koerper")));
        assertFalse(seenBy(p, other));
        assertTrue(p.method_5701());
        // While morphed, the speed reads a fixed 0.0529; it returns to 0.1 when the morph ends.
        assertEquals(0.0529, value(p, class_5134.field_23719), 1e-6);
        assertEquals(8.0F, p.method_6063());
        assertEquals(8.0F, p.method_6032());
        // SchafState mirrors the morph for the client: the flag and the proxy's entity id.
        assertTrue(SchafState.isClientDisguised());
        assertEquals(proxy.method_5628(), SchafState.clientProxyId());

        // The proxy goes where the player goes.
        p.method_5814(p.method_23317() + 4, p.method_23318(), p.method_23321() - 2);
        host.tick();
        assertEquals(p.method_19538(), proxy.method_19538());

        // Sprinting adds the flight layer on top of the sheep speed.
        p.method_5728(true);
        host.tick();
        // Worked number: 0.0529 * 1.5625 / 1.3 ≈ 0.0636, the flight layer's factor applied over
        // the sheep speed.
        assertEquals(0.0529 * 1.5625 / 1.3, value(p, class_5134.field_23719), 1e-6);

        // A monster's hit on the proxy lands on the player.
        class_1548 creeper = class_1299.field_6046.method_5883(p.method_37908());
        creeper.method_5814(p.method_23317() + 1, p.method_23318(), p.method_23321());
        p.method_37908().method_8649(creeper);
        // The creeper attacks the proxy itself; the loss is read from the player's health, which
        // started at the morph's 8.
        assertTrue(creeper.method_6121(proxy));
        float lost = 8.0F - p.method_6032();
        assertTrue(lost > 0);

        // When the effect ends it turns back over 20 ticks and keeps the damage taken.
        p.method_6016(ModEffects.SCHAF);
        ticks(host, 9);
        assertNotNull(SchafVerwandlung.tarnung(p));
        // The remaining 11 ticks reach 20; max health goes from 8 back to 20 but the damage stays,
        // so a loss of 3 leaves 17.
        ticks(host, 11);
        assertTrue(proxy.method_31481());
        assertNull(SchafVerwandlung.tarnung(p));
        assertTrue(seenBy(p, other));
        assertFalse(p.method_5701());
        assertFalse(SchafState.isClientDisguised());
        assertEquals(-1, SchafState.clientProxyId());
        assertEquals(20.0F, p.method_6063());
        assertEquals(20.0F - lost, p.method_6032(), 1e-4);
        assertEquals(0.1, value(p, class_5134.field_23719), 1e-9);
        assertEquals(1.0F, p.method_55693());
    }

    /** A started morph: the owner's proxy after the 11 ticks of morphing in. */
    static class_1472 morph(Host host, class_1309 owner) {
        // Duration -1 keeps the effect from running out in the middle of a test.
        owner.method_6092(new class_1293(ModEffects.SCHAF, -1));
        // Until these 11 ticks have passed, tarnung still returns null.
        ticks(host, 11);
        return (class_1472) SchafVerwandlung.tarnung(owner);
    }

    static <T extends class_1309> T spawn(Host host, class_1299<T> type, double dx) {
        // Placed dx blocks along x from the player, at the same y and z, in the player's world.
        T entity = type.method_5883(host.player.method_37908());
        entity.method_5814(host.player.method_23317() + dx, host.player.method_23318(), host.player.method_23321());
        host.player.method_37908().method_8649(entity);
        return entity;
    }

    @Test
    void aSheepPlayerNeitherHungersNorFightsNorIsHunted() {
        Host host = Host.start();
        class_3222 p = host.player;
        class_1548 creeper = spawn(host, class_1299.field_6046, 2);
        class_1531 stand = spawn(host, class_1299.field_6131, -2);
        creeper.method_5980(p);
        // Before the effect the player is a valid target: it can be set as target and passes the
        // default attack predicate.
        assertTrue(class_4051.method_36625().method_18419(creeper, p));

        // The effect alone, before the morph is done, makes the creeper forget the player for good.
        p.method_6092(new class_1293(ModEffects.SCHAF, -1));
        assertNull(creeper.method_5968());
        // Setting the target again is refused; it stays null.
        creeper.method_5980(p);
        assertNull(creeper.method_5968());
        assertFalse(class_4051.method_36625().method_18419(creeper, p));
        ticks(host, 11);
        class_1472 proxy = (class_1472) SchafVerwandlung.tarnung(p);

        // After 10 is added and one tick passes, the first reading is 0 and the second keeps 5:
        // the sheep player does not hunger.
        p.method_7344().method_7583(10.0F);
        host.tick();
        assertEquals(0.0F, p.method_7344().method_35219());
        assertEquals(5.0F, p.method_7344().method_7589());

        float creeperHealth = creeper.method_6032();
        // Both the attack and a direct damage call from the player are refused against the
        // creeper, whose health does not change.
        p.method_7324(creeper);
        assertFalse(creeper.method_5643(p.method_37908().method_48963().method_48818(p), 3.0F));
        assertEquals(creeperHealth, creeper.method_6032());
        // An armour stand is no creature: it can still be hit.
        float standHealth = stand.method_6032();
        p.method_7324(stand);
        assertTrue(stand.method_6032() < standHealth);

        // The proxy takes no effects and is never saved.
        assertFalse(proxy.method_6092(new class_1293(class_1294.field_5904, 100)));
        assertFalse(proxy.method_6086());
        assertFalse(proxy.method_31746());
    }

    @Test
    void theProxyPassesOnOnlyAimedHitsToAPlayer() {
        Host host = Host.start();
        class_3222 p = host.player;
        class_8109 sources = p.method_37908().method_48963();
        class_1548 creeper = spawn(host, class_1299.field_6046, 2);
        class_1472 proxy = morph(host, p);
        float health = p.method_6032();

        assertFalse(proxy.method_5643(sources.method_48827(), 3.0F));  // falls: the player walks itself
        assertFalse(proxy.method_5643(sources.method_48796(class_8111.field_42332, creeper), 3.0F));  // explosions
        assertEquals(health, p.method_6032());

        class_1667 arrow = class_1299.field_6122.method_5883(p.method_37908());
        // The arrow is created but never spawned; its hit passes exactly 3 to the player.
        assertTrue(proxy.method_5643(sources.method_48797(class_8111.field_42322, arrow, null), 3.0F));
        assertEquals(health - 3.0F, p.method_6032());
        // Health ends 4 below the start, not 3 + 4 = 7: the second, larger hit adds only its
        // excess over the first, as during vanilla hurt cooldown.
        assertTrue(proxy.method_5643(sources.method_48812(creeper), 4.0F));
        assertEquals(health - 4.0F, p.method_6032());
        // The player steers itself, so the proxy learns of no attacker.
        assertNull(proxy.method_6065());
    }

    @Test
    void aDisguisedMobIsLedByItsProxyAndTakesWhatItWalksInto() {
        Host host = Host.start();
        class_8109 sources = host.player.method_37908().method_48963();
        class_1548 mob = spawn(host, class_1299.field_6046, 3);
        class_1548 attacker = spawn(host, class_1299.field_6046, -3);
        AtomicInteger polled = new AtomicInteger();
        // A goal at priority 1 counts how often the mob's goal selector asks it to start; it never
        // starts.
        mob.field_6201.method_6277(1, new class_1352() {
            public boolean method_6264() { polled.incrementAndGet(); return false; }
        });
        class_1472 proxy = morph(host, mob);
        assertFalse(proxy.method_5987());

        int before = polled.get();
        // After moving the proxy 5 blocks and 3 ticks, the count is unchanged and the mob stands
        // where the proxy is, so the mob's own goals did not run.
        proxy.method_5814(proxy.method_23317() + 5, proxy.method_23318(), proxy.method_23321());
        ticks(host, 3);
        assertEquals(before, polled.get());
        assertEquals(proxy.method_19538(), mob.method_19538());

        float health = mob.method_6032();
        // Unlike a player owner, the mob takes fall damage through the proxy, while these two
        // damage types are refused.
        assertFalse(proxy.method_5643(sources.method_48795(class_8111.field_42340), 2.0F));
        assertFalse(proxy.method_5643(sources.method_48795(class_8111.field_42338), 2.0F));
        assertEquals(health, mob.method_6032());
        assertTrue(proxy.method_5643(sources.method_48827(), 2.0F));
        assertEquals(health - 2.0F, mob.method_6032());
        assertTrue(proxy.method_5643(sources.method_48812(attacker), 3.0F));
        // For a mob owner the proxy remembers the attacker, unlike for a player.
        assertEquals(attacker, proxy.method_6065());
    }

    @Test
    void healthComesBackAtLeastOneAndTheEffectDecidesUntilTheSwap() {
        Host host = Host.start();
        class_3222 p = host.player;
        // 5 is below the sheep's 8, so health stays 5 through the morph.
        p.method_6033(5.0F);
        class_1472 proxy = morph(host, p);
        assertEquals(5.0F, p.method_6032());
        // 4.5 damage leaves 0.5; turning back must raise it to at least 1.
        p.method_5643(p.method_37908().method_48963().method_48830(), 4.5F);

        // SCHRUMPF drives SCHAF out and back; back within the first 9 ticks of turning back, the
        // sheep stays as it is.
        p.method_6092(new class_1293(ModEffects.SCHRUMPF, -1));
        assertFalse(p.method_6059(ModEffects.SCHAF));
        ticks(host, 5);
        p.method_6092(new class_1293(ModEffects.SCHAF, -1));
        assertFalse(p.method_6059(ModEffects.SCHRUMPF));
        ticks(host, 30);
        assertEquals(proxy, SchafVerwandlung.tarnung(p));

        // ANTI_SCHAF ends the morph; after 20 ticks of turning back, health reads 1 instead of
        // 0.5.
        p.method_6092(new class_1293(ModEffects.ANTI_SCHAF));
        ticks(host, 20);
        assertNull(SchafVerwandlung.tarnung(p));
        assertEquals(1.0F, p.method_6032());

        // Lost while still shrinking: it grows back without ever being hidden.
        class_1548 mob = spawn(host, class_1299.field_6046, 3);
        // A 5 tick effect runs out before the 11 tick morph is done, so no proxy is ever made.
        mob.method_6092(new class_1293(ModEffects.SCHAF, 5));
        ticks(host, 6);
        assertTrue(mob.method_55693() < 1.0F);
        ticks(host, 10);
        assertEquals(1.0F, mob.method_55693());
        assertFalse(SchafState.isDisguised(mob));
        assertNull(SchafVerwandlung.tarnung(mob));
    }

    @Test
    void deathUnloadDisconnectAndServerStopEndTheMorphAtOnce() {
        Host host = Host.start();
        class_3222 p = host.player;
        class_1548 dying = spawn(host, class_1299.field_6046, 3);
        class_1548 unloaded = spawn(host, class_1299.field_6046, -3);
        // All three owners get an endless effect at once; 11 ticks later each has its own proxy.
        for (class_1309 owner : List.of(p, dying, unloaded)) owner.method_6092(new class_1293(ModEffects.SCHAF, -1));
        ticks(host, 11);
        class_1309 dyingProxy = SchafVerwandlung.tarnung(dying);
        class_1309 unloadedProxy = SchafVerwandlung.tarnung(unloaded);
        class_1309 playerProxy = SchafVerwandlung.tarnung(p);

        // 100 damage kills one creeper; the other is taken out of the world by method_31472 with
        // no death.
        dying.method_5643(p.method_37908().method_48963().method_48830(), 100.0F);
        unloaded.method_31472();
        // A single tick is enough for both proxies to go and both mobs to lose the disguise.
        host.tick();
        assertTrue(dyingProxy.method_31481() && unloadedProxy.method_31481());
        assertFalse(SchafState.isDisguised(dying) || SchafState.isDisguised(unloaded));
        assertNull(SchafVerwandlung.tarnung(dying));

        // Disconnecting through the player manager ends the morph at once, with no tick between.
        host.server.method_3760().method_14611(p);
        assertTrue(playerProxy.method_31481());
        assertFalse(SchafState.isDisguised(p) || p.method_5701());
        assertEquals(20.0F, p.method_6063());
        assertEquals(0.1, value(p, class_5134.field_23719), 1e-9);

        Host next = Host.start();
        class_1548 mob = spawn(next, class_1299.field_6046, 3);
        // The mob's effect is added before morph ticks 11, so both morphs are complete when the
        // server stops.
        mob.method_6092(new class_1293(ModEffects.SCHAF, -1));
        class_1472 proxy = morph(next, next.player);
        class_1309 mobProxy = SchafVerwandlung.tarnung(mob);
        // Stopping the server undoes both morphs at once, down to the mob's scale of 1.
        next.server.stop();
        assertTrue(proxy.method_31481() && mobProxy.method_31481());
        assertFalse(SchafState.isDisguised(next.player) || SchafState.isDisguised(mob) || mob.method_5701());
        assertEquals(20.0F, next.player.method_6063());
        assertEquals(20.0F, mob.method_6063());
        assertEquals(1.0F, mob.method_55693());
    }
}
