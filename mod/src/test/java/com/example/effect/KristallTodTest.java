/*
 * Runs KristallTod.versteinern end to end on a started Host. Each test builds a scene with the
 * helpers, petrifies a player, sheep or clone, and ticks the host. It then inspects the
 * KristallStatueBlockEntity, any falling KristallSturzEntity and the item entities lying in the
 * world. Every position sits on the x = z diagonal, because setzen and statue both reuse x as the
 * z coordinate, so scenes at x = 10, 20 and 30 stay apart. The static block boots Host once for
 * the class, before any test calls Host.start.
 */
package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.block.KristallStatueBlock;
import com.example.block.KristallStatueBlockEntity;
import com.example.block.ModBlocks;
import com.example.entity.KlonEntity;
import com.example.entity.KristallSturzEntity;
import com.example.entity.ModEntities;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.Host;

/** J20: a petrified death leaves a statue that holds the belongings, falls, lands, sinks, shatters, breaks, saves. */
class KristallTodTest {
    /**
     * The block holding the feet of a player at (0.5, 64, 0.5); a statue that needs no fall has
     * its base here.
     */
    private static final class_2338 MITTE = new class_2338(0, 64, 0);

    static {
        Host.boot();
    }

    /**
     * Reuses x as the z coordinate, so setzen(welt, 10, 59, b) sets (10, 59, 10), matching where
     * schaf puts a sheep and where statue looks.
     */
    private static void setzen(class_3218 welt, int x, int y, class_2248 block) {
        welt.method_8501(new class_2338(x, y, x), block.method_9564());
    }

    /** The player, floating at (0.5, 64, 0.5) above stone at the given height, holding 5 wheat in slot 3. */
    private static Host spieler(int boden) {
        Host host = Host.start();
        setzen(host.server.method_30002(), 0, boden, class_2246.field_10340);
        host.player.method_5814(0.5, 64, 0.5);
        // Keeps the player floating at y 64, as the helper's doc says, so the gap down to the
        // stone at boden stays fixed until petrification.
        host.player.method_5875(true);
        // Slot 3 holds the 5 wheat that later asserts find kept by the player, lying on the ground
        // or stored in a statue.
        host.player.method_31548().method_5447(3, new class_1799(class_1802.field_8861, 5));
        return host;
    }

    /** A sheep at (x + 0.5, 64, x + 0.5), petrified. */
    private static class_1472 schaf(class_3218 welt, int x) {
        // Only creates and spawns the sheep; callers petrify it themselves by passing it to
        // versteinern.
        class_1472 schaf = class_1299.field_6115.method_5883(welt);
        schaf.method_5814(x + 0.5, 64, x + 0.5);
        welt.method_8649(schaf);
        return schaf;
    }

