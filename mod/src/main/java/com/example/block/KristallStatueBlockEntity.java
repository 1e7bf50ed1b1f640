package com.example.block;

import com.example.effect.KristallArt;
import com.example.effect.KristallHaltung;
import com.example.effect.KristallTod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

import org.joml.Matrix3f;
import org.joml.Vector3f;

/**
 * Der Träger einer Kristallstatue.
 *
 * <p>Er kennt die Haltung des eingeschlossenen Wesens, seinen Versatz zum Block, einen laufenden
 * Sturz und die Gegenstände, die die Statue bei sich hat. Zerschlagen fallen Splitter und diese
 * Gegenstände an ihrer Stelle in die Welt.</p>
 */
public class KristallStatueBlockEntity extends class_2586 {

    /** Abstand, um den der Raum an seinen Kanten beim Suchen der Blöcke eingezogen wird: ein Zweiunddreißigstel Block. */
    public static final double LUFT = 0.03125;

    // --- Fall, Stoß und Wiegen des Ruhezustands ------------------------------------

    /** Höchste Fallstrecke durch die Luft. */
    private static final float STURZ_HOECHSTENS = 8.0F;
    /** Fallbeschleunigung in Blocks pro Tick². */
    private static final float SCHWERKRAFT = 0.02F;
    /** Gleichmäßige Sinkgeschwindigkeit im Wasser in Blocks pro Tick. */
    private static final float SINKEN = 0.04F;
    /** Zeitkonstante in Ticks, mit der das Abbremsen beim Eintauchen abklingt. */
    private static final float ZAEHIGKEIT = 6.0F;
    /** Eintauchtiefe, ab der das Taumeln seine volle Stärke hat. */
    private static final float ANLAUF = 3.0F;
    /** Höchste Reststrecke, über die sie in die Ruhelage übergeht. */
    private static final float AUSLAUF = 2.5F;

    /**
     * Bounds in degrees for the rest tilt in water: tilt strength lies between RUHE_WENIG and
     * RUHE_VIEL, and yaw between -RUHE_DREHUNG and +RUHE_DREHUNG.
     */
    private static final float RUHE_WENIG = 3.0F;
    private static final float RUHE_VIEL = 12.0F;
    private static final float RUHE_DREHUNG = 25.0F;
    /**
     * Tumbling amplitudes in degrees (6 to 13), the largest yaw swing, and the periods in ticks of
     * the nod, roll and turn oscillations.
     */
    private static final float TAUMELN_WENIG = 6.0F;
    private static final float TAUMELN_VIEL = 13.0F;
    private static final float DREHEN = 22.0F;
    private static final float TAKT_NICKEN = 97.0F;
    private static final float TAKT_ROLLEN = 71.0F;
    private static final float TAKT_DREHEN = 131.0F;

    // --- Was die Statue zeigt ------------------------------------------------------

    private KristallArt art = KristallArt.AMETHYST;

    private float koerperDrehung, kopfDrehung, neigung;
    private float schritt, tempo, schlag;
    private boolean linkerSchlag, hockend, linkshaendig;
    private int alter;
    private float breite = 0.6F, hoehe = 1.8F;
    private float groesse = 1.0F;

    private class_2487 koerper;
    private byte[] daten;
    private UUID spieler;
    private String name = "";
    private byte[] getragen;
    private List<class_1799> ausruestung;

    // --- Wo die Statue zuletzt stand ----------------------------------------------

    private float versatzX = 0.5F, versatzY = 0.0F, versatzZ = 0.5F;

    /** Gesamte Fallstrecke des Sturzes; 0 heißt, es gibt keinen. */
    private float sturz;
    /** Spielzeit zu Beginn des Sturzes; daraus folgen Fall und Taumeln. */
    private long sturzZeit;
    /** Der Teil des Sturzes, der im Wasser liegt. */
    private float sinken;
    /** Ob eine feste Ruhelage gesetzt wurde. */
    private boolean gelegt;
    /**
     * Rest tilt in degrees; used only while gelegt is set.
     */
    private float ruheX, ruheY, ruheZ;

    // --- Aus dem Gelesenen abgeleitet, jeweils einmalig berechnet -------------------

    private volatile Map<Long, class_265> formen;
    /**
     * Null means no finer outlines, and umriss falls back to form.
     */
    private volatile Map<Long, class_265> umrisse;
    /**
     * True once umrisse(...) was called after the last vergessen(), even if that call set nothing.
     */
    private boolean vermessen;

