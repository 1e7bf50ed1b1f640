package com.example.effect;

import com.example.block.KristallStatueBlock;
import com.example.block.KristallStatueBlockEntity;
import com.example.block.ModBlocks;
import com.example.entity.KlonEntity;
import com.example.entity.KristallSturzEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_9701;

import org.joml.Vector3f;

/**
 * Versteinerung von Wesen: Stirbt ein Wesen als Kristall, bleibt statt der Leiche eine
 * Kristallstatue, die seine Habe aufnimmt. Wo keine Statue Platz findet, fallen Splitter und
 * Habe als Gegenstände heraus.
 */
public final class KristallTod {

    /** Der Leib, der gerade in einen Kristall verwandelt wird: seine Gestalt und was er bei sich hatte. */
    private record Versteinerung(KristallArt art, List<class_1799> habe, KristallHaltung haltung) {
    }

    /** Wer gerade am Versteinern ist, mit der Gestalt, die er hatte, als die Verwandlung begann. */
    private static final Map<UUID, Versteinerung> STERBEND = new HashMap<>();

    /** So tief sinkt eine Skulptur im Wasser auf weichem Boden ein … */
    private static final double WEICHER_BODEN = 0.3;
    /** … und auf anderem Boden nur so. */
    private static final double HARTER_BODEN = 0.12;
    /** Ab so viel hohlem Raum unter ihr stürzt die Skulptur, statt zu sinken. */
    private static final double SPUERBAR = 0.25;
    /** Ab dieser Fallhöhe zerspringt die Skulptur auf hartem Boden. */
    private static final float ZERBRECHEN = 3.0F;
    /** Ab dieser Fallhöhe sinkt sie in weichen Boden nicht mehr tiefer ein. */
    private static final float EINSCHLAG_TIEF = 24.0F;
    /** Einsinken je Höhe der Gestalt bei kleinstem Fall … */
    private static final double EINSCHLAG_WENIG = 0.03;
    /** … und bei tiefstem Fall. */
    private static final double EINSCHLAG_VIEL = 0.16;
    /** Splitterpartikel der beiden Kristallarten. */
    private static final class_2394 AMETHYST_SPLITTER = new class_2388(class_2398.field_11217, class_2246.field_27159.method_9564());
    private static final class_2394 DIAMANT_SPLITTER = new class_2388(class_2398.field_11217, class_2246.field_10201.method_9564());

    private KristallTod() {
    }