    private static void ticks(Host host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    /** How many of the item lie in the world as item entities. */
    private static int liegend(class_3218 welt, class_1792 item) {
        // Adds stack counts, not entities, so one stack of 5 counts as 5; item entities for which
        // method_31481 holds are left out.
        int n = 0;
        for (class_1297 e : welt.getEntities()) {
            if (e instanceof class_1542 i && !i.method_31481() && i.method_6983().method_31574(item)) n += i.method_6983().method_7947();
        }
        return n;
    }

    private static KristallStatueBlockEntity statue(class_3218 welt, int x, int y) {
        // Yields null instead of throwing when (x, y, x) holds no statue entity, which lets tests
        // assertNull where no statue may stand.
        return welt.method_8321(new class_2338(x, y, x)) instanceof KristallStatueBlockEntity s ? s : null;
    }

    @Test
    void petrifiedPlayerBecomesAStatueThatHoldsItsBelongingsUntilBroken() {
        Host host = spieler(63);
        class_3218 welt = host.server.method_30002();
        // A second item kind, 2 of it in slot 0, so the statue's equipment list can be checked
        // next to the wheat.
        host.player.method_31548().method_5447(0, new class_1799(class_1802.field_8477, 2));
        // Stone sits right below the feet at y 63, so there is no drop and the statue is placed at
        // MITTE at once.
        KristallTod.versteinern(host.player, welt, KristallArt.AMETHYST);

        // Dead, with an empty inventory and no wheat on the ground: the belongings went into the
        // statue instead of being dropped.
        assertFalse(host.player.method_5805());
        assertTrue(host.player.method_31548().method_5442());
        assertEquals(0, liegend(welt, class_1802.field_8861));
        KristallStatueBlockEntity statue = statue(welt, 0, 64);
        assertEquals(host.player.method_5667(), statue.wer());
        assertEquals(class_1802.field_8477, statue.ausruestung(welt.method_30349()).get(0).method_7909());
        host.tick();
        // The ticker fills the posed body's space: a 0.6 x 1.8 body takes a limb block above the centre.
        class_2338 glied = MITTE.method_10084();
        assertTrue(KristallStatueBlock.istGlied(welt.method_8320(glied)));
        assertEquals(MITTE, KristallStatueBlock.basis(glied, welt.method_8320(glied)));
        // Worked numbers: a 1.8 tall body fills the base block up to 1.0 and the limb above it up
        // to 0.8, since 1.0 + 0.8 = 1.8; a 0.6 wide body centred at 0.5 starts at 0.5 - 0.3 = 0.2.
        class_238 form = welt.method_8320(MITTE).method_26220(welt, MITTE).method_1107();
        assertEquals(0.2, form.field_1323, 1e-6);
        assertEquals(1.0, form.field_1325, 1e-6);
        assertEquals(0.8, welt.method_8320(glied).method_26220(welt, glied).method_1107().field_1325, 1e-6);

        // Breaking any block of it drops the shards and what it holds.
        welt.method_22352(glied, true);
        // Breaking the limb also clears the base at MITTE, so the statue goes as a whole: 4 shard
        // items, the 5 wheat and the 2 from slot 0.
        assertTrue(welt.method_8320(MITTE).method_26215());
        assertEquals(4, liegend(welt, class_1802.field_27063));
        assertEquals(5, liegend(welt, class_1802.field_8861));
        assertEquals(2, liegend(welt, class_1802.field_8477));
    }

    @Test
    void theDropDecidesBetweenLandingShatteringAndSinking() {
        // One block down onto stone: thrown as a falling body that lands and stands again, belongings kept.
        Host host = spieler(62);
        class_3218 welt = host.server.method_30002();
        // With air at y 63 no statue is placed; a falling body appears instead, found within 2
        // blocks of MITTE.
        KristallTod.versteinern(host.player, welt, KristallArt.AMETHYST);
        assertNull(statue(welt, 0, 64));
        KristallSturzEntity sturz = welt.method_8390(KristallSturzEntity.class, new class_238(MITTE).method_1014(2), e -> true).get(0);
        // Four blocks onto stone shatter; onto soft ground it stands sunk in; into water it is not thrown but sinks.
        setzen(welt, 10, 59, class_2246.field_10340);
        setzen(welt, 20, 59, class_2246.field_10566);
        // Stone at 58 under water at 59 and 60 puts the wet statue straight on the bottom at y 59.
        setzen(welt, 30, 58, class_2246.field_10340);
        for (int y = 59; y < 61; y++) setzen(welt, 30, y, class_2246.field_10382);
        for (int x = 10; x <= 30; x += 10) KristallTod.versteinern(schaf(welt, x), welt, KristallArt.DIAMANT);
        // The water statue is placed at once at y 59 with NASS set, yet still counts as unterwegs
        // until its sinking is done.
        KristallStatueBlockEntity nass = statue(welt, 30, 59);
        assertTrue(welt.method_8320(new class_2338(30, 59, 30)).method_11654(KristallStatueBlock.NASS));
        assertTrue(nass.unterwegs());
        // 40 ticks cover the one block throw, both four block falls and the sinking.
        ticks(host, 40);

        assertTrue(sturz.method_31481());
        // The thrown player lands on the stone at 62 and stands at y 63 with the 5 wheat as its
        // first stack.
        assertEquals(5, statue(welt, 0, 63).ausleeren().get(0).method_7947());
        assertNull(statue(welt, 10, 60));
        // No statue is left at x = 10, and the shard and second item counts are read from the
        // ground after the ticks.
        assertEquals(6, liegend(welt, class_1802.field_27063));
        assertEquals(1, liegend(welt, class_1802.field_8477));
        // Soft ground takes the statue in part: its vertical offset is negative while the block
        // stays at y 60.
        assertTrue(statue(welt, 20, 60).versatzY() < 0);
        assertFalse(nass.unterwegs());
        // A sound recorded at x 30.5 marks the water statue's column.
        assertTrue(welt.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14574 && s.x() == 30.5));
    }

    @Test
    void anUnsupportedStatueFallsAndLandsWhereItFindsGround() {
        Host host = spieler(63);
        class_3218 welt = host.server.method_30002();
        // Stone at y 61 catches the statue later, once the stone at 63 beneath it is removed.
        setzen(welt, 0, 61, class_2246.field_10340);
        KristallTod.versteinern(host.player, welt, KristallArt.AMETHYST);
        // One tick, as in the first test, lets the ticker place the limb block before the
        // neighbour change.
        host.tick();
        // A neighbour change while it is supported leaves it standing.
        welt.method_8501(MITTE.method_10078(), class_2246.field_10340.method_9564());
        ticks(host, 5);
        assertTrue(welt.method_8320(MITTE).method_27852(ModBlocks.KRISTALL_STATUE));

        // Removing the support: within 3 ticks base and limb are gone and exactly one falling body
        // exists.
        setzen(welt, 0, 63, class_2246.field_10124);
        ticks(host, 3);
        assertTrue(welt.method_8320(MITTE).method_26215());
        assertTrue(welt.method_8320(MITTE.method_10084()).method_26215());
        assertEquals(1, welt.method_8390(KristallSturzEntity.class, new class_238(MITTE).method_1014(2), e -> true).size());
        // It lands on the stone at 61 and stands at y 62, still holding the 5 wheat.
        ticks(host, 30);
        assertEquals(5, statue(welt, 0, 62).ausleeren().get(0).method_7947());
    }

