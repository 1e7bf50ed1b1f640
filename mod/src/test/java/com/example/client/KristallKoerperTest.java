package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.TemplateMod;
import com.example.effect.ModEffects;
import com.example.net.KristallStarrePayload;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.class_4597.Vertex;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J22: buds, crystal skin and crystal tint drawn over living entities that wear a crystal. */
class KristallKoerperTest {
    static { Host.boot(); }

    static final class_1921 KNOSPEN = class_4696.method_23683(class_2246.field_27162.method_9564(), false);
    static final class_1921 SCHAF = class_1921.method_23578(class_2960.method_60655("minecraft", "textures/entity/sheep.png"));

    /** A fresh world at night (no sun petrification), a floor, both players at 0.5 64 0.5, first person. */
    static Host nacht() {
        Host host = Host.start();
        host.client.field_1690.method_31043(class_5498.field_26664);
        class_3218 w = host.server.method_30002();
        w.method_29199(13000);
        for (int x = -3; x <= 6; x++)
            for (int z = -3; z <= 3; z++) w.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        host.player.method_5814(0.5, 64, 0.5);
        host.clientPlayer.method_5814(0.5, 64, 0.5);
        return host;
    }

    static class_1472 schaf(Host host) {
        class_1472 schaf = class_1299.field_6115.method_5883(host.server.method_30002());
        schaf.method_5814(3.5, 64, 0.5);
        host.server.method_30002().method_8649(schaf);
        return schaf;
    }

    /** The player in diamond, a sheep in amethyst. */
    static class_1472 paar(Host host, int hundert) {
        class_1472 schaf = schaf(host);
        kristall(host, host.player, ModEffects.DIAMANT_KRISTALL, hundert);
        kristall(host, schaf, ModEffects.KRISTALL, hundert);
        return schaf;
    }

    /** Gives the effect, lets the crystal grow in (20 ticks) and reports the rigidity through the mod's payload. */
    static void kristall(Host host, class_1309 wesen, class_6880<class_1291> art, int hundert) {
        wesen.method_6092(new class_1293(art, 20000));
        for (int i = 0; i < 21; i++) host.tick();
        starre(host, wesen, hundert);
    }

    static void starre(Host host, class_1297 wesen, int hundert) {
        ServerPlayNetworking.send(host.player, new KristallStarrePayload(wesen.method_5628(), hundert));
        host.tick();
    }

