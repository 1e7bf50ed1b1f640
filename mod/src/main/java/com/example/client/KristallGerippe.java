package com.example.client;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1087;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5819;
import net.minecraft.class_583;
import net.minecraft.class_776;
import net.minecraft.class_777;

import org.joml.Quaternionf;

/**
 * Das Geruest des Kristallwesens: Amethystknospen, die aus den Flaechen
 * seiner Schale wachsen.
 *
 * <p>Wo die Knospen sitzen, steht nirgends fest. Die Schale wird bei jedem
 * Zeichnen gemessen: Das Modell schreibt in einen eigenen Buffer, die
 * Geometrie kommt als Strom von Eckpunkten und Normalen zurueck. Daraus
 * ergeben sich Mitte, Groesse und Normale jeder Flaeche sowie das Mass des
 * ganzen Koerpers. Aendert sich die Zahl der Flaechen, wird neu gewaehlt.</p>
 */
final class KristallGerippe {
    /** Hoechstens so viele Knospen je Modell. */
    private static final int KNOSPEN = 12;

    /** Mindestabstand zweier Knospen, als Anteil am Mass des Koerpers. */
    private static final float ABSTAND = 0.62f;

    /** Um diesen Faktor schrumpft der Mindestabstand in jeder weiteren Runde. */
    private static final float NACHGEBEN = 0.55f;

    private static final class_2680 LARGE = class_2246.field_27162.method_9564();
    private static final class_2680 MEDIUM = class_2246.field_27163.method_9564();
    private static final class_2680 SMALL = class_2246.field_27164.method_9564();

    private static final class_2680 CLUSTER = class_2246.field_27161.method_9564();

    /** Die Knospenstufen, von gross nach klein. */
    private static final class_2680[] STUFEN = {CLUSTER, LARGE, MEDIUM, SMALL};

    /** Flaechen, deren Normale tiefer nach unten zeigt, liegen unter dem Panzer. */
    private static final float UNTEN = -0.55f;

    /** Die groesste Knospe, als Anteil am Mass des Koerpers. */
    private static final float GROESSTE = 0.40f;
    /** Die kleinste Knospe, die sich noch lohnt. */
    private static final float KLEINSTE = 0.13f;

    /** Welcher Teil der kuerzeren Flaechenkante von einer Knospe bedeckt wird. */
    private static final float FUELLUNG = 0.72f;

    /** Fester Zufall, damit die Blockmodelle stets gleich ausfallen. */
    private static final class_5819 SHAPE = class_5819.method_43047();

    private static final long SHAPE_SEED = 42L;

    /** Die kleinste erlaubte Stufe fuer die ersten Knospen; alle weiteren sind klein. */
    private static final int[] REIHENFOLGE = {0, 1, 1, 2, 2, 2, 2};

    /**
     * One collector serves every model. Each measurement starts by clearing it, and the selection
     * reads it right afterwards, so a measurement begun in between would overwrite the faces being
     * chosen from.
     */
    private static final Fang FANG = new Fang();

    /** Die gewaehlten Flaechen eines Modells samt Groesse, Stufe und Neigung jeder Knospe. */
    private record Wuchs(
            int flaechen,
            int[] welche,
            float[] groesse,
            int[] stufe,
            Quaternionf[] neigung) {
    }

    /** Was wir ueber jedes gemessene Modell wissen. */
    private static final Map<class_583<?>, Wuchs> WUCHS =
            new WeakHashMap<>();

    private KristallGerippe() {
    }