    // --- Was sie bei sich hat -------------------------------------------------------

    private boolean versorgt;
    /**
     * Starts true so a statue that never fell triggers no impact in versorgen.
     */
    private boolean gelandet = true;
    /**
     * Matches splitter(0.6, 1.8): round(0.36 * 1.8 * 6) = round(3.89) = 4.
     */
    private int splitter = 4;
    private final List<class_1799> habe = new ArrayList<>();

    // --- Zwischengespeichertes Anzeigewesen -----------------------------------------

    private class_1309 anzeige;
    /**
     * Set when anzeige(null) recorded that no display entity could be had; cleared by vergessen().
     */
    private boolean vergeblich;

    /** Ob der erste Block-Tick schon geplant wurde. */
    private boolean geprueft;

    /** Solange gesetzt, nimmt sich die Statue bei Abfragen selbst aus. */
    private boolean beiseite;
    /**
     * Only held in memory; neither written nor read with the tag.
     */
    private boolean umzug;

    public KristallStatueBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.KRISTALL_STATUE_TEIL, pos, state);
    }

    // --- Setzen aus gefangener Entity ------------------------------------------------

    /**
     * Übernimmt Haltung und Art, setzt die Statue an {@code ort} ab und nimmt die mitgebrachten Gegenstände auf.
     *
     * @param ort         Weltposition der Mitte der Fußfläche
     * @param imWasser    der Teil der Fallstrecke, der im Wasser liegt
     * @param mitgebracht Gegenstände, die sie bei sich hat; leere werden übergangen
     */
    public void stellen(KristallHaltung haltung, KristallArt art, class_243 ort, double imWasser, List<class_1799> mitgebracht) {
        this.art = art;
        annehmen(haltung);
        // Must follow annehmen, because breite and hoehe come from the pose.
        splitter = splitter(breite, hoehe);
        // The drop height is the pose's Y minus the target Y. absetzen also clears the caches that
        // annehmen's values feed.
        absetzen(ort, haltung.ort().method_10214() - ort.method_10214(), imWasser);
        this.habe.clear();
        for (class_1799 stack : mitgebracht) {
            if (!stack.method_7960()) {
                this.habe.add(stack);
            }
        }
        method_5431();
    }

    private void annehmen(KristallHaltung haltung) {
        this.koerperDrehung = haltung.koerperDrehung();
        this.kopfDrehung = haltung.kopfDrehung();
        this.neigung = haltung.neigung();
        this.schritt = haltung.schritt();
        this.tempo = haltung.tempo();
        this.schlag = haltung.schlag();
        this.linkerSchlag = haltung.linkerSchlag();
        this.hockend = haltung.hockend();
        this.linkshaendig = haltung.linkshaendig();
        this.alter = haltung.alter();
        this.breite = haltung.breite();
        this.hoehe = haltung.hoehe();
        this.groesse = haltung.groesse();
        this.spieler = haltung.spieler();
        this.name = haltung.name();
        this.getragen = haltung.getragen();
        this.koerper = haltung.koerper();
        this.daten = haltung.daten();
        // Re-read lazily from getragen on the next ausruestung call.
        this.ausruestung = null;
    }

    /**
     * Die gespeicherte Haltung samt aktuellem Ort.
     */
    public KristallHaltung haltung() {
        return new KristallHaltung(ort(), koerperDrehung, kopfDrehung, neigung, schritt, tempo, schlag,
                linkerSchlag, hockend, alter, breite, hoehe, groesse, linkshaendig, spieler, name, getragen, koerper, daten);
    }

    /** Wo sie steht: Mitte der Grundfläche, in Weltkoordinaten. */
    public class_243 ort() {
        return new class_243(method_11016().method_10263() + versatzX,
                method_11016().method_10264() + versatzY,
                method_11016().method_10260() + versatzZ);
    }

    /**
     * Setzt den Versatz zum Block und beginnt einen Sturz über {@code hinab} Blocks, davon bis zu {@code imWasser} im Wasser.
     */
    private void absetzen(class_243 ort, double hinab, double imWasser) {
        // Offsets are not limited to 0..1; raumBloecke clamps the blocks they reach.
        versatzX = (float) (ort.method_10216() - method_11016().method_10263());
        versatzY = (float) (ort.method_10214() - method_11016().method_10264());
        versatzZ = (float) (ort.method_10215() - method_11016().method_10260());

        // Der Wasseranteil ist auf die Fallhöhe begrenzt, der Luftanteil auf STURZ_HOECHSTENS.
        final double grund = class_3532.method_15350(imWasser, 0.0, Math.max(hinab, 0.0));
        // Example: 20 blocks down with 5 in water gives grund 5, luft min(15, 8) = 8, sturz 13. A
        // negative drop gives sturz 0.
        final double luft = Math.min(Math.max(hinab, 0.0) - grund, STURZ_HOECHSTENS);
        this.sturz = (float) (grund + luft);
        // Without a level the start time is 0; seither then also yields 0.
        this.sturzZeit = method_10997() == null ? 0L : method_10997().method_8510();
        this.sinken = (float) grund;
        // A zero-length fall counts as landed, so no impact fires.
        this.gelandet = this.sturz <= 0.0F;
        vergessen();
    }

    /**
     * Setzt sie neu ab und beginnt einen Sturz.
     */
    public void stuerzen(class_243 ort, double sturz, double sinken) {
        absetzen(ort, sturz, sinken);
        method_5431();
    }

    /** Setzt eine feste Ruhelage in Grad; ein Nullvektor hebt sie auf. */
    public void legen(Vector3f lage) {
        // The components are stored even when zero, but they are used only while gelegt is set.
        this.gelegt = lage.lengthSquared() > 0.0F;
        this.ruheX = lage.x();
        this.ruheY = lage.y();
        this.ruheZ = lage.z();
        vergessen();
        method_5431();
    }

    // --- Umsetzen ----------------------------------------------------------------------

    /**
     * Übernimmt den Zustand und die Gegenstände einer anderen Statue; die alte gibt ihre Gegenstände ab.
     */
    public void uebernehmen(KristallStatueBlockEntity alt) {
        // A tag round trip copies the state; lesen also clears this entity's caches. Versorgt,
        // Gelandet and the items are not part of schreiben, so they keep this entity's values.
        class_2487 tag = new class_2487();
        alt.schreiben(tag);
        lesen(tag);
        // Items are appended to any this statue already holds, then removed from the old one so
        // they are not dropped twice.
        this.habe.addAll(alt.habe);
        alt.habe.clear();
        method_5431();
    }

    /** Gibt die mitgeführten Gegenstände heraus und leert die Liste. */
    public List<class_1799> ausleeren() {
        // The copy is taken before clearing, so the returned list keeps the items.
        List<class_1799> heraus = List.copyOf(this.habe);
        this.habe.clear();
        method_5431();
        return heraus;
    }

    // --- Selbstausschluss ---------------------------------------------------------------

    /**
     * Ob sich die Statue gerade bei Abfragen selbst ausnimmt.
     */
    public boolean beiseite() {
        return beiseite;
    }

    /**
     * Wertet die Frage aus, während sich die Statue selbst ausnimmt.
     */
    public double ohneSichSelbst(DoubleSupplier frage) {
        // finally resets the flag even if the question throws. Calls do not nest: an inner call
        // leaves the flag false when it returns.
        beiseite = true;
        try {
            return frage.getAsDouble();
        } finally {
            beiseite = false;
        }
    }

    /**
     * Wertet die Frage aus, während sich die Statue selbst ausnimmt.
     */
    public boolean ohneSichSelbst(BooleanSupplier frage) {
        beiseite = true;
        try {
            return frage.getAsBoolean();
        } finally {
            beiseite = false;
        }
    }

    public boolean umzug() {
        return umzug;
    }

    public void umzug(boolean umzug) {
        this.umzug = umzug;
    }

    // --- Splitter ------------------------------------------------------------------------

    /**
     * Wie viele Splitter in ihr stecken, nach Breite und Höhe, zwischen 2 und 16.
     */
    public static int splitter(float breite, float hoehe) {
        // Example: 1.0 wide and 2.0 high gives round(12) = 12. Small bodies give at least 2 and
        // large ones at most 16.
        return class_3532.method_15340(Math.round(breite * breite * hoehe * 6.0F), 2, 16);
    }

    /**
     * Lässt Splitter und die mitgeführten Gegenstände an ihrer Stelle fallen; nur serverseitig.
     */
    public void zerschlagen(class_1937 level, class_2338 pos) {
        if (level.field_9236) {
            return;
        }
        double x = pos.method_10263() + versatzX;
        // Drops start at most half a block above the foot surface.
        double y = pos.method_10264() + versatzY + Math.min(this.hoehe, 1.0F) * 0.5;
        double z = pos.method_10260() + versatzZ;

        class_1264.method_5449(level, x, y, z, new class_1799(class_1802.field_27063, splitter));
        // Diamantstatuen geben zusätzlich Diamanten.
        if (art == KristallArt.DIAMANT) {
            // 1 + splitter / 8 gives 1 diamond for 4 shards, 2 for 8 and 3 for 16.
            class_1264.method_5449(level, x, y, z, new class_1799(class_1802.field_8477, 1 + splitter / 8));
        }
        for (class_1799 stack : this.habe) {
            class_1264.method_5449(level, x, y, z, stack);
        }
        this.habe.clear();
    }

    // --- Versorgung der Statue -------------------------------------------------------------

    /**
     * Tick-Logik: füllt einmal ihren Raum, plant einmal einen Block-Tick und löst beim Landen den Aufschlag aus.
     */
    public static void versorgen(class_1937 level, class_2338 pos, class_2680 state, KristallStatueBlockEntity statue) {
        // versorgt is saved, so the space is filled once over the statue's lifetime, across
        // reloads. geprueft is not saved, so a block tick is scheduled again after loading.
        if (!statue.versorgt) {
            statue.versorgt = true;
            statue.method_5431();
            KristallStatueBlock.raumFuellen(level, pos, statue);
        }
        if (!statue.geprueft) {
            statue.geprueft = true;
            level.method_39279(pos, state.method_26204(), 1);
        }
        // Landing is found from elapsed time, not from movement. The impact runs only on a server
        // world, but gelandet is set on either side.
        if (!statue.gelandet && statue.sturz(0.0F) <= 0.0F) {
            statue.gelandet = true;
            statue.method_5431();
            if (level instanceof class_3218 welt) {
                KristallTod.aufschlagen(welt, pos.method_10263() + statue.versatzX, pos.method_10264() + statue.versatzY,
                        pos.method_10260() + statue.versatzZ, statue.breite, statue.hoehe, statue.art);
            }
        }
    }

    // --- Die gegenständliche Form ----------------------------------------------------------------------

    /**
     * Der Raum, den sie relativ zu ihrem Block einnimmt; bei Neigung die umschließende Box der gedrehten Form.
     */
    public class_238 raum() {
        // A floor of 0.1 keeps the box from collapsing for zero or negative sizes.
        final double halb = Math.max(breite, 0.1F) * 0.5;
        final double h = Math.max(hoehe, 0.1F);

        final Vector3f r = ruhelage();
        if (r.lengthSquared() <= 0.0F) {
            return new class_238(versatzX - halb, versatzY, versatzZ - halb,
                    versatzX + halb, versatzY + h, versatzZ + halb);
        }

        // Gedreht wird um Y, dann X, dann Z, jeweils in Grad.
        final Matrix3f rot = new Matrix3f().rotateY(r.y() * 0.017453292F)
                .rotateX(r.x() * 0.017453292F)
                .rotateZ(r.z() * 0.017453292F);

        // Sie kippt um die Mitte ihrer Fußfläche; die Mitte ihres Körpers wandert mit.
        final float x = (float) halb;
        // The foot centre stays fixed, and the body centre moves with the rotation.
        final float y = (float) (h * 0.5);
        final float z = (float) halb;
        final Vector3f mitte = rot.transform(new Vector3f(0.0F, y, 0.0F));

        // Halbe Ausdehnung der gedrehten Box je Achse.
        final float ax = Math.abs(rot.m00) * x + Math.abs(rot.m10) * y + Math.abs(rot.m20) * z;
        final float ay = Math.abs(rot.m01) * x + Math.abs(rot.m11) * y + Math.abs(rot.m21) * z;
        final float az = Math.abs(rot.m02) * x + Math.abs(rot.m12) * y + Math.abs(rot.m22) * z;

        return new class_238(versatzX + mitte.x() - ax, versatzY + mitte.y() - ay, versatzZ + mitte.z() - az,
                versatzX + mitte.x() + ax, versatzY + mitte.y() + ay, versatzZ + mitte.z() + az);
    }

    /**
     * Alle Blöcke, die ihr Raum berührt, begrenzt auf die Nachbarschaft ihres Blocks.
     */
    public List<class_2338> raumBloecke() {
        final class_238 r = raum();
        // LUFT keeps a box that ends exactly on a block face from claiming the next block:
        // floor(1.0 - 0.03125) = 0. The result is clamped to -3..3 horizontally and -1..7
        // vertically, so there are at most 7 * 9 * 7 positions.
        final int minX = class_3532.method_15340(class_3532.method_15357(r.field_1323 + LUFT), -KristallStatueBlock.WEIT, KristallStatueBlock.WEIT);
        final int maxX = class_3532.method_15340(class_3532.method_15357(r.field_1320 - LUFT), -KristallStatueBlock.WEIT, KristallStatueBlock.WEIT);
        final int minY = class_3532.method_15340(class_3532.method_15357(r.field_1322 + LUFT), -KristallStatueBlock.TIEF, KristallStatueBlock.HOCH);
        final int maxY = class_3532.method_15340(class_3532.method_15357(r.field_1325 - LUFT), -KristallStatueBlock.TIEF, KristallStatueBlock.HOCH);
        final int minZ = class_3532.method_15340(class_3532.method_15357(r.field_1321 + LUFT), -KristallStatueBlock.WEIT, KristallStatueBlock.WEIT);
        final int maxZ = class_3532.method_15340(class_3532.method_15357(r.field_1324 - LUFT), -KristallStatueBlock.WEIT, KristallStatueBlock.WEIT);

        final List<class_2338> liste = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    liste.add(method_11016().method_10069(x, y, z));
                }
            }
        }
        return liste;
    }

    /**
     * Ihr Anteil am gegebenen Block; leer, wenn sie ihn nicht berührt.
     */
    public class_265 form(class_2338 block) {
        return formen().getOrDefault(schluessel(block), class_259.method_1073());
    }

    private Map<Long, class_265> formen() {
        // The volatile field is read once. Concurrent callers may each build a map, and the last
        // write wins. A published map is never modified.
        final Map<Long, class_265> gemerkt = formen;
        if (gemerkt != null) {
            return gemerkt;
        }
        final Map<Long, class_265> gebaut = new HashMap<>();
        final class_238 raum = raum();
        for (class_2338 block : raumBloecke()) {
            // This shifts the box into the target block's own 0..1 space: the offset is this block
            // minus the target block.
            gebaut.put(schluessel(block), scheibe(raum.method_989(
                    method_11016().method_10263() - block.method_10263(),
                    method_11016().method_10264() - block.method_10264(),
                    method_11016().method_10260() - block.method_10260())));
        }
        formen = gebaut;
        return gebaut;
    }

    /**
     * Der feinere Umriss am gegebenen Block, sofern gesetzt; sonst ihre Form.
     */
    public class_265 umriss(class_2338 block) {
        final Map<Long, class_265> umrisse = this.umrisse;
        if (umrisse == null) {
            return form(block);
        }
        // Once outlines are set, a block without an entry is empty; it does not fall back to form.
        final class_265 fein = umrisse.get(schluessel(block));
        return fein == null ? class_259.method_1073() : fein;
    }

    /**
     * Ob noch keine Umrisse gesetzt wurden.
     */
    public boolean unvermessen() {
        return !vermessen;
    }

    /**
     * Setzt die Umrisse; null oder leer fällt auf die Form zurück.
     */
    public void umrisse(Map<Long, class_265> umrisse) {
        this.vermessen = true;
        this.umrisse = umrisse == null || umrisse.isEmpty() ? null : umrisse;
    }

    /**
     * Schlüssel eines Blocks, relativ zu ihrem Block.
     */
    public long schluessel(class_2338 block) {
        // The key is relative to this block, so it matches the keys formen() builds.
        return class_2338.method_10064(block.method_10263() - method_11016().method_10263(),
                block.method_10264() - method_11016().method_10264(),
                block.method_10260() - method_11016().method_10260());
    }

    /**
     * Die Box, beschnitten auf den Einheitsblock; leer, wenn nichts übrig bleibt.
     */
    private static class_265 scheibe(class_238 box) {
        final double x0 = Math.max(box.field_1323, 0.0);
        final double y0 = Math.max(box.field_1322, 0.0);
        final double z0 = Math.max(box.field_1321, 0.0);
        final double x1 = Math.min(box.field_1320, 1.0);
        final double y1 = Math.min(box.field_1325, 1.0);
        final double z1 = Math.min(box.field_1324, 1.0);
        // The 1e-6 tolerance drops slivers and boxes that only touch a face.
        if (x1 - x0 <= 1.0E-6 || y1 - y0 <= 1.0E-6 || z1 - z0 <= 1.0E-6) {
            return class_259.method_1073();
        }
        return class_259.method_1081(x0, y0, z0, x1, y1, z1);
    }

    /**
     * Called whenever offset, pose, fall or rest tilt change, because everything cached here
     * derives from them.
     */
    private void vergessen() {
        this.formen = null;
        this.umrisse = null;
        this.vermessen = false;
        this.anzeige = null;
        this.vergeblich = false;
        this.ausruestung = null;
    }

    // --- Zugriff --------------------------------------------------------------------------------------

    public KristallArt art() {
        return art;
    }

    public boolean spieler() {
        return spieler != null;
    }

    public UUID wer() {
        return spieler;
    }

    public String name() {
        return name;
    }

    public class_2487 koerper() {
        return koerper;
    }

    public byte[] daten() {
        return daten;
    }

    public boolean linkshaendig() {
        return linkshaendig;
    }

    /**
     * Die getragene Ausrüstung, beim ersten Zugriff aus den gespeicherten Daten gelesen.
     */
    public List<class_1799> ausruestung(class_5455 zugang) {
        if (ausruestung == null) {
            // The first caller's registry access is used; later calls ignore zugang until the
            // cache is cleared.
            ausruestung = KristallHaltung.getragen(getragen, zugang);
        }
        return ausruestung;
    }

    public float koerperDrehung() {
        return koerperDrehung;
    }

    public float kopfDrehung() {
        return kopfDrehung;
    }

    public float neigung() {
        return neigung;
    }

    public float schritt() {
        return schritt;
    }

    public float tempo() {
        return tempo;
    }

    public float schlag() {
        return schlag;
    }

    public boolean linkerSchlag() {
        return linkerSchlag;
    }

    public boolean hockend() {
        return hockend;
    }

    public int alter() {
        return alter;
    }

    public float breite() {
        return breite;
    }

    public float hoehe() {
        return hoehe;
    }

    public float groesse() {
        return groesse;
    }

    /**
     * Versatz der Statue von ihrem Block in Blocks, pro Achse.
     */
    public float versatzX() {
        return versatzX;
    }

    public float versatzY() {
        return versatzY;
    }

    public float versatzZ() {
        return versatzZ;
    }

    // --- Bewegung -------------------------------------------------------------------------

    /**
     * Die noch verbleibende Fallstrecke.
     */
    public float sturz(float bruchteil) {
        // With no fall or no level, nothing remains.
        if (sturz <= 0.0F || method_10997() == null) return 0.0F;
        final float t = seither(bruchteil);
        if (t <= 0.0F) return sturz;

        // Erst freier Fall durch die Luft, dann gedämpftes Sinken im Wasser.
        final float luft = sturz - sinken;
        // Free fall covers g*t^2, so the air part takes sqrt(luft / g) ticks. Example: 8 blocks
        // take sqrt(400) = 20 ticks.
        final float grund = luft <= 0.0F ? 0.0F : (float) Math.sqrt(luft / SCHWERKRAFT);

        if (t <= grund) {
            return sturz - SCHWERKRAFT * t * t;
        }

        final float seit = t - grund;
        // Entry speed into water. Example: 0.04 * 20 = 0.8 blocks per tick. Without an air part it
        // is 0, and the statue starts sinking from rest.
        final float ankunft = SINKEN * grund;
        final float rest = (float) Math.exp(-seit / ZAEHIGKEIT);
        // This integrates a speed that relaxes exponentially from the entry speed toward SINKEN
        // with time constant ZAEHIGKEIT.
        final float weg = SINKEN * seit + (ankunft - SINKEN) * ZAEHIGKEIT * (1.0F - rest);
        return Math.max(sinken - weg, 0.0F);
    }

    /**
     * Ob sie noch fällt.
     */
    public boolean unterwegs() {
        // The cheap field test comes first, so no level time is read when there is no fall.
        return sturz > 0.0F && sturz(0.0F) > 0.0F;
    }

    /**
     * Die aktuelle Neigung in Grad: beim Sinken ein Taumeln, das in die {@link #ruhelage() Ruhelage} übergeht.
     */
    public Vector3f lage(float bruchteil) {
        if (sinken <= 0.0F) return ruhelage();
        final float rest = sturz(bruchteil);
        if (rest <= 0.0F) return ruhelage();
        // The statue is still above the water, so it stays upright.
        if (rest > sinken) return new Vector3f();

        // Das Taumeln wächst mit der Eintauchtiefe und klingt zur Landung hin ab.
        final float tiefe = sinken - rest;
        final float gelandet = gelandet(rest);
        // Tumbling reaches full strength after ANLAUF blocks under water and fades as gelandet
        // rises toward 1.
        final float staerke = Math.min(tiefe / ANLAUF, 1.0F) * (1.0F - gelandet);

        final float t = seither(bruchteil);
        // The seed depends only on the block position, so the pattern repeats identically on every
        // client and after reloads. The shifts take different bit ranges for separate values.
        final long saat = saat();
        final Vector3f ruhe = ruhelage();
        return new Vector3f(staerke * weite(saat, TAUMELN_WENIG, TAUMELN_VIEL) * schwingen(t, TAKT_NICKEN, saat)
                + gelandet * ruhe.x(),
                staerke * DREHEN * schwingen(t, TAKT_DREHEN, saat >> 21)
                        + gelandet * ruhe.y(),
                staerke * weite(saat >> 42, TAUMELN_WENIG, TAUMELN_VIEL) * schwingen(t, TAKT_ROLLEN, saat >> 11)
                        + gelandet * ruhe.z());
    }

    /**
     * Die Neigung in Ruhe: die gesetzte, aufrecht an Land, oder im Wasser eine aus ihrer Position abgeleitete.
     */
    public Vector3f ruhelage() {
        if (gelegt) {
            return new Vector3f(ruheX, ruheY, ruheZ);
        }
        if (sinken <= 0.0F) {
            return new Vector3f();
        }
        final long saat = saat();
        // Direction covers a full circle and strength lies in 3..12 degrees. Yaw lies in -25..25
        // degrees, from 10 bits each.
        final float richtung = anteil(saat >> 3) * (float) (2.0 * Math.PI);
        final float staerke = RUHE_WENIG + (RUHE_VIEL - RUHE_WENIG) * anteil(saat >> 17);
        return new Vector3f(staerke * class_3532.method_15362(richtung),
                (anteil(saat >> 31) * 2.0F - 1.0F) * RUHE_DREHUNG,
                staerke * class_3532.method_15374(richtung));
    }

    /**
     * Höhe des Drehpunkts über der Fußfläche: beim Sinken ihre Mitte, zur Landung hin die Füße.
     */
    public float drehpunkt(float bruchteil) {
        // On land the pivot is at the feet. While sinking it starts at half height and moves down
        // as the landing progresses.
        return sinken <= 0.0F ? 0.0F : hoehe * 0.5F * (1.0F - gelandet(sturz(bruchteil)));
    }

    /**
     * Wie weit sie in die Ruhelage übergegangen ist, von 0 bis 1.
     */
    private float gelandet(float rest) {
        if (rest <= 0.0F) {
            return 1.0F;
        }
        // The blend runs over the last min(2.5, sinken) blocks. Example: sinken 1 and 0.5
        // remaining gives 0.5.
        return 1.0F - Math.min(rest / Math.min(AUSLAUF, sinken), 1.0F);
    }

    private static float anteil(long saat) {
        // floorMod keeps negative seeds in 0..1023, giving a value in [0, 1).
        return Math.floorMod(saat, 1024L) / 1024.0F;
    }

    /**
     * Sinusschwingung mit der Periode {@code takt} in Ticks, phasenversetzt durch {@code saat}.
     */
    private static float schwingen(float t, float takt, long saat) {
        // The seed sets the phase in thousandths of a period.
        return class_3532.method_15374((t / takt + Math.floorMod(saat, 1000L) / 1000.0F) * (float) (2.0 * Math.PI));
    }

    private float weite(long saat, float wenig, float viel) {
        // The amplitude takes one of 100 steps between wenig and viel.
        return wenig + (viel - wenig) * (Math.floorMod(saat >> 7, 100L) / 100.0F);
    }

    private long saat() {
        return class_3532.method_15371(method_11016().method_10263(), method_11016().method_10264(),
                method_11016().method_10260());
    }

    /**
     * Ticks seit Beginn des Sturzes, mit dem Bruchteil des laufenden Ticks.
     */
    private float seither(float bruchteil) {
        // The tick fraction allows smooth movement between ticks. Before sturzZeit the result is
        // negative.
        return method_10997() == null ? 0.0F : method_10997().method_8510() - sturzZeit + bruchteil;
    }

    // --- Anzeigewesen --------------------------------------------------------------

    /**
     * Das zwischengespeicherte Anzeigewesen.
     */
    public class_1309 anzeige() {
        return anzeige;
    }

    public boolean vergeblich() {
        return vergeblich;
    }

    /** Setzt das Anzeigewesen; null merkt sich, dass keines zu haben war. */
    public void anzeige(class_1309 wesen) {
        this.anzeige = wesen;
        // Null is recorded so the lookup is not repeated until vergessen() clears it.
        this.vergeblich = wesen == null;
    }

    // --- Speichern ------------------------------------------------------------------------

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        schreiben(tag);
        // Versorgt, Gelandet and Habe exist only in the saved tag. The update tag and uebernehmen
        // carry only schreiben.
        tag.method_10556("Versorgt", versorgt);
        tag.method_10556("Gelandet", gelandet);

        class_2499 liste = new class_2499();
        for (class_1799 stack : this.habe) {
            if (!stack.method_7960()) {
                liste.add(stack.method_57358(registries));
            }
        }
        tag.method_10566("Habe", liste);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        lesen(tag);
        this.versorgt = tag.method_10577("Versorgt");
        // Without a fall the statue counts as landed, whatever flag was stored.
        this.gelandet = sturz <= 0.0F || tag.method_10577("Gelandet");

        this.habe.clear();
        // Type 10 selects compound entries; stacks that fail to parse are skipped.
        class_2499 liste = tag.method_10554("Habe", 10);
        for (int i = 0; i < liste.size(); i++) {
            class_1799.method_57360(registries, liste.method_10602(i)).ifPresent(this.habe::add);
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // The client receives pose, offsets and fall state, but not the carried items.
        class_2487 tag = new class_2487();
        schreiben(tag);
        return tag;
    }

    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    private void schreiben(class_2487 tag) {
        tag.method_10569("Art", KristallArt.idOf(art));
        haltung().speichern(tag);
        tag.method_10548("VersatzX", versatzX);
        tag.method_10548("VersatzY", versatzY);
        tag.method_10548("VersatzZ", versatzZ);
        tag.method_10548("Sturz", sturz);
        tag.method_10548("Sinken", sinken);
        tag.method_10544("SturzZeit", sturzZeit);
        tag.method_10569("Splitter", splitter);
        tag.method_10556("Gelegt", gelegt);
        tag.method_10548("RuheX", ruheX);
        tag.method_10548("RuheY", ruheY);
        tag.method_10548("RuheZ", ruheZ);
    }

    private void lesen(class_2487 tag) {
        KristallArt gelesen = KristallArt.of(tag.method_10550("Art"));
        art = gelesen == null ? KristallArt.AMETHYST : gelesen;
        // The pose is read with a zero position; the statue's place comes from its block plus the
        // offsets.
        annehmen(KristallHaltung.laden(tag, class_243.field_1353));
        // Missing offsets fall back to the centre of the block's floor. Missing fall values read
        // as 0, meaning no fall.
        versatzX = tag.method_10545("VersatzX") ? tag.method_10583("VersatzX") : 0.5F;
        versatzY = tag.method_10545("VersatzY") ? tag.method_10583("VersatzY") : 0.0F;
        versatzZ = tag.method_10545("VersatzZ") ? tag.method_10583("VersatzZ") : 0.5F;
        sturz = tag.method_10583("Sturz");
        sinken = tag.method_10583("Sinken");
        sturzZeit = tag.method_10537("SturzZeit");
        splitter = tag.method_10545("Splitter") ? tag.method_10550("Splitter") : 4;
        gelegt = tag.method_10577("Gelegt");
        ruheX = tag.method_10583("RuheX");
        ruheY = tag.method_10583("RuheY");
        ruheZ = tag.method_10583("RuheZ");
        // Caches are cleared so shapes and the display entity are rebuilt from the loaded state.
        vergessen();
    }
}
