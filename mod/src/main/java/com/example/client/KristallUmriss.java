/*
 * Records the space a statue fills by watching the vertices its renderer writes. messen lays a
 * grid of 16 cells per block edge over the statue's block box and inverts the drawing pose.
 * getBuffer then hands out the inner Fang wrapper, which forwards every call to the real buffer
 * and passes positions and normals back here. punkt maps each finished quad into statue space and
 * marks the cells its bounds cover. formen later merges the marked cells into one shape per block.
 */
package com.example.client;

import com.example.block.KristallStatueBlockEntity;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Fängt die Punkte ab, die beim Zeichnen einer Statue geschrieben werden,
 * rechnet sie in den Raum der Statue zurück und rastert sie zu Formen je
 * Block.
 */
final class KristallUmriss implements class_4597 {

    /** Rasterzellen je Blockkante. */
    private static final int RASTER = 16;

    /** Höchstzahl an Blöcken, die noch vermessen wird. */
    private static final int ZUVIEL = 64;

    private final class_4597 quelle;
    /**
     * The inverse of the pose matrix given to messen, so a vertex written under that pose maps
     * back to block units relative to the statue's base block.
     */
    private final Matrix4f zurueck;
    /**
     * The lowest block offset of the box from the base position, per axis.
     */
    private final int x0, y0, z0;
    /**
     * The box size in blocks per axis, at least 1 on each.
     */
    private final int xn, yn, zn;
    /**
     * One bit per grid cell, indexed as (gy * zn*16 + gz) * xn*16 + gx, so x varies fastest and y
     * slowest.
     */
    private final BitSet zellen;
    private final Fang fang = new Fang();
    /**
     * Scratch vectors that are reused for every point, normal and direction.
     */
    private final Vector3f punkt = new Vector3f();
    private final Vector3f normale = new Vector3f();
    private final Vector3f richtung = new Vector3f();
    /**
     * Positions of the current quad: four points of three coordinates each.
     */
    private final float[] gefasst = new float[12];
    /**
     * How many points of the current quad are held; between calls this is 0 to 3.
     */
    private int gefangen;

    private KristallUmriss(class_4597 quelle, Matrix4f zurueck,
                           int x0, int y0, int z0, int xn, int yn, int zn) {
        this.quelle = quelle;
        this.zurueck = zurueck;
        this.x0 = x0;
        this.y0 = y0;
        this.z0 = z0;
        this.xn = xn;
        this.yn = yn;
        this.zn = zn;
        this.zellen = new BitSet(xn * yn * zn * RASTER * RASTER * RASTER);
    }

    /**
     * Legt das Raster über die Blöcke der Statue und gibt das Zeichnen
     * an {@code quelle} weiter.
     *
     * @return der Umriß, oder {@code null}, wenn die Statue keine oder
     *         zu viele Blöcke belegt
     */
    static KristallUmriss messen(KristallStatueBlockEntity statue,
                                 class_4587 pose, class_4597 quelle) {
        List<class_2338> bloecke = statue.raumBloecke();
        // An empty list or more than 64 blocks yields null, so callers must check the result
        // before using it.
        if (bloecke.isEmpty() || bloecke.size() > ZUVIEL) {
            return null;
        }
        class_2338 basis = statue.method_11016();
        int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, z0 = Integer.MAX_VALUE;
        int x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE, z1 = Integer.MIN_VALUE;
        // Builds the bounding box of offsets from the base; for example, x offsets 0 and 2 give x0
        // = 0 and a box 3 blocks wide.
        for (class_2338 block : bloecke) {
            x0 = Math.min(x0, block.method_10263() - basis.method_10263());
            y0 = Math.min(y0, block.method_10264() - basis.method_10264());
            z0 = Math.min(z0, block.method_10260() - basis.method_10260());
            x1 = Math.max(x1, block.method_10263() - basis.method_10263());
            y1 = Math.max(y1, block.method_10264() - basis.method_10264());
            z1 = Math.max(z1, block.method_10260() - basis.method_10260());
        }
        // The inverse is taken from a copy, which leaves the pose matrix itself unchanged.
        return new KristallUmriss(quelle,
                new Matrix4f(pose.method_23760().method_23761()).invert(),
                x0, y0, z0, x1 - x0 + 1, y1 - y0 + 1, z1 - z0 + 1);
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        // A new layer starts a fresh quad, so any points left from an unfinished quad are dropped.
        gefangen = 0;
        return fang.auf(quelle.getBuffer(layer));
    }