    static void zeichnen(
            class_4587 pose,
            class_4597 buffers,
            int light,
            class_583<?> modell,
            float grown,
            KristallKoerper.Schliff schliff) {
        if (!messen(modell)) {
            // Keine Schale, kein Ort: Dann bleibt der Koerper ohne Knospen
            return;
        }
        // The selection is cached per model and redone only when the face count changes. The
        // centres and normals used below always come from the current measurement.
        Wuchs wuchs = wuchs(modell);
        class_776 blocks = class_310.method_1551().method_1541();

        // Der Lack erfaehrt so, dass gerade Knospen gezeichnet werden
        KristallLack.knospen(true);
        // The finally block always pops this push and switches the bud flag off again, even if
        // drawing a bud throws.
        pose.method_22903();
        try {
            // Der Modellraum steht auf dem Kopf; diese Spiegelung richtet ihn auf
            pose.method_22905(-1f, -1f, 1f);

            for (int i = 0; i < wuchs.welche().length; i++) {
                knospe(blocks, pose, buffers, light, schliff, wuchs, i, grown);
            }
        } finally {
            pose.method_22909();
            KristallLack.knospen(false);
        }
    }

    private static void knospe(class_776 blocks, class_4587 pose, class_4597 buffers, int light, KristallKoerper.Schliff schliff, Wuchs wuchs, int i, float grown) {
        int flaeche = wuchs.welche()[i];
        // Centre X and Y are negated to match the mirroring in zeichnen. Z is not mirrored there,
        // so it stays as measured.
        pose.method_22903();
        try {
            // Zur Mitte der Flaeche
            pose.method_46416(-FANG.mitteX(flaeche), -FANG.mitteY(flaeche), FANG.mitteZ(flaeche));

            // Nach der Flaechennormale ausrichten, dann leicht neigen
            pose.method_22907(new Quaternionf().rotationTo(0f, 1f, 0f, -FANG.normalX(flaeche), -FANG.normalY(flaeche), FANG.normalZ(flaeche)));
            // The tilt comes after the normal alignment, so it leans the bud relative to its own
            // face, not to the model axes.
            pose.method_22907(wuchs.neigung()[i]);

            // grown scales every bud together, and 0 draws them all at zero size.
            float size = wuchs.groesse()[i] * grown;
            pose.method_22905(size, size, size);

            // Den Block um seinen Fusspunkt zentrieren
            pose.method_46416(-0.5f, 0f, -0.5f);
            // The half-block offset comes after scaling, so it is in block units: the 0..1 block
            // stands centred on the face centre with its base on the face.
            stein(blocks, STUFEN[wuchs.stufe()[i]], pose, buffers, light, schliff);
        } finally {
            pose.method_22909();
        }
    }

    /** Misst die Schale des Modells; false, wenn es scheitert oder keine Flaechen liefert. */
    private static boolean messen(class_583<?> modell) {
        // Counts, corners and bounds are cleared so that nothing from the previous model carries
        // over.
        FANG.anfangen();
        try {
            // A fresh pose stack yields coordinates in the model's own space, wherever the entity
            // stands. The collector ignores the light, overlay and colour passed here.
            modell.method_2828(new class_4587(), FANG, 0, class_4608.field_21444, -1);
        } catch (RuntimeException gescheitert) {
            // A model that throws while being measured gets no buds and does not break the frame.
            return false;
        }
        // Zero means the model drew nothing or only degenerate quads.
        return FANG.anzahl() > 0;
    }

    private static Wuchs wuchs(class_583<?> modell) {
        Wuchs wuchs = WUCHS.get(modell);
        // Only the face count is compared, so a model whose geometry changes but keeps its face
        // count keeps its old choice. The map holds its keys weakly, so an entry disappears with
        // its model.
        if (wuchs == null || wuchs.flaechen() != FANG.anzahl()) {
            wuchs = waehlen();
            WUCHS.put(modell, wuchs);
        }
        return wuchs;
    }