    /** Registers a 64 x 64 image (ABGR) for a texture id: the entity texture the crystal skin is cast from. */
    static void bild(class_2960 id, int abgr) {
        class_1011 bild = new class_1011(64, 64, false);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) bild.method_4305(x, y, abgr);
        class_310.method_1551().method_1531().method_4616(id, new class_1043(bild));
    }

    /** A white vertex drawn through the entity's crystal tint onto a surface with no image to cast: its colour. */
    static int getoent(class_1309 wesen) {
        class_4597.class_4598 out = new class_4597.class_4598();
        class_1921 ohneBild = class_1921.method_23578(class_2960.method_60655("test", "textures/entity/ohne_bild.png"));
        KristallFarbe.fuer(wesen, out, 1.0F).getBuffer(ohneBild).method_23919(0, 0, 0, 0xFFFFFFFF, 0, 0, 0, 0, 0, 1, 0);
        return out.vertices(ohneBild).get(0).argb();
    }

    static class_1921 kristallHaut(class_2960 bild) {
        return class_1921.method_23580(TemplateMod.id("kristall/" + bild.method_12836() + "/" + bild.method_12832()));
    }

    static class_4597.class_4598 dritte(Host host) {
        host.client.field_1690.method_31043(class_5498.field_26665);
        return host.client.renderFrame(1.0F, 0, 0);
    }

    /** The vertices between two x (the player stands near 0, the sheep near 3). */
    static List<Vertex> bei(List<Vertex> alle, float xVon, float xBis) {
        return alle.stream().filter(v -> v.x >= xVon && v.x < xBis).toList();
    }

    static float hoehe(List<Vertex> punkte) {
        DoubleSummaryStatistics y = punkte.stream().mapToDouble(v -> v.y).summaryStatistics();
        return (float) (y.getMax() - y.getMin());
    }

    static void farbe(int argb, List<Vertex> punkte) {
        assertFalse(punkte.isEmpty());
        for (Vertex v : punkte) assertEquals(Integer.toHexString(argb), Integer.toHexString(v.argb()));
    }

    @Test
    void crystalWearersGetBudsSkinAndTint() {
        Host host = nacht();
        class_1472 schaf = paar(host, 100);
        class_2960 haut = host.clientPlayer.method_52814().comp_1626();
        class_4597.class_4598 out = dritte(host);

        // Player model: 16 buds on the limbs; the sheep's box: 5 buds on its measured faces (top and four sides).
        List<Vertex> knospen = out.vertices(KNOSPEN);
        assertEquals(16 * 16, bei(knospen, -1.5F, 1.5F).size());
        List<Vertex> schafKnospen = bei(knospen, 1.5F, 6);
        assertEquals(5 * 16, schafKnospen.size());
        List<Vertex> schafLeib = out.vertices(SCHAF);
        float oben = (float) schafLeib.stream().mapToDouble(v -> v.y).max().orElseThrow();
        assertTrue(schafKnospen.stream().anyMatch(v -> v.y > oben + 0.3F), "a bud grows out of the top face");

        // The player's skin is cast: crystal skin in the diamond colour, a hair nearer; its own layer (which has a
        // crystal counterpart) stays untinted.
        List<Vertex> eigen = out.vertices(class_1921.method_23580(haut));
        List<Vertex> stein = out.vertices(kristallHaut(haut));
        assertEquals(eigen.size(), stein.size());
        farbe(0xFF66E0FF, stein);
        farbe(0xFFFFFFFF, eigen);
        assertEquals(eigen.get(0).x * 0.9995F, stein.get(0).x, 1e-5);
        // So is the sheep's, in the amethyst cut (white); a surface with no image to cast is tinted amethyst.
        farbe(0xFFFFFFFF, out.vertices(kristallHaut(SCHAF.texture())));
        farbe(0xFFFFFFFF, schafLeib);
        assertEquals(0xFFB84DFF, getoent(schaf));
    }

    @Test
    void coverageStartsAboveThresholdAndBudsGrowWithRigidity() {
        Host host = nacht();
        class_1472 schaf = paar(host, 32);
        class_2960 haut = host.clientPlayer.method_52814().comp_1626();
        class_4597.class_4598 out = dritte(host);
        // At rigidity 0.32 nothing is coloured yet, but the buds are there.
        assertTrue(out.vertices(kristallHaut(haut)).isEmpty());
        farbe(0xFFFFFFFF, out.vertices(SCHAF));
        List<Vertex> klein = bei(out.vertices(KNOSPEN), 1.5F, 6).subList(0, 16);

        starre(host, host.player, 66);
        starre(host, schaf, 66);
        for (int i = 0; i < 40; i++) host.tick();  // the change is eased over the time since the last report
        out = dritte(host);
        // 0.66 is halfway: skin alpha 128, tint channels halfway to the tone (red 0.72 -> 219).
        farbe(0x8066E0FF, out.vertices(kristallHaut(haut)));
        farbe(0x80FFFFFF, out.vertices(kristallHaut(SCHAF.texture())));
        assertEquals(0xFFDBA6FF, getoent(schaf));
        // Buds grow by 1 + 0.9 x rigidity: the top bud is 1.594 / 1.288 times as tall.
        List<Vertex> gross = bei(out.vertices(KNOSPEN), 1.5F, 6).subList(0, 16);
        assertEquals(1.594F / 1.288F, hoehe(gross) / hoehe(klein), 1e-3);
    }

    @Test
    void lackSwallowsWhatIsNoEntitySurfaceAndRecolours() {
        class_4597.class_4598 out = new class_4597.class_4598();
        class_1921 ersatz = class_1921.method_23572(TemplateMod.id("textures/entity/kristall_haut.png"));
        KristallLack ohne = new KristallLack(out, 0x80102030, 0x500040, null), mit = new KristallLack(out, 0x80102030, 0x500040, ersatz);
        class_2960 mitBild = class_2960.method_60655("test", "textures/entity/lack.png");
        bild(mitBild, 0xFF000000);
        class_1921 fremd = class_1921.method_23576(class_2960.method_60655("test", "ohne_bild.png"));
        for (class_1921 layer : List.of(class_1921.method_23590(), class_1921.method_30676(), class_1921.method_23591(),
                class_1921.method_29707(), class_1921.method_27949(), class_1921.method_23287(mitBild), class_1921.method_23594()))
            punkt(mit.getBuffer(layer));
        punkt(ohne.getBuffer(fremd));
        assertTrue(out.buffers().isEmpty(), "glint, outline, other formats and skinless surfaces without stand-in are dropped");
        // Entity surfaces go to their crystal skin, else the stand-in, with the lacquer's colour, light, no overlay.
        punkt(mit.getBuffer(fremd));
        punkt(ohne.getBuffer(class_1921.method_23580(mitBild)));
        for (class_1921 layer : List.of(ersatz, kristallHaut(mitBild))) {
            Vertex v = out.vertices(layer).get(0);
            assertEquals(List.of(0x80102030, 0x500040, class_4608.field_21444), List.of(v.argb(), v.light, v.overlay));
        }
        // While buds are drawn other formats pass unchanged; glint still does not.
        KristallLack.knospen(true);
        try {
            punkt(mit.getBuffer(class_1921.method_23594()));
            punkt(mit.getBuffer(class_1921.method_23590()));
        } finally {
            KristallLack.knospen(false);
        }
        assertEquals(0xFF0A0B0C, out.vertices(class_1921.method_23594()).get(0).argb());
        assertTrue(out.vertices(class_1921.method_23590()).isEmpty());
    }

    private static void punkt(class_4588 puffer) {
        puffer.method_23919(0, 0, 0, 0xFF0A0B0C, 0, 0, 0, 0x100010, 0, 1, 0);
    }

    @Test
    void castKeepsTheSilhouetteAndTakesThePatternColour() {
        class_2960 koerper = class_2960.method_60655("test", "textures/entity/guss.png");
        class_1011 bild = new class_1011(2, 1, false);
        bild.method_4305(0, 0, 0x00FFFFFF);
        bild.method_4305(1, 0, 0x7F123456);
        class_310.method_1551().method_1531().method_4616(koerper, new class_1043(bild));
        class_1921 stein = KristallHaut.stein(koerper);
        class_2960 ort = TemplateMod.id("kristall/test/textures/entity/guss.png");
        assertEquals(ort, stein.texture());
        assertTrue(KristallHaut.istStein(stein));
        assertNull(KristallHaut.stein(stein), "a crystal skin is not cast again");
        // kristall_haut.png is 0xFFC49BF0 (ARGB): ABGR colour bits 0xF09BC4 under the entity's alpha.
        class_1011 guss = ((class_1043) class_310.method_1551().method_1531().method_4619(ort)).method_4525();
        assertEquals(0x00F09BC4, guss.method_4315(0, 0));
        assertEquals(0x7FF09BC4, guss.method_4315(1, 0));

        assertNull(KristallHaut.stein(class_2960.method_60655("test", "textures/entity/fehlt.png")));
        class_2960 riesig = class_2960.method_60655("test", "textures/entity/riesig.png");
        class_310.method_1551().method_1531().method_4616(riesig, new class_1043(new class_1011(2049, 2048, false)));
        assertNull(KristallHaut.stein(riesig), "images over 2^22 pixels are not cast");
    }
}
