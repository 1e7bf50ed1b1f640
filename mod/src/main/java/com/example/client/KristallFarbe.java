package com.example.client;

import com.example.effect.KristallArt;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_3532;
import net.minecraft.class_3887;
import net.minecraft.class_4507;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4607;
import net.minecraft.class_5253;
import net.minecraft.class_7288;
import net.minecraft.class_8988;
import net.minecraft.class_8989;
import net.minecraft.class_998;

/**
 * Färbt die Schichten eines im Kristall erstarrenden Wesens in der Farbe seines Kristalls:
 * violett für Amethyst, himmelblau für Diamant.
 *
 * <p>Es wird keine eigene Schicht gemalt; stattdessen wird der Puffer des Wesens in einen Färber
 * eingeschlagen, der die Vertexfarbe tönt und das Licht auf eine Mindest-Glut anhebt.</p>
 */
public final class KristallFarbe implements class_4597 {
    /**
     * The unwrapped provider; roh returns it so callers can draw without the tint.
     */
    private final class_4597 quelle;
    private final int rot;
    private final int gruen;
    private final int blau;
    /**
     * The rounded glow * anteil product is shifted left by 4 bits, e.g. 10 * 0.5 = 5 becomes 80.
     */
    private final int glut;
    /** Erstarrung, ab der die Färbung einsetzt. */
    private static final float EINSETZEN = 0.32F;
    private record Ton(float rot, float gruen, float blau) {}
    /** Violett für Amethyst. */
    private static final Ton AMETHYST = new Ton(0.72F, 0.30F, 1.0F);
    /** Himmelblau für Diamant. */
    private static final Ton DIAMANT = new Ton(0.38F, 0.92F, 1.0F);

    private KristallFarbe(class_4597 quelle, Ton ton, KristallKoerper.Schliff schliff, float anteil) {
        this.quelle = quelle;
        // Anteil 0 keeps a channel at 255 (no change) and anteil 1 gives the full tone. For the
        // amethyst red 0.72, 0.5 gives 219 and 1 gives 184.
        this.rot = kanal(ton.rot(), anteil);
        this.gruen = kanal(ton.gruen(), anteil);
        this.blau = kanal(ton.blau(), anteil);
        this.glut = Math.round(schliff.glow() * anteil) << 4;
    }

    /**
     * Der Färber für die Schichten des erstarrten Wesens – oder der Puffer unverändert, wenn es
     * nichts zu färben gibt.
     */
    public static class_4597 fuer(class_1309 wesen, class_4597 buffers, float partialTick) {
        // Every early return hands back the given provider unchanged, so callers never receive
        // null.
        if (KristallState.leer()) {
            return buffers;
        }
        if (KristallState.istStandbild(wesen.method_5628())) {
            return buffers;
        }
        KristallArt art = KristallState.art(wesen.method_5628());
        if (art == null) {
            return buffers;
        }
        float anteil = deckung(KristallState.starre(wesen.method_5628(), partialTick));
        if (anteil <= 0.0F) {
            return buffers; // noch keine Färbung
        }
        // Any art other than DIAMANT gets the amethyst tone.
        return art == KristallArt.DIAMANT
                ? new KristallFarbe(buffers, DIAMANT, KristallKoerper.DIAMANT, anteil)
                : new KristallFarbe(buffers, AMETHYST, KristallKoerper.AMETHYST, anteil);
    }

    /** Der ungefärbte Quell-Puffer. */
    static class_4597 roh(class_4597 buffers) {
        // Unwraps exactly one level.
        return buffers instanceof KristallFarbe kristall ? kristall.quelle : buffers;
    }

    /**
     * Färbt nur die Schichten im Entity-Vertexformat; Stein-Schichten ({@link KristallHaut#istStein})
     * und solche mit Stein-Gegenstück bleiben unverändert.
     */
    @Override
    public class_4588 getBuffer(class_1921 type) {
        // Every type is fetched from quelle first; tinting only wraps the result. The stone,
        // vertex-format and counterpart checks all leave it unwrapped.
        class_4588 buffer = quelle.getBuffer(type);
        if (KristallHaut.istStein(type)) {
            return buffer;
        }
        // Nur Schichten im Entity-Vertexformat werden gefärbt.
        if (type.method_23031() != class_290.field_1580) {
            return buffer;
        }
        if (KristallHaut.stein(type) != null) {
            return buffer;
        }
        return new Pinsel(buffer, this.rot, this.gruen, this.blau, this.glut);
    }

    /** Färbeanteil zur Erstarrung, weich ein- und ausgeblendet. */
    static float deckung(float starre) {
        if (starre <= EINSETZEN) {
            return 0.0F;
        }
        // Smoothstep over the range above EINSETZEN: starre 0.49 gives t 0.25 and a coverage of
        // 0.156, 0.66 gives 0.5, and 1 or more gives 1.
        float t = class_3532.method_15363((starre - EINSETZEN) / (1.0F - EINSETZEN), 0.0F, 1.0F);
        return t * t * (3.0F - 2.0F * t); // langsam an, langsam fertig
    }

    /** ARGB-Farbe des Schliffs mit dem gegebenen Alpha. */
    static int farbe(KristallKoerper.Schliff schliff, float alpha) {
        return class_5253.class_5254.method_27764(byteAnteil(alpha),
                byteAnteil(schliff.red()), byteAnteil(schliff.green()), byteAnteil(schliff.blue()));
    }

    /** Schichten, die nicht zum Körper des Wesens gehören. */
    static boolean koerperfremd(class_3887<?, ?> schicht) {
        return schicht instanceof class_4607
                || schicht instanceof class_4606
                || schicht instanceof class_8988
                || schicht instanceof class_8989
                || schicht instanceof class_7288
                || schicht instanceof class_998
                || schicht instanceof class_4507;
    }

    private static int kanal(float ziel, float anteil) {
        return byteAnteil(class_3532.method_16439(anteil, 1.0F, ziel));
    }

    private static int byteAnteil(float anteil) {
        // Out-of-range inputs are clamped, e.g. 1.2 gives 255 and negatives give 0.
        return class_3532.method_15340(Math.round(anteil * 255.0F), 0, 255);
    }

    /**
     * Forwards each call to ziel and returns itself, so chained vertex calls stay inside the
     * wrapper.
     */
    private static final class Pinsel implements class_4588 {
        private final class_4588 ziel;
        private final int rot;
        private final int gruen;
        private final int blau;
        private final int glut;

        Pinsel(class_4588 ziel, int rot, int gruen, int blau, int glut) {
            this.ziel = ziel;
            this.rot = rot;
            this.gruen = gruen;
            this.blau = blau;
            this.glut = glut;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            this.ziel.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            // Integer multiply then divide, e.g. 200 * 184 / 255 = 144. Alpha passes through
            // unchanged.
            this.ziel.method_1336(red * this.rot / 255, green * this.gruen / 255,
                    blue * this.blau / 255, alpha);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.ziel.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) { // Overlay bleibt unverändert
            this.ziel.method_60796(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) { // Licht mindestens die Glut
            // Only raises the first light coordinate to at least glut and never lowers it; v
            // passes unchanged.
            this.ziel.method_22921(Math.max(u, this.glut), v);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            this.ziel.method_22914(x, y, z);
            return this;
        }
    }
}