    /**
     * Nimmt die geeignetsten Flaechen und misst sie aus.
     */
    private static Wuchs waehlen() {
        float mass = FANG.mass();
        int anzahl = FANG.anzahl();
        int[] welche = new int[KNOSPEN];
        float[] groesse = new float[KNOSPEN];
        int[] stufe = new int[KNOSPEN];
        Quaternionf[] neigung = new Quaternionf[KNOSPEN];
        int gewaehlt = 0;

        // Up to three greedy rounds, each with a smaller minimum spacing. With a mass of 1.0 the
        // spacing is 0.62, then 0.341, then about 0.188. Faces still free after the third round
        // stay empty, so fewer than KNOSPEN buds is normal.
        float abstand = ABSTAND * mass;
        for (int runde = 0; runde < 3 && gewaehlt < KNOSPEN; runde++) {
            while (gewaehlt < KNOSPEN) {
                int beste = besteFlaeche(welche, gewaehlt, abstand);
                if (beste < 0) {
                    break;
                }
                welche[gewaehlt++] = beste;
            }
            abstand *= NACHGEBEN;
        }

        for (int i = 0; i < gewaehlt; i++) {
            int flaeche = welche[i];
            // Size is the shorter edge times 0.72, capped at 0.40 of the mass and raised to at
            // least 0.13 of it, so the floor can make a bud wider than its face. Example: mass 2
            // and edge 1 give min(0.72, 0.8) = 0.72, above the floor of 0.26.
            float platz = Math.min(FANG.kante(flaeche) * FUELLUNG, mass * GROESSTE);
            groesse[i] = Math.max(platz, mass * KLEINSTE);

            // Je groesser die Knospe, desto groesser die Stufe, die sie tragen kann
            float anteil = groesse[i] / (mass * GROESSTE);
            // anteil lies between 0.325 and 1 because size is held between both limits. In the
            // example above anteil is 0.9, so raum is 0, the cluster. Taking the maximum below
            // picks the smaller stage: the first bud may be a cluster, the next two at most large,
            // the next four at most medium, and all later ones small.
            int raum = anteil > 0.88f ? 0 : anteil > 0.66f ? 1 : anteil > 0.42f ? 2 : 3;
            // Die Reihenfolge begrenzt, wie gross eine Stufe hoechstens wird
            stufe[i] = Math.max(i < REIHENFOLGE.length ? REIHENFOLGE[i] : 3, raum);

            // The tilt depends only on the face index, so a face keeps its tilt when the selection
            // is redone.
            neigung[i] = wackeln(flaeche);
        }

        // The arrays are trimmed to the buds actually chosen, and zeichnen iterates over exactly
        // that length.
        return new Wuchs(anzahl, Arrays.copyOf(welche, gewaehlt), Arrays.copyOf(groesse, gewaehlt), Arrays.copyOf(stufe, gewaehlt), Arrays.copyOf(neigung, gewaehlt));
    }

    /**
     * Returns -1 when no face qualifies.
     */
    private static int besteFlaeche(int[] genommen, int wieviele, float abstand) {
        int beste = -1;
        // Because bestwert starts at 0 and the comparison is strict, faces of zero value are never
        // picked, and on equal values the lower index wins.
        float bestwert = 0f;
        for (int i = 0; i < FANG.anzahl(); i++) {
            // Nach unten zeigende Flaechen auslassen
            if (-FANG.normalY(i) < UNTEN) {
                continue;
            }
            // The value test runs before the spacing test, so the loop over chosen faces runs only
            // for candidates that would win.
            float wert = wert(i);
            if (wert <= bestwert) {
                continue;
            }
            if (vergeben(genommen, wieviele, i, abstand)) {
                continue;
            }
            beste = i;
            bestwert = wert;
        }
        return beste;
    }

    /** Groesse der Flaeche, nach oben zeigende Flaechen bevorzugt. */
    private static float wert(int flaeche) {
        // Negating normalY gives the upward component in the mirrored frame. Downward faces add
        // nothing, and a face pointing straight up scores 1.9 times the square root of its area;
        // an area of 4 then scores 3.8.
        float hoch = Math.max(-FANG.normalY(flaeche), 0f);
        return (float) Math.sqrt(FANG.flaeche(flaeche)) * (1f + 0.9f * hoch);
    }