    /**
     * Rechnet einen geschriebenen Punkt in den Raum der Statue zurück. Je
     * vier Punkte bilden eine Fläche, deren Hülle im Raster markiert wird.
     * Eine flache Fläche auf einer Zellgrenze fällt in die Zelle, die von
     * ihrer Normale aus gesehen hinter ihr liegt.
     */
    private void punkt(float x, float y, float z) {
        punkt.set(x, y, z);
        // Undoes the pose, so the point is now in statue space, in block units.
        zurueck.transformPosition(punkt);
        gefasst[gefangen * 3] = punkt.x;
        gefasst[gefangen * 3 + 1] = punkt.y;
        gefasst[gefangen * 3 + 2] = punkt.z;
        // Only the fourth point completes a quad and triggers the marking.
        if (++gefangen < 4) {
            return;
        }
        gefangen = 0;

        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            minX = Math.min(minX, gefasst[i * 3]);
            maxX = Math.max(maxX, gefasst[i * 3]);
            minY = Math.min(minY, gefasst[i * 3 + 1]);
            maxY = Math.max(maxY, gefasst[i * 3 + 1]);
            minZ = Math.min(minZ, gefasst[i * 3 + 2]);
            maxZ = Math.max(maxZ, gefasst[i * 3 + 2]);
        }
        // Lower edges round down and upper edges round up minus one, so a span from 0 to 0.5
        // blocks covers cells 0 to 7.
        int gxa = zelle(minX, x0, false), gxb = zelle(maxX, x0, true);
        int gya = zelle(minY, y0, false), gyb = zelle(maxY, y0, true);
        int gza = zelle(minZ, z0, false), gzb = zelle(maxZ, z0, true);
        // A face lying flat on a cell boundary gives an upper index one below the lower; at x =
        // 1.0 the ends give 16 and 15. The most recently written normal, turned into statue space,
        // then picks 15 when it points toward positive x and 16 otherwise.
        if (gxb < gxa || gyb < gya || gzb < gza) {
            richtung.set(normale);
            zurueck.transformDirection(richtung);
            if (gxb < gxa) gxa = gxb = richtung.x > 0.0F ? gxb : gxa;
            if (gyb < gya) gya = gyb = richtung.y > 0.0F ? gyb : gya;
            if (gzb < gza) gza = gzb = richtung.z > 0.0F ? gzb : gza;
        }
        // Quads wholly outside the box are dropped; quads that are only partly outside are clamped
        // in the loops below.
        if (gxb < 0 || gyb < 0 || gzb < 0
                || gxa >= xn * RASTER || gya >= yn * RASTER || gza >= zn * RASTER) {
            return;
        }
        for (int gy = Math.max(gya, 0); gy <= Math.min(gyb, yn * RASTER - 1); gy++) {
            for (int gz = Math.max(gza, 0); gz <= Math.min(gzb, zn * RASTER - 1); gz++) {
                for (int gx = Math.max(gxa, 0); gx <= Math.min(gxb, xn * RASTER - 1); gx++) {
                    zellen.set((gy * zn * RASTER + gz) * xn * RASTER + gx);
                }
            }
        }
    }

    /** Die Rasterzelle, in die eine Kante fällt. */
    private static int zelle(float wert, int anfang, boolean oben) {
        // Ceiling minus one keeps an edge that ends exactly on a boundary out of the next cell.
        return oben ? class_3532.method_15386((wert - anfang) * RASTER) - 1
                : class_3532.method_15375((wert - anfang) * RASTER);
    }

    /**
     * Die belegten Zellen je Block als Form, geschlüsselt nach der
     * Blockstellung relativ zur Statue. Blöcke ohne belegte Zelle fehlen.
     */
    Map<Long, class_265> formen() {
        Map<Long, class_265> formen = new HashMap<>();
        // With no marked cells at all, an empty map is returned without walking the blocks.
        if (zellen.isEmpty()) {
            return formen;
        }
        // One 16-cubed work array is shared by all blocks; block overwrites every entry before
        // reading it, so nothing carries over from one block to the next.
        boolean[] voll = new boolean[RASTER * RASTER * RASTER];
        for (int by = 0; by < yn; by++) {
            for (int bz = 0; bz < zn; bz++) {
                for (int bx = 0; bx < xn; bx++) {
                    class_265 form = block(bx, by, bz, voll);
                    if (!form.method_1110()) {
                        // Keys are the offsets from the base position packed with
                        // class_2338.method_10064, not world positions.
                        formen.put(class_2338.method_10064(x0 + bx, y0 + by, z0 + bz), form);
                    }
                }
            }
        }
        return formen;
    }

    /**
     * Copies one block's 4096 cells into voll by local index, then greedily merges them into
     * boxes.
     */
    private class_265 block(int bx, int by, int bz, boolean[] voll) {
        boolean etwas = false;
        for (int y = 0; y < RASTER; y++) {
            for (int z = 0; z < RASTER; z++) {
                for (int x = 0; x < RASTER; x++) {
                    boolean gesetzt = zellen.get(
                            ((by * RASTER + y) * zn * RASTER + bz * RASTER + z) * xn * RASTER
                                    + bx * RASTER + x);
                    voll[stelle(x, y, z)] = gesetzt;
                    etwas |= gesetzt;
                }
            }
        }
        // A block with no marked cell returns the empty shape, which formen skips.
        if (!etwas) {
            return class_259.method_1073();
        }
        // Belegte Zellen zu Quadern zusammenfassen: erst in der Breite,
        // dann in der Tiefe, dann in der Höhe.
        class_265 form = class_259.method_1073();
        for (int y = 0; y < RASTER; y++) {
            for (int z = 0; z < RASTER; z++) {
                for (int x = 0; x < RASTER; x++) {
                    if (!voll[stelle(x, y, z)]) {
                        continue;
                    }
                    // The greedy merge starts from the first set cell in y, z, x order; for
                    // example, a fully set 8 by 8 by 8 corner grows to breit 8, tief 8 and hoch 8
                    // and becomes one box.
                    int breit = 1;
                    while (x + breit < RASTER && voll[stelle(x + breit, y, z)]) {
                        breit++;
                    }
                    int tief = 1;
                    while (z + tief < RASTER && reihe(voll, x, breit, y, z + tief)) {
                        tief++;
                    }
                    int hoch = 1;
                    while (y + hoch < RASTER && platte(voll, x, breit, y + hoch, z, tief)) {
                        hoch++;
                    }
                    // Clearing the covered cells keeps later starting cells from adding the same
                    // cells again.
                    for (int fy = y; fy < y + hoch; fy++) {
                        for (int fz = z; fz < z + tief; fz++) {
                            for (int fx = x; fx < x + breit; fx++) {
                                voll[stelle(fx, fy, fz)] = false;
                            }
                        }
                    }
                    // Cell coordinates serve directly as the sixteenths that
                    // class_2248.method_9541 takes, since the grid has 16 cells per block.
                    form = class_259.method_1084(form,
                            class_2248.method_9541(x, y, z, x + breit, y + hoch, z + tief));
                }
            }
        }
        return form.method_1097();
    }

    /**
     * True when the breit cells starting at x in row y, z are all set.
     */
    private static boolean reihe(boolean[] voll, int x, int breit, int y, int z) {
        for (int i = 0; i < breit; i++) {
            if (!voll[stelle(x + i, y, z)]) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when tief consecutive rows starting at z, each breit wide, are all set at height y.
     */
    private static boolean platte(boolean[] voll, int x, int breit, int y, int z, int tief) {
        for (int i = 0; i < tief; i++) {
            if (!reihe(voll, x, breit, y, z + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The local index within one block, with x fastest; it ranges from 0 to 4095.
     */
    private static int stelle(int x, int y, int z) {
        return (y * RASTER + z) * RASTER + x;
    }

    /** Reicht alles Geschriebene weiter und merkt sich dabei Punkte und Normalen. */
    private final class Fang implements class_4588 {

        private class_4588 ziel;

        /**
         * Points the wrapper at the buffer that the next calls go to and returns itself, so one
         * Fang is reused for every layer.
         */
        Fang auf(class_4588 ziel) {
            this.ziel = ziel;
            return this;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            // The position is recorded before it is forwarded, and every builder call returns this
            // wrapper, so chained calls stay captured.
            KristallUmriss.this.punkt(x, y, z);
            ziel.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            ziel.method_1336(red, green, blue, alpha);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            ziel.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            ziel.method_60796(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            ziel.method_22921(u, v);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            // Only the latest normal is kept; punkt reads it when a quad completes.
            KristallUmriss.this.normale.set(x, y, z);
            ziel.method_22914(x, y, z);
            return this;
        }

    }

}
