package com.example.client;

import com.example.TemplateMod;
import com.example.mixin.KristallBildAccessor;
import com.example.mixin.KristallTypAccessor;
import com.example.mixin.KristallZustandAccessor;
import com.mojang.blaze3d.platform.GlStateManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4668;

/**
 * Die Kristallhaut: das Bild eines Wesens wird in die Facetten des Musters
 * <b>eingegossen</b>. Seine Form bleibt, seine Farbe kommt aus dem Stein.
 *
 * <p>Die geschnittene Haut wird als eigene Textur unter einem Namen abgelegt,
 * den <em>wir</em> vergeben.
 */
public final class KristallHaut {

    /** Das Facettenmuster, in das jede Haut gegossen wird. */
    private static final class_2960 MUSTER =
            TemplateMod.id("textures/entity/kristall_haut.png");

    /** Bilder mit mehr Bildpunkten als diesen werden nicht gelesen. */
    private static final long ZU_GROSS = 1 << 22;

    /** Die geschnittenen Flaechen, nach der urspruenglichen Flaeche. */
    private static final Map<class_1921, class_1921> FLAECHEN = new IdentityHashMap<>();

    /** Eingegossene Bilder nach ihrer Lage. Eine gescheiterte Lage steht dort auch. */
    private static final Map<class_2960, class_2960> HAEUTE = new HashMap<>();

    /** Wie viele Flaechen gemerkt werden, bevor der Speicher geleert wird. */
    private static final int GENUG = 512;

    /** Die Namen der von uns angelegten Haeute. */
    private static final Set<class_2960> UNSERE = new HashSet<>();

    /** Bilder, die nicht gelesen werden koennen oder zu gross sind. */
    private static final Set<class_2960> AUSSICHTSLOS = new HashSet<>();

    /** Das Muster, einmal gelesen und im Speicher gehalten. */
    private static class_1011 muster;

    private KristallHaut() {
    }

