/*
 * Simulates a falling crystal statue. bereiten builds the entity and puts the kind, start angles
 * and pose into a synced compound, and annehmen applies that compound to the fields and the
 * hitbox. On clients annehmen runs again whenever the data changes. Each tick adds gravity, moves,
 * applies drag and adds up the distance fallen. On the server the fall ends in one of three ways:
 * far below the world, in water through KristallTod.eintauchen, or on landing through
 * KristallTod.landen. lage turns fall distance, time and a UUID-derived seed into the current
 * orientation, and habe holds the carried items until they are handed on, saved or cleared.
 */
package com.example.entity;

import com.example.block.KristallStatueBlockEntity;
import com.example.block.ModBlocks;
import com.example.effect.KristallArt;
import com.example.effect.KristallHaltung;
import com.example.effect.KristallTod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.joml.Vector3f;

/**
 * Eine Kristall-Statue im freien Fall.
 * <p>
 * Sie taumelt waehrend des Falls, landet auf festem Boden oder zersetzt sich im
 * Wasser; was sie bei sich traegt, geht dabei an {@link KristallTod}.
 */
public class KristallSturzEntity extends class_1297 {

    /**
     * Synced shape data; its default is an empty compound, which annehmen reads as "no shape yet",
     * so clients without it keep the type's default size and nothing is rendered.
     */
    private static final class_2940<class_2487> GESTALT = class_2945.method_12791(
        KristallSturzEntity.class, class_2943.field_13318);

    /**
     * Gravity is returned per tick through method_7490, and after each move the velocity is
     * multiplied by 0.98.
     */
    private static final double SCHWERKRAFT = 0.04;
    private static final double LUFTWIDERSTAND = 0.98;

    /** Grenzen fuer das Kippen je Fallweg und der hoechste Kippwinkel. */
    private static final float KIPPEN_WENIG = 2.0f;
    private static final float KIPPEN_VIEL = 4.5f;
    private static final float KIPPEN_HOECHSTENS = 40.0f;
    /** Grenzen fuer das Drehen je Fallweg und der hoechste Drehwinkel. */
    private static final float DREHEN_WENIG = 3.0f;
    private static final float DREHEN_VIEL = 9.0f;
    private static final float DREHEN_HOECHSTENS = 90.0f;
    /** Wie weit die Taumelkreise ausladen. */
    private static final float TAUMELN = 5.0f;
    /**
     * Wobble periods in ticks: a full nod cycle takes 23 ticks and a full roll cycle 17, so the
     * two axes run out of step.
     */
    private static final float TAKT_NICKEN = 23.0f;
    private static final float TAKT_ROLLEN = 17.0f;

    /** Anlauf: ein Wurf kommt nicht aus dem Stand. */
    private static final float ANLAUF = 4.0f;

    /** So viele Bloecke unter der Weltuntergrenze ist die Statue endgueltig hin. */
    private static final int VERLOREN = 64;

    /**
     * Stays null until a non-empty shape is accepted; while null, tick does nothing but discard
     * the entity on the server.
     */
    private KristallHaltung haltung;
    private KristallArt art = KristallArt.AMETHYST;

    /** Die Lage zu Beginn des Falls; daraus leitet sich der Taumel ab. */
    private float anfangX;
    private float anfangY;
    private float anfangZ;

    /**
     * Items carried along; every exit path hands them on or drops them and then clears the list,
     * so no item leaves twice.
     */
    private final List<class_1799> habe = new ArrayList<>();

    /**
     * gefallen is the summed downward travel; gefallenAlt is last tick's value and lets lage
     * interpolate between ticks.
     */
    private float gefallen;
    private float gefallenAlt;
    private int zeit;

    /**
     * Render block entity, built lazily by bild() and reset by annehmen so it follows the current
     * pose.
     */
    private KristallStatueBlockEntity bild;