    @Test
    void whatTheStatueKeepsDependsOnWhoDied() {
        // keepInventory: the player keeps everything and the statue holds nothing.
        Host host = spieler(63);
        class_3218 welt = host.server.method_30002();
        welt.method_8450().method_20746(class_1928.field_19389).method_20758(true, host.server);
        KristallTod.versteinern(host.player, welt, KristallArt.AMETHYST);
        // Slot 3 still holds all 5 wheat after the death.
        assertEquals(5, host.player.method_31548().method_5438(3).method_7947());
        assertTrue(statue(welt, 0, 64).ausleeren().isEmpty());

        // A mob drops nothing and leaves no body; its statue keeps its kind and no effects.
        setzen(welt, 10, 63, class_2246.field_10340);
        class_1472 schaf = schaf(welt, 10);
        // The head item and the KRISTALL effect give the sheep something to drop and an effect to
        // save, so the asserts below have something to miss.
        schaf.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8477, 1));
        schaf.method_5946(class_1304.field_6169, 2.0F);
        schaf.method_6092(new class_1293(ModEffects.KRISTALL, 100));
        KristallTod.versteinern(schaf, welt, KristallArt.AMETHYST);
        assertTrue(schaf.method_31481());
        assertEquals(0, liegend(welt, class_1802.field_8477));
        // koerper is the saved entity tag: its id keeps the kind, while the active_effects key is
        // absent.
        class_2487 koerper = statue(welt, 10, 64).koerper();
        assertEquals("minecraft:sheep", koerper.method_10558("id"));
        assertFalse(koerper.method_10545("active_effects"));

        // A clone's gear goes into the statue.
        setzen(welt, 20, 63, class_2246.field_10340);
        KlonEntity klon = ModEntities.KLON.method_5883(welt);
        klon.method_5814(20.5, 64, 20.5);
        welt.method_8649(klon);
        // The head item is given after spawning; the statue's content is then exactly that one
        // item.
        klon.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8477, 1));
        KristallTod.versteinern(klon, welt, KristallArt.AMETHYST);
        assertEquals(List.of(class_1802.field_8477),
                statue(welt, 20, 64).ausleeren().stream().map(class_1799::method_7909).toList());

        // A being that survives the blow is no statue.
        class_1309 zaeh = schaf(welt, 30);
        // zaeh gets method_5684(true) before the blow; afterwards stirbtAlsKristall is false for
        // it and no statue appears.
        zaeh.method_5684(true);
        KristallTod.versteinern(zaeh, welt, KristallArt.AMETHYST);
        assertFalse(KristallTod.stirbtAlsKristall(zaeh));
        assertNull(statue(welt, 30, 64));
    }

    @Test
    void statueAndFallingBodySaveAndLoad() {
        Host host = spieler(63);
        class_3218 welt = host.server.method_30002();
        KristallTod.versteinern(host.player, welt, KristallArt.DIAMANT);
        // The statue's tag is saved through the world's registry access to be loaded in another
        // world.
        class_2487 block = statue(welt, 0, 64).method_38244(welt.method_30349());
        setzen(welt, 5, 50, class_2246.field_10340);
        // The falling body is built at (5.5, 52, 5.5) with 7 wheat, two blocks above the stone at
        // y 50.
        KristallSturzEntity sturz = KristallSturzEntity.bereiten(welt, statue(welt, 0, 64).haltung().bei(
                new class_243(5.5, 52, 5.5)), KristallArt.DIAMANT, List.of(new class_1799(class_1802.field_8861, 7)),
                new Vector3f());
        // Saved before any tick, so its tag still holds the body in the air with its 7 wheat.
        class_2487 koerper = sturz.method_5647(new class_2487());

        Host neu = spieler(63);
        class_3218 andere = neu.server.method_30002();
        // A bare statue block is set first so a block entity exists, then the saved tag is loaded
        // into it.
        setzen(andere, 0, 64, ModBlocks.KRISTALL_STATUE);
        statue(andere, 0, 64).method_58690(block, andere.method_30349());
        andere.method_22352(MITTE, true);
        // The loaded statue drops the 5 wheat and 1 of the other item when broken.
        assertEquals(5, liegend(andere, class_1802.field_8861));
        assertEquals(1, liegend(andere, class_1802.field_8477));

        setzen(andere, 5, 50, class_2246.field_10340);
        KristallSturzEntity geladen = ModEntities.KRISTALL_STURZ.method_5883(andere);
        // Loaded before spawning; the art comes back as DIAMANT from the tag.
        geladen.method_5651(koerper);
        andere.method_8649(geladen);
        assertEquals(KristallArt.DIAMANT, geladen.art());
        // It falls from y 52 onto the stone at 50 and stands at y 51 with the 7 loaded wheat.
        ticks(neu, 20);
        assertEquals(7, statue(andere, 5, 51).ausleeren().get(0).method_7947());
    }
}