    // Schon genommen oder zu nah an einer genommenen Flaeche
    private static boolean vergeben(int[] genommen, int wieviele, int flaeche, float abstand) {
        for (int i = 0; i < wieviele; i++) {
            // The equality test excludes a face that is already taken, whatever the spacing.
            if (genommen[i] == flaeche || FANG.abstand(genommen[i], flaeche) < abstand) {
                return true;
            }
        }
        return false;
    }

    /** Eine feste, je Flaeche gestreute Neigung von bis zu 14 Grad um X und Z. */
    private static Quaternionf wackeln(int flaeche) {
        // The int multiplication wraps on overflow, which scatters neighbouring indices. Bits 8-15
        // and 16-23 each map 0..255 onto -14..+14 degrees, so 0 gives -14 and 255 gives +14.
        int streu = flaeche * 1103515245 + 12345;
        float x = (((streu >> 8) & 0xFF) / 255f - 0.5f) * 28f;
        float z = (((streu >> 16) & 0xFF) / 255f - 0.5f) * 28f;
        // X is rotated first, then Z in the already rotated frame.
        return new Quaternionf().rotateX((float) Math.toRadians(x)).rotateZ((float) Math.toRadians(z));
    }

    private static void stein(class_776 blocks, class_2680 crystal, class_4587 pose, class_4597 buffers, int light, KristallKoerper.Schliff schliff) {
        class_1087 model = blocks.method_3349(crystal);
        // All quads of one block go into the single buffer chosen for that block state.
        class_4588 buffer = buffers.getBuffer(class_4696.method_23683(crystal, false));
        // Erst die ungerichteten Quads, dann jede Seite
        seite(model, crystal, null, pose, buffer, light, schliff);
        // The side-less quads have already been drawn with a null side; these are the six
        // directions.
        for (class_2350 side : class_2350.values()) {
            seite(model, crystal, side, pose, buffer, light, schliff);
        }
    }

    /** Derselbe Seed fuer jede Seite, damit das Blockmodell stets gleich ausfaellt. */
    private static void seite(class_1087 model, class_2680 crystal, class_2350 side, class_4587 pose, class_4588 buffer, int light, KristallKoerper.Schliff schliff) {
        SHAPE.method_43052(SHAPE_SEED);
        for (class_777 quad : model.method_4707(crystal, side, SHAPE)) {
            // The colour comes from the cut, alpha is fixed at 1 and the overlay is the default.
            buffer.method_22919(pose.method_23760(), quad, schliff.red(), schliff.green(), schliff.blue(), 1f, light, class_4608.field_21444);
        }
    }

    /**
     * Faengt die Vierecke des Modells ab und notiert Mitte, Normale, kuerzere
     * Kante und Flaeche jedes Vierecks sowie die Ausdehnung des Ganzen.
     */
    private static final class Fang implements class_4588 {
        // Waechst bei Bedarf
        private float[] mitte = new float[768];
        /**
         * Three floats per face (x, y, z), so 768 holds the same 256 faces as kante and flaeche.
         * All four arrays grow together.
         */
        private float[] normale = new float[768];
        private float[] kante = new float[256];
        private float[] flaeche = new float[256];
        private int anzahl;

        private final float[] ecken = new float[12];
        private int ecke;

        /**
         * The bounds cover every vertex, including those of skipped degenerate quads.
         */
        private float minX, minY, minZ, maxX, maxY, maxZ;

        void anfangen() {
            anzahl = 0;
            ecke = 0;
            // Starting from the extremes lets the first vertex set both the minimum and the
            // maximum.
            minX = minY = minZ = Float.MAX_VALUE;
            maxX = maxY = maxZ = -Float.MAX_VALUE;
        }

        int anzahl() {
            return anzahl;
        }

        float mitteX(int i) {
            return mitte[i * 3];
        }

        float mitteY(int i) {
            return mitte[i * 3 + 1];
        }

        float mitteZ(int i) {
            return mitte[i * 3 + 2];
        }

        float normalX(int i) {
            return normale[i * 3];
        }

        float normalY(int i) {
            return normale[i * 3 + 1];
        }