    /**
     * Hooks statue placement into the after-death event and clears the pending map when the server
     * stops, so no entry carries over into the next server run.
     */
    public static void register() {
        // Nach dem Tod wird die Statue aufgestellt
        ServerLivingEntityEvents.AFTER_DEATH.register((wesen, quelle) -> aufstellen(wesen));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> STERBEND.clear());
    }

    /**
     * Versteinert ein Wesen: spielt den Effekt ab und tötet es mit Kristallschaden. Überlebt es,
     * wird die Versteinerung verworfen.
     */
    static void versteinern(class_1309 wesen, class_3218 level, KristallArt art) {
        // The posture is captured before the damage, so the statue keeps the shape the being had
        // while still alive.
        KristallHaltung haltung = KristallHaltung.von(wesen);

        schliessen(level, haltung, art);

        // Vor dem Schaden eintragen, damit der Tod schon als Kristalltod gilt
        STERBEND.put(wesen.method_5667(), new Versteinerung(art, new ArrayList<>(), haltung));

        // A hit of 1000 outweighs ordinary health, so the after-death handler normally finds the
        // entry made just above.
        wesen.method_5643(level.method_48963().method_48795(KristallSonne.ZERBROCHEN), KristallSonne.TOEDLICH);
        // Without this removal, a later unrelated death of the same being would still count as a
        // crystal death.
        if (wesen.method_5805()) {
            // Überlebt: keine Versteinerung
            STERBEND.remove(wesen.method_5667());
        }
    }

    /** Ob das Wesen gerade in Versteinerung liegt. */
    public static boolean stirbtAlsKristall(class_1309 wesen) {
        return STERBEND.containsKey(wesen.method_5667());
    }

    /**
     * Moves every non-empty slot of a petrifying player into the pending belongings, so they end
     * up in the statue instead of dropping. It does nothing for anyone not in STERBEND, or when
     * the checked game rule is on, which leaves the inventory untouched.
     */
    public static void ausraeumen(class_1657 person) {
        Versteinerung versteinerung = STERBEND.get(person.method_5667());
        if (versteinerung == null || person.method_37908().method_8450().method_8355(class_1928.field_19389)) {
            return;
        }
        class_1661 rucksack = person.method_31548();
        for (int fach = 0; fach < rucksack.method_5439(); fach++) {
            class_1799 stack = rucksack.method_5438(fach);
            if (stack.method_7960()) {
                continue;
            }
            // Gegenstände mit diesem Verzauberungseffekt gehen nicht mit in den Stein
            if (class_1890.method_60142(stack, class_9701.field_51655)) {
                continue;
            }
            // The stack object itself is kept and the slot gets the empty stack, so each item is
            // held in only one place.
            versteinerung.habe().add(stack);
            rucksack.method_5447(fach, class_1799.field_8037);
        }
    }

    /** Übernimmt den Inhalt des Klon-Rucksacks in die Versteinerung. */
    public static void ausraeumen(KlonEntity klon) {
        Versteinerung versteinerung = STERBEND.get(klon.method_5667());
        if (versteinerung == null) {
            return;
        }
        versteinerung.habe().addAll(klon.rucksack().ausleeren());
    }

    private static void aufstellen(class_1309 wesen) {
        // The entry is removed rather than read, so it is used once. A being that was not
        // petrified finds nothing, and neither does one outside a server level.
        Versteinerung versteinerung = STERBEND.remove(wesen.method_5667());
        if (versteinerung == null || !(wesen.method_37908() instanceof class_3218 level)) {
            return;
        }
        absetzen(level, versteinerung.haltung(), versteinerung.art(), versteinerung.habe());
        // Players are never discarded; only other beings lose their body.
        if (!(wesen instanceof class_1657)) {
            // Statt der Leiche bleibt nur die Statue
            wesen.method_31472();
        }
    }

    /**
     * Setzt eine Gestalt ab: Fällt sie ohne Wasser tiefer als {@link #SPUERBAR}, wird sie als
     * Sturzkörper geworfen, sonst sinkt sie an der Stelle ab, wo sie aufsetzt.
     */
    public static void absetzen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe) {
        class_243 ort = fallen(level, haltung);
        double wasser = imWasser(level, haltung.ort(), ort);
        // A drop of more than SPUERBAR with no water turns the shape into a falling body. Starting
        // at y 70.0 and landing at 69.5 is a drop of 0.5, so it falls. If werfen reports false, it
        // sinks in place instead.
        if (wasser <= 0.0 && haltung.ort().method_10214() - ort.method_10214() > SPUERBAR
                && KristallSturzEntity.werfen(level, haltung, art, habe, new Vector3f())) {
            return;
        }
        absinken(level, haltung, art, habe, ort, wasser);
    }

    /** Setzt eine Gestalt ab, ohne sie als Sturzkörper zu werfen. */
    public static void eintauchen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe) {
        class_243 ort = fallen(level, haltung);
        absinken(level, haltung, art, habe, ort, imWasser(level, haltung.ort(), ort));
    }

    private static void absinken(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe,
            class_243 ort, double wasser) {
        // No statue of its own is passed, so only replaceable blocks count as free.
        class_2338 platz = platzSuchen(level, ort, haltung.breite(), haltung.hoehe(), null);
        if (platz == null) {
            liegenLassen(level, haltung, art, habe);
            return;
        }
        level.method_8501(platz, KristallStatueBlock.nass(level, platz, ModBlocks.KRISTALL_STATUE.method_9564()));
        if (level.method_8321(platz) instanceof KristallStatueBlockEntity statue) {
            // Im Wasser sinkt die Statue zusätzlich in den Boden ein
            double eingesunken = wasser > 0.0 ? einsinken(level, ort) : 0.0;
            // The depth passed on is water depth plus sinking. For example, 1.4 of water over soft
            // ground gives 1.7.
            statue.stellen(haltung, art, ort.method_1023(0.0, eingesunken, 0.0), wasser + eingesunken, habe);
        } else {
            // Ohne Statue fällt der Inhalt als Gegenstände heraus
            liegenLassen(level, haltung, art, habe);
        }
    }

    /**
     * Landung eines Sturzkörpers: Auf hartem Boden zerspringt er ab {@link #ZERBRECHEN} Blöcken
     * Fall, auf weichem Boden sinkt er je nach Fallhöhe ein und bleibt stehen.
     */
    public static void landen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe,
            float gefallen, Vector3f lage) {
        class_243 ort = haltung.ort();
        // The ground is sampled 0.1 below the feet, so the block underneath is read rather than
        // the one the body stands in.
        class_2680 boden = level.method_8320(class_2338.method_49637(ort.method_10216(), ort.method_10214() - 0.1, ort.method_10215()));
        boolean weich = boden.method_26164(class_3481.field_33716);
        if (!weich && gefallen >= ZERBRECHEN) {
            zerspringen(level, haltung, art, habe);
            return;
        }
        // Sinking is interpolated from EINSCHLAG_WENIG to EINSCHLAG_VIEL by fall height, capped at
        // EINSCHLAG_TIEF. A height of 2.0 and a fall of 12 gives 2.0 × 0.095 = 0.19.
        double eingesunken = weich
                ? Math.max(haltung.hoehe(), 0.1F)
                * class_3532.method_16436(Math.min(gefallen / EINSCHLAG_TIEF, 1.0F), EINSCHLAG_WENIG, EINSCHLAG_VIEL)
                : 0.0;
        // The statue stands at the sunken point, while the sound and splinters use the landing
        // point.
        hinstellen(level, haltung.bei(ort.method_1023(0.0, eingesunken, 0.0)), art, habe, lage);
        aufschlagen(level, ort.method_10216(), ort.method_10214(), ort.method_10215(),
                haltung.breite(), haltung.hoehe(), art);
    }

    /** Stellt die Skulptur auf den ersten freien Block ihres Umrisses. */
    private static void hinstellen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe, Vector3f lage) {
        class_2338 platz = platzSuchen(level, haltung.ort(), haltung.breite(), haltung.hoehe(), null);
        if (platz == null) {
            liegenLassen(level, haltung, art, habe);
            return;
        }
        level.method_8501(platz, KristallStatueBlock.nass(level, platz, ModBlocks.KRISTALL_STATUE.method_9564()));
        if (level.method_8321(platz) instanceof KristallStatueBlockEntity statue) {
            statue.stellen(haltung, art, haltung.ort(), 0.0, habe);
            // The orientation the body had in flight is kept for the standing statue.
            statue.legen(lage);
        } else {
            liegenLassen(level, haltung, art, habe);
        }
    }

    /** Wohin die Gestalt fällt, bis sie auf Widerstand trifft. */
    private static class_243 fallen(class_3218 level, KristallHaltung haltung) {
        class_243 ort = haltung.ort();
        double tiefe = ort.method_10214() - level.method_31607();
        // At or below the world bottom there is nothing to fall onto, so the position stays.
        if (tiefe <= 0.0) {
            return ort;
        }
        // Extents have a floor of 0.1, so a shape of zero size still gets a box to collide with.
        double halb = Math.max(haltung.breite(), 0.1F) * 0.5;
        double hoch = Math.max(haltung.hoehe(), 0.1F);
        class_238 koerper = new class_238(ort.method_10216() - halb, ort.method_10214(), ort.method_10215() - halb,
                ort.method_10216() + halb, ort.method_10214() + hoch, ort.method_10215() + halb);
        // Sweeps the box downward against collisions as far as the world bottom; the result is
        // zero or negative.
        double weg = class_259.method_1085(class_2350.class_2351.field_11052, koerper,
                level.method_20812(null, koerper.method_1012(0.0, -tiefe, 0.0)), -tiefe);
        // If the whole depth is clear, no ground was hit and the original position is kept.
        return weg <= -tiefe ? ort : ort.method_1031(0.0, weg, 0.0);
    }

    /**
     * Wie tief die Stelle {@code unten} unter Wasser liegt, gemessen an der obersten Wasserfläche
     * zwischen ihr und {@code start}, höchstens bis zur Höhe von {@code start}.
     */
    private static double imWasser(class_3218 level, class_243 start, class_243 unten) {
        // Only the single column under the landing point is scanned.
        class_2338.class_2339 pos = new class_2338.class_2339();
        int x = class_3532.method_15357(unten.method_10216());
        int z = class_3532.method_15357(unten.method_10215());
        double oberflaeche = Double.NEGATIVE_INFINITY;
        // From the landing block up to the start block; a higher water block overwrites a lower
        // one, so the topmost surface wins.
        for (int y = class_3532.method_15357(unten.method_10214()); y <= class_3532.method_15357(start.method_10214()); y++) {
            pos.method_10103(x, y, z);
            class_3610 wasser = level.method_8316(pos);
            if (wasser.method_15767(class_3486.field_15517)) {
                // The surface is the block's y plus the fluid's height within that block.
                oberflaeche = y + wasser.method_15763(level, pos);
            }
        }
        // The result is capped at the start height and is never negative. A surface at 64.0 above
        // a landing at 61.5 gives 2.5; with no water it stays 0.
        return Math.max(0.0, Math.min(oberflaeche, start.method_10214()) - unten.method_10214());
    }

    /** Wie tief eine Skulptur in diesen Grund sinkt. */
    private static double einsinken(class_3218 level, class_243 ort) {
        class_2680 boden = level.method_8320(class_2338.method_49637(ort.method_10216(), ort.method_10214() - 0.1, ort.method_10215()));
        return boden.method_26164(class_3481.field_33716) ? WEICHER_BODEN : HARTER_BODEN;
    }

    /**
     * Lässt eine Statue nachrutschen, wenn unter ihr kein Halt mehr ist: Ohne Wasser und bei mehr
     * als {@link #SPUERBAR} Fall wird sie als Sturzkörper geworfen, sonst an die neue Stelle versetzt.
     */
    public static void nachrutschen(class_3218 level, class_2338 pos, KristallStatueBlockEntity statue) {
        // A statue already on the move is left alone, so a move never starts twice.
        if (statue.unterwegs()) {
            return;
        }
        class_243 ort = statue.ort();
        double tiefe = ort.method_10214() - level.method_31607();
        if (tiefe <= 0.0) {
            return;
        }
        class_238 koerper = statue.raum().method_996(pos);
        // Liegt direkt unter der Grundfläche etwas, bleibt sie stehen
        class_238 fussbreit = new class_238(koerper.field_1323, koerper.field_1322 - 0.03125, koerper.field_1321,
                koerper.field_1320, koerper.field_1322, koerper.field_1324);
        if (statue.ohneSichSelbst(() -> !level.method_18026(fussbreit))) {
            return;
        }
        // Ohne die eigene Kollision, sonst hielte sie sich an sich selbst fest
        double weg = statue.ohneSichSelbst(() -> class_259.method_1085(class_2350.class_2351.field_11052,
                koerper, level.method_20812(null, koerper.method_1012(0.0, -tiefe, 0.0)), -tiefe));
        // A sweep that reaches the full depth finds no floor, so the statue stays instead of
        // dropping out of the world.
        if (weg <= -tiefe) {
            return;
        }
        class_243 unten = ort.method_1031(0.0, weg, 0.0);
        double wasser = imWasser(level, ort, unten);
        if (wasser <= 0.0 && ort.method_10214() - unten.method_10214() > SPUERBAR) {
            KristallHaltung haltung = statue.haltung();
            KristallArt art = statue.art();
            Vector3f ruhe = statue.ruhelage();
            // The contents are taken out before the block is cleared, so they travel with the
            // falling body.
            List<class_1799> habe = statue.ausleeren();
            class_2680 alt = level.method_8320(pos);
            // As in the move below, the flag is set before the block is replaced.
            statue.umzug(true);
            // The block is replaced by the block state of its own fluid, so water the statue stood
            // in remains.
            level.method_8652(pos, alt.method_26227().method_15759(), 3);
            if (!KristallSturzEntity.werfen(level, haltung, art, habe, ruhe)) {
                // Lässt sie sich nicht werfen, fällt der Inhalt heraus
                liegenLassen(level, haltung, art, habe);
            }
            return;
        }
        double eingesunken = wasser > 0.0 ? einsinken(level, unten) : 0.0;
        class_243 ziel = unten.method_1023(0.0, eingesunken, 0.0);
        // The statue's own position is passed, so its current blocks count as free.
        class_2338 platz = platzSuchen(level, ziel, statue.breite(), statue.hoehe(), pos);
        if (platz == null) {
            // With no room at the new spot, the statue stays where it is.
            return;
        }

        class_2680 alt = level.method_8320(pos);
        // Umzug vormerken, bevor der alte Block geräumt wird
        statue.umzug(true);
        level.method_8652(pos, alt.method_26227().method_15759(), 3);
        level.method_8501(platz, KristallStatueBlock.nass(level, platz, ModBlocks.KRISTALL_STATUE.method_9564()));
        if (level.method_8321(platz) instanceof KristallStatueBlockEntity neu) {
            neu.uebernehmen(statue);
            // The drop height is handed on; moving from 70.0 to 66.7 gives 3.3.
            neu.stuerzen(ziel, ort.method_10214() - ziel.method_10214(), wasser + eingesunken);
        } else {
            statue.zerschlagen(level, pos);
        }
    }

    /** Klang und Splitter beim Aufschlag, nach der Masse der Gestalt abgestuft. */
    public static void aufschlagen(class_3218 level, double x, double y, double z, float breite, float hoehe, KristallArt art) {
        // Mass is width times height, clamped to 0.1–6. For 0.6 × 1.8 = 1.08, pitch is 0.6 / 0.94
        // ≈ 0.64, volume is 0.916 and there are 9 particles.
        float masse = class_3532.method_15363(Math.max(breite, 0.1F) * Math.max(hoehe, 0.1F), 0.1F, 6.0F);
        float tiefe = class_3532.method_15363(0.6F / (0.4F + masse * 0.5F), 0.5F, 1.0F);
        float laut = class_3532.method_15363(0.7F + masse * 0.2F, 0.7F, 1.4F);
        klang(level, x, y, z, class_3417.field_14574, laut, tiefe);
        klang(level, x, y, z, class_3417.field_28976, laut * 0.85F, tiefe * 0.9F);
        // The particle count stays between 8 and 30.
        level.method_14199(art == KristallArt.DIAMANT ? DIAMANT_SPLITTER : AMETHYST_SPLITTER,
                x, y + 0.1, z, class_3532.method_15340(Math.round(masse * 8.0F), 8, 30),
                breite * 0.5, 0.05, breite * 0.5, 0.05);
    }

    /**
     * Der erste freie Block im Umriss der Gestalt, von der Fußmitte nach außen und von unten nach
     * oben gesucht. {@code eigen} ist die Statue selbst, deren Blöcke als frei gelten.
     */
    private static class_2338 platzSuchen(class_3218 level, class_243 ort, float breite, float hoehe, class_2338 eigen) {
        double halb = Math.max(breite, 0.1F) * 0.5;
        double hoch = Math.max(hoehe, 0.1F);
        // Edges are pulled in by 1/32, so a body flush with a block boundary does not reach into
        // the next block. At x 10.5 with width 1.0, both x0 and x1 are 10.
        int x0 = class_3532.method_15357(ort.method_10216() - halb + 0.03125);
        int x1 = class_3532.method_15357(ort.method_10216() + halb - 0.03125);
        int y0 = class_3532.method_15357(ort.method_10214() + 0.03125);
        int y1 = class_3532.method_15357(ort.method_10214() + hoch - 0.03125);
        int z0 = class_3532.method_15357(ort.method_10215() - halb + 0.03125);
        int z1 = class_3532.method_15357(ort.method_10215() + halb - 0.03125);
        int fussX = class_3532.method_15357(ort.method_10216());
        int fussZ = class_3532.method_15357(ort.method_10215());

        List<class_2338> kandidaten = new ArrayList<>();
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    kandidaten.add(new class_2338(x, y, z));
                }
            }
        }
        // Erst von der Mitte nach außen, dann von unten nach oben
        kandidaten.sort(Comparator
                .comparingInt((class_2338 punkt) -> Math.max(Math.abs(punkt.method_10263() - fussX), Math.abs(punkt.method_10260() - fussZ)))
                .thenComparingInt(punkt -> punkt.method_10264() - y0));
        for (class_2338 pos : kandidaten) {
            if (frei(level, pos, eigen)) {
                return pos;
            }
        }
        // Returns null when every block is taken; callers then drop the contents.
        return null;
    }

    private static boolean frei(class_3218 level, class_2338 pos, class_2338 eigen) {
        // Blocks outside the world border never count as free.
        if (!level.method_8621().method_11952(pos)) {
            return false;
        }
        class_2680 state = level.method_8320(pos);
        // A replaceable block is free. When eigen is given, a statue block whose base is eigen is
        // free as well.
        return state.method_45474() || eigen != null && state.method_27852(ModBlocks.KRISTALL_STATUE)
                && KristallStatueBlock.basis(pos, state).equals(eigen);
    }

    /**
     * Lässt statt einer Statue Splitter nach der Größe der Gestalt fallen, bei Diamant zusätzlich
     * Diamanten, und dazu die Habe.
     */
    private static void liegenLassen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe) {
        class_243 ort = haltung.ort();
        int splitter = KristallStatueBlockEntity.splitter(haltung.breite(), haltung.hoehe());
        class_1264.method_5449(level, ort.method_10216(), ort.method_10214(), ort.method_10215(), new class_1799(class_1802.field_27063, splitter));
        // Diamond adds one diamond per eight splinters, so 20 splinters give 3.
        if (art == KristallArt.DIAMANT) {
            class_1264.method_5449(level, ort.method_10216(), ort.method_10214(), ort.method_10215(), new class_1799(class_1802.field_8477, 1 + splitter / 8));
        }
        verlieren(level, ort, habe);
    }

    /** Streut die Habe an der Stelle aus. */
    public static void verlieren(class_1937 level, class_243 ort, List<class_1799> habe) {
        // The stacks themselves are dropped, and the list is not emptied.
        for (class_1799 stack : habe) {
            class_1264.method_5449(level, ort.method_10216(), ort.method_10214(), ort.method_10215(), stack);
        }
    }

    /**
     * Louder and denser than a landing. With mass 1.08, pitch is about 1.01, volume 1.17, and
     * there are 32 particles plus 16 near the ground.
     */
    private static void zerspringen(class_3218 level, KristallHaltung haltung, KristallArt art, List<class_1799> habe) {
        class_243 ort = haltung.ort();
        double x = ort.method_10216();
        double y = ort.method_10214();
        double z = ort.method_10215();
        float breite = Math.max(haltung.breite(), 0.1F);
        float hoehe = Math.max(haltung.hoehe(), 0.1F);
        float masse = class_3532.method_15363(breite * hoehe, 0.1F, 6.0F);
        float tiefe = class_3532.method_15363(0.95F / (0.4F + masse * 0.5F), 0.6F, 1.5F);
        float laut = class_3532.method_15363(0.9F + masse * 0.25F, 0.9F, 1.7F);
        klang(level, x, y, z, class_3417.field_26979, laut, tiefe);
        klang(level, x, y, z, class_3417.field_26942, laut * 0.9F, tiefe * 1.1F);
        klang(level, x, y, z, class_3417.field_15026, laut * 0.9F, tiefe * 0.85F);
        klang(level, x, y, z, class_3417.field_28973, laut * 0.7F, tiefe * 0.8F);

        class_2394 splitter = art == KristallArt.DIAMANT ? DIAMANT_SPLITTER : AMETHYST_SPLITTER;
        int wolke = class_3532.method_15340(Math.round(masse * 30.0F), 20, 110);
        level.method_14199(splitter, x, y + hoehe * 0.4, z, wolke, breite * 0.5,
                hoehe * 0.35, breite * 0.5, 0.22);
        level.method_14199(splitter, x, y + 0.1, z, wolke / 2, breite * 0.8, 0.05, breite * 0.8, 0.14);

        // Shattering always ends in dropped splinters and belongings, never in a statue.
        liegenLassen(level, haltung, art, habe);
    }

    /** Klang und Splitter beim Versteinern, nach der Masse der Gestalt abgestuft. */
    private static void schliessen(class_3218 level, KristallHaltung haltung, KristallArt art) {
        // With mass 1.08, this gives 26 particles (clamped to 16–90) and half as many again near
        // the ground.
        class_243 ort = haltung.ort();
        double x = ort.method_10216();
        double y = ort.method_10214();
        double z = ort.method_10215();
        float breite = Math.max(haltung.breite(), 0.1F);
        float hoehe = Math.max(haltung.hoehe(), 0.1F);
        float masse = class_3532.method_15363(breite * hoehe, 0.1F, 6.0F);
        float tiefe = class_3532.method_15363(0.75F / (0.4F + masse * 0.5F), 0.5F, 1.2F);
        float laut = class_3532.method_15363(0.8F + masse * 0.25F, 0.8F, 1.6F);
        klang(level, x, y, z, class_3417.field_14574, laut, tiefe);
        klang(level, x, y, z, class_3417.field_26950, laut * 0.85F, tiefe * 1.05F);
        klang(level, x, y, z, class_3417.field_28976, laut * 0.8F, tiefe * 0.9F);

        class_2394 splitter = art == KristallArt.DIAMANT ? DIAMANT_SPLITTER : AMETHYST_SPLITTER;
        int wolke = class_3532.method_15340(Math.round(masse * 24.0F), 16, 90);
        level.method_14199(splitter, x, y + hoehe * 0.6, z, wolke, breite * 0.6, hoehe * 0.28, breite * 0.6, 0.06);
        level.method_14199(splitter, x, y + 0.1, z, wolke / 2, breite * 0.7, 0.05, breite * 0.7, 0.02);
    }

    private static void klang(class_3218 level, double x, double y, double z, class_3414 sound, float volume, float pitch) {
        // Pitch is shifted at random by up to ±0.06, then kept within 0.5–2.0.
        float streuung = pitch + (level.method_8409().method_43057() - 0.5F) * 0.12F;
        level.method_43128(null, x, y, z, sound, class_3419.field_15248, volume, class_3532.method_15363(streuung, 0.5F, 2.0F));
    }

}