    public KristallSturzEntity(class_1299<? extends KristallSturzEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Baut den Sturz vollstaendig auf, bevor er gespawnt wird, damit die Gestalt schon mit im Spawnpaket ankommt.
     */
    public static KristallSturzEntity bereiten(class_1937 level, KristallHaltung halt, KristallArt sorte,
                                               List<class_1799> inhalt, Vector3f anfang) {
        // The data must be set before annehmen, and annehmen must run before positioning, so the
        // hitbox already has the pose's size.
        KristallSturzEntity sturz = new KristallSturzEntity(ModEntities.KRISTALL_STURZ, level);
        class_2487 gestalt = new class_2487();
        gestalt.method_10569("Art", KristallArt.idOf(sorte));
        gestalt.method_10548("AnfangX", anfang.x());
        gestalt.method_10548("AnfangY", anfang.y());
        gestalt.method_10548("AnfangZ", anfang.z());
        halt.speichern(gestalt);
        sturz.field_6011.method_12778(GESTALT, gestalt);
        sturz.annehmen(gestalt);   // Hitbox und Bild rechnen vom ersten Tick an damit
        sturz.method_33574(halt.ort());
        sturz.method_22862();
        // Empty stacks are skipped so they are never carried, saved or dropped.
        for (class_1799 stapel : inhalt) {
            if (!stapel.method_7960()) {
                sturz.habe.add(stapel);
            }
        }
        return sturz;
    }

    /** Spawnt; {@code false}, wenn die Welt es nicht will. */
    public static boolean werfen(class_3218 level, KristallHaltung halt, KristallArt sorte,
                                 List<class_1799> inhalt, Vector3f anfang) {
        return level.method_8649(bereiten(level, halt, sorte, inhalt, anfang));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(GESTALT, new class_2487());
    }

    @Override
    public void method_5674(class_2940<?> key) {
        super.method_5674(key);
        // Only a change to the shape key rebuilds the pose, the hitbox and the image.
        if (GESTALT.equals(key)) {
            annehmen(this.field_6011.method_12789(GESTALT));
        }
    }

    private void annehmen(class_2487 gestalt) {
        if (gestalt.method_33133()) {
            return; // noch keine Gestalt gesetzt
        }
        // An unknown kind id falls back to AMETHYST instead of leaving art null.
        KristallArt gelesen = KristallArt.of(gestalt.method_10550("Art"));
        this.art = gelesen == null ? KristallArt.AMETHYST : gelesen;
        // The pose is loaded relative to the entity's current position.
        this.haltung = KristallHaltung.laden(gestalt, this.method_19538());
        this.anfangX = gestalt.method_10583("AnfangX");
        this.anfangY = gestalt.method_10583("AnfangY");
        this.anfangZ = gestalt.method_10583("AnfangZ");
        this.bild = null;
        this.method_18382();
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // Before any shape arrives, the type's placeholder size is used.
        if (this.haltung == null) {
            return super.method_18377(pose);
        }
        /* Die Hitbox folgt den Massen der Haltung, nie kleiner als 0.1. */
        return class_4048.method_18385(Math.max(this.haltung.breite(), 0.1f),
            Math.max(this.haltung.hoehe(), 0.1f));
    }

    @Override
    protected double method_7490() {
        return SCHWERKRAFT;
    }

    public KristallArt art() {
        return this.art;
    }

    public KristallHaltung haltung() {
        return this.haltung;
    }

    public KristallStatueBlockEntity bild() {
        if (this.bild == null && this.haltung != null) {
            // Built at the entity's block position and filled from the pose's own place, with 0.0
            // and no items.
            this.bild = new KristallStatueBlockEntity(this.method_24515(), ModBlocks.KRISTALL_STATUE.method_9564());
            this.bild.stellen(this.haltung, this.art, this.haltung.ort(), 0.0, List.of());
        }
        return this.bild;
    }

    /*
     * ============================================================
     * Flug
     * ============================================================
     */

    @Override
    public void method_5773() {
        if (this.haltung == null) {
            /* Ohne Gestalt gibt es nichts zu fallen - auf dem Server wird der Sturz entfernt. */
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
            return;
        }
        // zeit advances before the move, so lage and the landing pose see this tick's time.
        this.zeit++;
        // Only downward travel counts: going from 70.0 to 69.6 adds 0.4, while rising adds
        // nothing.
        double vorher = this.method_23318();
        this.method_56990();
        this.method_5784(class_1313.field_6308, this.method_18798());
        this.method_18799(this.method_18798().method_1021(LUFTWIDERSTAND));
        this.gefallenAlt = this.gefallen;
        this.gefallen += (float) Math.max(vorher - this.method_23318(), 0.0);

        // Ending the fall is decided only on the server; clients just move and render.
        if (!(this.method_37908() instanceof class_3218 level)) {
            return;
        }
        // With a bottom at -64 the statue is gone below -128; its items are cleared, not dropped.
        if (this.method_23318() < level.method_31607() - VERLOREN) {
            this.habe.clear();
            this.method_31472();
            return;
        }
        // Water counts either through the entity's own water contact or through water fluid at its
        // block position.
        if (this.method_5799() || level.method_8316(this.method_24515()).method_15767(class_3486.field_15517)) {
            KristallTod.eintauchen(level, this.haltung.bei(this.method_19538()), this.art, this.habe);
            this.habe.clear();
            this.method_31472();
            return;
        }
        if (this.method_24828() || this.field_36331) {
            // The pose at the current tick, without interpolation: the blend starts at this tick's
            // fall distance.
            this.gefallenAlt = this.gefallen;
            // The pose is taken at partial tick 0, so the landing uses exactly this tick's
            // orientation.
            KristallTod.landen(level, this.haltung.bei(this.method_19538()), this.art, this.habe,
                this.gefallen, this.lage(0.0f));
            this.habe.clear();
            this.method_31472();
        }
    }

    /*
     * ============================================================
     * Stand
     * ============================================================
     */

    /** Die Lage in diesem Moment - aus Fallweg, Zeit und der Anfangslage, je Statue aus der UUID gestreut. */
    public Vector3f lage(float partialTick) {
        float t = this.zeit + partialTick;
        long saat = this.saat();
        // The run-up ramps from 0 to 1 over four ticks; at t = 2, tilt, turn and wobble are at
        // half strength.
        float anlauf = Math.min(t / ANLAUF, 1.0f);
        float weg = class_3532.method_16439(partialTick, this.gefallenAlt, this.gefallen);

        /* Das Kippen waechst mit dem Fallweg und naehert sich KIPPEN_HOECHSTENS an. */
        float kipp = KIPPEN_HOECHSTENS * (1.0f - (float) Math.exp(
            -weite(saat, KIPPEN_WENIG, KIPPEN_VIEL) * weg / KIPPEN_HOECHSTENS)) * anlauf;
        // The tilt direction is a seed-chosen fraction of a full turn, in 1024 steps.
        float richtung = anteil(saat >> 3) * (float) Math.PI * 2.0f;
        float x = this.anfangX + kipp * class_3532.method_15362(richtung);
        float z = this.anfangZ + kipp * class_3532.method_15374(richtung);
        float weit = class_3532.method_15355(x * x + z * z);
        // The start tilt plus the added tilt is scaled back onto the 40-degree circle: x = 30, z =
        // 40 gives weit 50, which scales to 24 and 32.
        if (weit > KIPPEN_HOECHSTENS) {
            x *= KIPPEN_HOECHSTENS / weit;
            z *= KIPPEN_HOECHSTENS / weit;
        }

        // The turn uses the same saturating curve, with a rate of 3 to 9 degrees per block and a
        // limit of 90.
        float dreh = DREHEN_HOECHSTENS * (1.0f - (float) Math.exp(
            -weite(saat >> 41, DREHEN_WENIG, DREHEN_VIEL) * weg / DREHEN_HOECHSTENS)) * anlauf;

        // Bit 51 of the seed picks the turn direction; the wobble is added after the clamp, so
        // each tilt axis can exceed 40 by up to 5.
        return new Vector3f(
            x + TAUMELN * schwingen(t, TAKT_NICKEN, saat >> 17) * anlauf,
            this.anfangY + (Math.floorMod(saat >> 51, 2L) == 0L ? dreh : -dreh),
            z + TAUMELN * schwingen(t, TAKT_ROLLEN, saat >> 29) * anlauf);
    }

    /**
     * A sine over ticks/takt, with a phase offset in thousandths taken from the seed.
     */
    private static float schwingen(float ticks, float takt, long saat) {
        return class_3532.method_15374((ticks / takt + Math.floorMod(saat, 1000L) / 1000.0f)
            * (float) Math.PI * 2.0f);
    }

    /**
     * Interpolates from schmal to breit by (seed>>7) mod 100 hundredths; 50 gives the midpoint.
     */
    private static float weite(long saat, float schmal, float breit) {
        return schmal + (breit - schmal) * ((Math.floorMod(saat >> 7, 100L)) / 100.0f);
    }

    /**
     * floorMod keeps the fraction non-negative even for negative seeds.
     */
    private static float anteil(long saat) {
        return Math.floorMod(saat, 1024L) / 1024.0f;
    }

    /**
     * Taken only from the UUID, so every side computing lage for this entity gets the same tumble.
     */
    private long saat() {
        return this.method_5667().getLeastSignificantBits() ^ this.method_5667().getMostSignificantBits();
    }

    /*
     * ============================================================
     * Leben und Tod der Statue an sich
     * ============================================================
     */

    @Override
    public boolean method_5643(class_1282 quelle, float schaden) {
        // Damage is ignored entirely; the statue ends only by falling.
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public void method_5650(class_1297.class_5529 grund) {
        // Items drop only on the server and only for these two removal reasons; for other reasons
        // they stay in habe and are written with the saved data.
        if (!this.method_37908().field_9236 && !this.habe.isEmpty()
                && (grund == class_1297.class_5529.field_26998 || grund == class_1297.class_5529.field_26999)) {
            KristallTod.verlieren(this.method_37908(), this.method_19538(), this.habe);
            this.habe.clear();
        }
        super.method_5650(grund);
    }

    /*
     * ============================================================
     * Sichern - ueber den Neustart hinweg muss der Wurf weiterfliegen
     * ============================================================
     */

    @Override
    protected void method_5652(class_2487 tag) {
        // The shape compound is stored as it is, so a reload rebuilds the identical pose.
        tag.method_10566("Gestalt", this.field_6011.method_12789(GESTALT));
        tag.method_10548("Gefallen", this.gefallen);
        tag.method_10569("Zeit", this.zeit);
        class_2499 liste = new class_2499();
        for (class_1799 stapel : this.habe) {
            if (!stapel.method_7960()) {
                liste.add(stapel.method_57358(this.method_56673()));
            }
        }
        tag.method_10566("Habe", liste);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        /* Erst die Gestalt - annehmen() liest die Haltung daraus. */
        class_2487 gestalt = tag.method_10562("Gestalt");
        this.field_6011.method_12778(GESTALT, gestalt);
        this.annehmen(gestalt);
        this.gefallen = tag.method_10583("Gefallen");
        // Matching gefallenAlt to gefallen stops the first interpolation after loading from
        // jumping up from zero.
        this.gefallenAlt = this.gefallen;
        this.zeit = tag.method_10550("Zeit");
        this.habe.clear();
        // Reads compound entries; stacks that fail to parse are skipped through the empty
        // Optional.
        class_2499 liste = tag.method_10554("Habe", 10);
        for (int i = 0; i < liste.size(); i++) {
            class_1799.method_57360(this.method_56673(), liste.method_10602(i)).ifPresent(this.habe::add);
        }
    }
}