        float normalZ(int i) {
            return normale[i * 3 + 2];
        }

        /** Die kuerzere Seite des Vierecks. */
        float kante(int i) {
            return kante[i];
        }

        float flaeche(int i) {
            return flaeche[i];
        }

        float abstand(int a, int b) {

            float dx = mitteX(a) - mitteX(b),
                    dy = mitteY(a) - mitteY(b),
                    dz = mitteZ(a) - mitteZ(b);
            return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        }

        float mass() {
            // Nicht nur die kleinste Ausdehnung: Flache Modelle sollen nicht
            // winzige Knospen bekommen
            float x = Math.max(maxX - minX, 0.0001f);
            float y = Math.max(maxY - minY, 0.0001f);
            float z = Math.max(maxZ - minZ, 0.0001f);
            // The mass is the smallest extent, but at least a quarter of the largest. Example:
            // extents 4, 0.5 and 2 give max(0.5, 1.0) = 1.0. The 0.0001 floor keeps a flat or
            // empty box from giving zero.
            return Math.max(Math.min(x, Math.min(y, z)), 0.25f * Math.max(x, Math.max(y, z)));
        }

        private void schliessen() {
            // Growth is checked before the quad is known to be valid, so a degenerate quad can
            // still trigger it.
            if (anzahl == kante.length) {
                wachsen();
            }
            // Edges 0-1 and 1-2 are taken as width and height, which assumes the corners run
            // around the quad. The area is their product, as for a rectangle: 2 by 0.5 gives kante
            // 0.5 and flaeche 1.0.
            float breit = laenge(ecken, 0, 1);
            float hoch = laenge(ecken, 1, 2);
            if (breit <= 0.0001f || hoch <= 0.0001f) {
                return;      // Entartete Vierecke auslassen
            }
            int i = anzahl++;
            mitte[i * 3] = (ecken[0] + ecken[3] + ecken[6] + ecken[9]) * 0.25f;
            mitte[i * 3 + 1] = (ecken[1] + ecken[4] + ecken[7] + ecken[10]) * 0.25f;
            mitte[i * 3 + 2] = (ecken[2] + ecken[5] + ecken[8] + ecken[11]) * 0.25f;
            kante[i] = Math.min(breit, hoch);
            flaeche[i] = breit * hoch;
        }

        private void wachsen() {
            // Doubling keeps the three-per-face layout of mitte and normale in step with kante.
            int neu = kante.length * 2;
            mitte = Arrays.copyOf(mitte, neu * 3);
            normale = Arrays.copyOf(normale, neu * 3);
            kante = Arrays.copyOf(kante, neu);
            flaeche = Arrays.copyOf(flaeche, neu);
        }

        private static float laenge(float[] ecken, int a, int b) {
            float dx = ecken[a * 3] - ecken[b * 3], dy = ecken[a * 3 + 1] - ecken[b * 3 + 1], dz = ecken[a * 3 + 2] - ecken[b * 3 + 2];
            return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            // Only the first four corners are stored, but the bounds still take every vertex.
            if (ecke < 4) {
                ecken[ecke * 3] = x;
                ecken[ecke * 3 + 1] = y;
                ecken[ecke * 3 + 2] = z;
            }
            ecke++;
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            maxZ = Math.max(maxZ, z);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            // The normal that follows the fourth corner closes the quad and becomes the normal of
            // the whole face. The normals of the first three corners are ignored.
            if (ecke == 4) {
                int i = anzahl;
                schliessen();
                // A degenerate quad leaves anzahl unchanged, so no normal is written for it.
                if (anzahl > i) {
                    normale[i * 3] = x;
                    normale[i * 3 + 1] = y;
                    normale[i * 3 + 2] = z;
                }
                ecke = 0;
            }
            return this;
        }


        /**
         * Colour, texture, overlay and light data are dropped, because only positions and normals
         * matter for the measurement.
         */
        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            return this;
        }
    }
}
