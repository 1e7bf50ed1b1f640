/*
 * Wraps a vertex-consumer provider so an entity's own faces are redrawn in its crystal skin.
 * getBuffer drops some layers outright, passes everything through while the static bud flag is on,
 * drops layers not in the entity vertex format, and otherwise swaps the layer for
 * KristallHaut.stein or the fallback and wraps that buffer in a Pinsel. Pinsel keeps geometry,
 * texture coordinates and normals but replaces colour, overlay and light.
 */
package com.example.client;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;

/**
 * Leitet die Flaechen eines Wesens auf seine Kristallhaut um und faerbt und
 * beleuchtet jeden Eckpunkt neu. Was keine Flaeche eines Wesens ist, wird verschluckt;
 * waehrend Knospen gezeichnet werden, geht es unveraendert durch.
 */
final class KristallLack implements class_4597 {

    /**
     * The no-overlay value is split into low and high 16 bits because method_60796 takes them as
     * two ints.
     */
    private static final int OHNE_U = class_4608.field_21444 & 0xFFFF;
    private static final int OHNE_V = class_4608.field_21444 >> 16 & 0xFFFF;

    private static final class_4588 NICHTS = new Leer();

    /**
     * Shared by all instances and set only through knospen(), which KristallKoerper.zeichnen
     * switches on and off around its buds.
     */
    private static boolean knospen;

    private final class_4597 quelle;
    private final class_1921 ersatz;
    private final int farbe;
    private final int licht;

    static void knospen(boolean an) {
        knospen = an;
    }

    KristallLack(class_4597 quelle, int farbe, int licht, class_1921 ersatz) {
        this.quelle = quelle;
        this.farbe = farbe;
        this.licht = licht;
        this.ersatz = ersatz;
    }

    @Override
    public class_4588 getBuffer(class_1921 type) {
        // Checked before the bud flag, so these layers, and any for which method_24295 is true,
        // are dropped even while buds are drawn.
        if (glanz(type) || type.method_24295()) {
            return NICHTS;
        }
        if (knospen) {
            return quelle.getBuffer(type);
        }
        if (type.method_23031() != class_290.field_1580) {
            // Nur Flaechen im Format der Wesen werden umgeleitet.
            return NICHTS;
        }
        // A layer KristallHaut cannot turn to stone falls back to ersatz; with no ersatz either,
        // its faces are dropped.
        class_1921 stein = KristallHaut.stein(type);
        if (stein == null) {
            stein = ersatz;
        }
        // A new Pinsel wraps the underlying buffer for the stone layer on each request.
        return stein == null ? NICHTS : new Pinsel(quelle.getBuffer(stein), farbe, licht);
    }

    /** Flaechen, die nie mitgezeichnet werden. */
    private static boolean glanz(class_1921 type) {
        return type == class_1921.method_23590()
                || type == class_1921.method_30676()
                || type == class_1921.method_23591()
                || type == class_1921.method_29707()
                || type == class_1921.method_27949();
    }

    /**
     * Ersetzt Farbe, Overlay und Licht jedes Eckpunktes und laesst Lage,
     * Texturkoordinaten und Normale durch.
     */
    private static final class Pinsel implements class_4588 {

        private final class_4588 ziel;
        private final int rot;
        private final int gruen;
        private final int blau;
        private final int deckung;
        private final int lichtU;
        private final int lichtV;

        Pinsel(class_4588 ziel, int farbe, int licht) {
            this.ziel = ziel;
            // The colour is unpacked once into ARGB parts; every vertex then gets these values
            // whatever it asked for.
            this.rot = class_5253.class_5254.method_27765(farbe);
            this.gruen = class_5253.class_5254.method_27766(farbe);
            this.blau = class_5253.class_5254.method_27767(farbe);
            this.deckung = class_5253.class_5254.method_27762(farbe);
            // Light is split like the overlay: low 16 bits block, high 16 bits sky, so 0x00F000F0
            // gives 240 and 240.
            this.lichtU = licht & 0xFFFF;
            this.lichtV = licht >> 16 & 0xFFFF;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            ziel.method_22912(x, y, z); // Die Form bleibt, wie sie ist.
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            // The incoming colour is ignored, so a tinted model part ends up in the same stone
            // colour as the rest.
            ziel.method_1336(rot, gruen, blau, deckung);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            ziel.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            // Immer ohne Overlay.
            ziel.method_60796(OHNE_U, OHNE_V);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            ziel.method_22921(lichtU, lichtV); // Das eigene Licht.
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            ziel.method_22914(x, y, z);
            return this;
        }
    }

    /** Verschluckt alles. */
    private static final class Leer implements class_4588 {

        /**
         * Each method writes nothing and returns itself, so callers can keep chaining vertex calls
         * on a layer that is dropped.
         */
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            return this;
        }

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

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            return this;
        }
    }
}