    /** An Fabric gemeldet, damit ein Neuladen der Ressourcen die Haeute verwirft. */
    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return TemplateMod.id("kristall_haut");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        // Runs on every reload of client resources, so all casts are redone from
                        // the new images.
                        vergessen();
                    }
                });
    }

    /**
     * Schneidet das Bild einer Flaeche zum Kristall.
     *
     * @param flaeche eine Flaeche des Tiers
     * @return dieselbe Flaeche aus dem Stein, oder {@code null}, wenn ihr Bild nicht
     *         gelesen werden konnte
     */
    public static class_1921 stein(class_1921 flaeche) {
        class_1921 gemerkt = FLAECHEN.get(flaeche);
        if (gemerkt != null) {
            return gemerkt;
        }
        class_1921 stein = schneiden(flaeche);
        if (stein == null) {
            return null;
        }
        // The whole cache is dropped once it reaches GENUG, so it never holds more than 512
        // entries. Dropped surfaces are rebuilt cheaply, because haut answers them from HAEUTE.
        if (FLAECHEN.size() >= GENUG) {
            FLAECHEN.clear();
        }
        FLAECHEN.put(flaeche, stein);
        return stein;
    }

    /** Die Kristallflaeche zum Bild eines Koerpers. */
    public static class_1921 stein(class_2960 koerper) {
        class_2960 haut = haut(koerper);
        return haut == null ? null : class_1921.method_23580(haut);
    }

    /** Ob eine Flaeche eine unserer Kristallhaeute traegt. */
    public static boolean istStein(class_1921 flaeche) {
        class_2960 bild = bild(flaeche);
        return bild != null && UNSERE.contains(bild);
    }

    private static class_1921 schneiden(class_1921 flaeche) {
        class_2960 bild = bild(flaeche);
        // Skipping our own images keeps a crystal surface from being cast into the pattern a
        // second time.
        if (bild == null || UNSERE.contains(bild)) {
            // Keine Flaeche mit Bild, oder schon eine unserer Haeute.
            return null;
        }
        class_2960 haut = haut(bild);
        return haut == null ? null : class_1921.method_23580(haut);
    }

    /** Das Bild einer zusammengesetzten Flaeche; jede andere Flaeche traegt keines. */
    private static class_2960 bild(class_1921 flaeche) {
        if (!(flaeche instanceof KristallTypAccessor zusammengesetzt)) {
            return null;
        }
        var zustand = zusammengesetzt.templateMod$zustand();
        class_4668.class_5939 bild =
                ((KristallZustandAccessor) (Object) zustand).templateMod$bild();
        return bild instanceof KristallBildAccessor ort
                ? ort.templateMod$bildOrt().orElse(null) : null;
    }

    /**
     * Schneidet ein Bild zum Kristall und legt es als Textur ab.
     *
     * <p>Auch ein Fehlschlag wird gemerkt, damit nicht jedes Mal neu geschnitten wird.
     */
    private static class_2960 haut(class_2960 koerper) {
        // A stored null means an earlier cast failed, and it is returned without trying again.
        if (HAEUTE.containsKey(koerper)) {
            return HAEUTE.get(koerper);
        }
        if (AUSSICHTSLOS.contains(koerper)) {
            return null;
        }
        // A null from lesen is not stored in HAEUTE. Only AUSSICHTSLOS keeps that image from being
        // read again.
        class_1011 vorlage = lesen(koerper);
        if (vorlage == null) {
            return null;
        }
        class_2960 haut = null;
        try {
            haut = giessen(koerper, vorlage);
        } catch (RuntimeException gescheitert) {
            TemplateMod.LOGGER.warn("Kristallhaut zu {} konnte nicht geschnitten werden",
                    koerper, gescheitert);
        } finally {
            // giessen writes into its own image, so the source is closed on success and on failure
            // alike.
            vorlage.close();
        }
        // Stored even when null, so a failed cast is not repeated until vergessen.
        HAEUTE.put(koerper, haut);
        if (haut != null) {
            UNSERE.add(haut);
        }
        return haut;
    }

    // === Das Eingiessen ================================================================

    /**
     * Giesst die Form des Tiers in den Stein des Musters.
     *
     * <p>In jeder Bildstelle bleibt die Deckung der Vorlage (der Silhouette), die
     * Farbe kommt aus dem Muster.
     *
     * @return der Name der geschnittenen Haut, oder {@code null} wenn es nicht ging
     */
    private static class_2960 giessen(class_2960 koerper, class_1011 vorlage) {
        class_1011 stein = muster();
        if (stein == null) {
            return null;
        }
        int breit = vorlage.method_4307();
        int hoch = vorlage.method_4323();
        int mBreit = stein.method_4307();
        int mHoch = stein.method_4323();

        class_1011 ergebnis = new class_1011(breit, hoch, false);
        try {
            for (int y = 0; y < hoch; y++) {
                for (int x = 0; x < breit; x++) {
                    int deckung = vorlage.method_4315(x, y) & 0xFF_00_00_00; // Die Silhouette.
                    // The pattern repeats by modulo: a 16 x 16 pattern covers a 64 x 32 skin four
                    // times across and twice down. A pattern of width or height 0 throws
                    // ArithmeticException here, which haut logs.
                    int facette = stein.method_4315(x % mBreit, y % mHoch) & 0x00_FF_FF_FF;
                    // Example: skin pixel 0x80AABBCC and pattern pixel 0xFF112233 give 0x80112233.
                    ergebnis.method_4305(x, y, deckung | facette);
                }
            }
        } catch (RuntimeException gescheitert) {
            // On failure the new image is closed before rethrowing. On success it is handed to the
            // texture below and not closed here.
            ergebnis.close();
            throw gescheitert;
        }
        // For namespace minecraft and path textures/entity/cow/cow.png, the name is
        // kristall/minecraft/textures/entity/cow/cow.png in the mod's namespace.
        class_2960 ort = TemplateMod.id("kristall/" + koerper.method_12836()
                + "/" + saeubern(koerper.method_12832()));
        class_310.method_1551().method_1531()
                .method_4616(ort, new class_1043(ergebnis));
        return ort;
    }

    /** Das Muster, einmal gelesen. */
    private static class_1011 muster() {
        // A failed read leaves muster null, so the pattern is read again on the next call.
        if (muster == null) {
            muster = lesen(MUSTER);
        }
        return muster;
    }

    // === Das Lesen des fremden Bildes ==================================================

    private static class_1011 lesen(class_2960 ort) {
        Optional<class_3298> datei = class_310.method_1551().method_1478().method_14486(ort);
        if (datei.isPresent()) {
            try (InputStream strom = datei.get().method_14482()) {
                class_1011 bild = class_1011.method_4310(class_1011.class_1012.field_4997, strom);
                if (zuGross(bild.method_4307(), bild.method_4323())) {
                    AUSSICHTSLOS.add(ort); // Nicht noch einmal aufmachen.
                    // schliessen closes the image and yields null, so rejecting takes a single
                    // return.
                    return schliessen(bild);
                }
                return bild;
            } catch (IOException gescheitert) {
                TemplateMod.LOGGER.warn("Bild {} konnte nicht gelesen werden", ort, gescheitert);
                AUSSICHTSLOS.add(ort);
                return null;
            }
        }
        // Only an image with no resource is fetched from the loaded texture. A resource that fails
        // to read is not.
        return herunterladen(ort);
    }

    /**
     * Holt ein Bild, das nicht als Ressource vorliegt, aus der bereits geladenen
     * Textur zurueck.
     */
    private static class_1011 herunterladen(class_2960 ort) {
        class_1044 textur = class_310.method_1551().method_1531().method_34590(ort, null);
        if (textur == null) {
            return null;
        }
        // Bindet die Textur, damit ihre Groesse abgefragt werden kann.
        textur.method_23207();
        // GL_TEXTURE_2D, GL_TEXTURE_WIDTH / GL_TEXTURE_HEIGHT
        int breit = GlStateManager._getTexLevelParameter(3553, 0, 4096);
        int hoch = GlStateManager._getTexLevelParameter(3553, 0, 4097);
        // A size of 0 is not marked AUSSICHTSLOS, so it is queried again on the next request.
        if (breit <= 0 || hoch <= 0) {
            return null;
        }
        if (zuGross(breit, hoch)) {
            AUSSICHTSLOS.add(ort);
            return null;
        }
        class_1011 bild = new class_1011(breit, hoch, false);
        try {
            bild.method_4327(0, false);
            return bild;
        } catch (RuntimeException gescheitert) {
            TemplateMod.LOGGER.warn("Bild {} konnte nicht von der Karte gelesen werden", ort, gescheitert);
            AUSSICHTSLOS.add(ort);
            return schliessen(bild);
        }
    }

    private static boolean zuGross(int breit, int hoch) {
        // The long multiply keeps large sizes from wrapping: 65536 * 65536 in int arithmetic is 0.
        return (long) breit * hoch > ZU_GROSS;
    }

    private static class_1011 schliessen(class_1011 bild) {
        bild.close();
        return null;
    }

    /** Ein gueltiger Texturname aus dem Pfad des Bildes. */
    private static String saeubern(String pfad) {
        StringBuilder sauber = new StringBuilder(pfad.length());
        for (int i = 0; i < pfad.length(); i++) {
            // Lowercasing comes first, so "Cow.PNG" becomes "cow.png". Any other character,
            // including spaces and non-ASCII letters, becomes an underscore.
            char zeichen = Character.toLowerCase(pfad.charAt(i));
            sauber.append("abcdefghijklmnopqrstuvwxyz0123456789_./-".indexOf(zeichen) >= 0
                    ? zeichen : '_');
        }
        return sauber.toString();
    }

    /** Gibt die eingegossenen Bilder frei und vergisst alles Gemerkte. */
    private static void vergessen() {
        class_310 minecraft = class_310.method_1551();
        // Textures are released before UNSERE is cleared, since the set is the only record of
        // their names.
        for (class_2960 unsere : UNSERE) {
            minecraft.method_1531().method_4615(unsere);
        }
        UNSERE.clear();
        HAEUTE.clear();
        FLAECHEN.clear();
        // Clearing AUSSICHTSLOS lets images that failed before be read again from the new
        // resources.
        AUSSICHTSLOS.clear();
        // The pattern is closed and dropped, so the next cast reads it from the reloaded
        // resources.
        if (muster != null) {
            muster.close();
            muster = null;
        }
    }
}
