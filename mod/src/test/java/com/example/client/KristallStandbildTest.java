/*
 * Places crystal statues with KristallTod.absetzen and checks what the client draws and measures.
 * A player statue is drawn in its cast crystal skin with buds and its held sword, and that first
 * frame turns its quads into outline shapes. The crosshair outline then spans the statue's whole
 * space. A sheep statue is rebuilt as one crystal box. A statue set in mid-air falls as a
 * KristallSturzEntity and is drawn in flight.
 */
package com.example.client;

import static com.example.client.KristallKoerperTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.block.KristallStatueBlockEntity;
import com.example.effect.KristallArt;
import com.example.effect.KristallHaltung;
import com.example.effect.KristallTod;
import com.example.entity.KristallSturzEntity;

import java.util.List;

import net.minecraft.*;
import net.minecraft.class_4597.Vertex;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J24: statues drawn by the block-entity renderer, their measured outlines, the outline event, falling statues. */
class KristallStandbildTest {
    static { Host.boot(); }

    /**
     * Crystal skin cast from the sheep texture; both sheep cases count their box vertices on this
     * layer.
     */
    static final class_1921 SCHAF_STEIN = kristallHaut(SCHAF.texture());
    /**
     * aufstellen places at x 3.5, z 0.5, so with y 64 the statue stands in this block and in the
     * block above it.
     */
    static final class_2338 PLATZ = new class_2338(3, 64, 0);

    /**
     * Captures the entity's pose as a diamond statue and returns its block entity as the client
     * sees it; callers pass y 64 so it sits at PLATZ.
     */
    static KristallStatueBlockEntity aufstellen(Host host, class_1309 wesen, double y) {
        KristallTod.absetzen(host.server.method_30002(), KristallHaltung.von(wesen).bei(new class_243(3.5, y, 0.5)),
                KristallArt.DIAMANT, List.of());
        // Only non-players are removed, so a sheep's living body is not drawn over its own statue.
        if (!(wesen instanceof class_1657)) wesen.method_31472();
        // One tick carries the new block and its block entity to the client world.
        host.tick();
        return (KristallStatueBlockEntity) host.client.field_1687.method_8321(PLATZ);
    }

    @Test
    void playerStatueDrawsSkinBudsAndHeldItemAndMeasuresItsOutline() {
        Host host = nacht();
        class_2960 haut = host.clientPlayer.method_52814().comp_1626();
        // The sword is given before the pose is captured, so the statue holds it.
        host.player.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SWORD));
        KristallStatueBlockEntity statue = aufstellen(host, host.player, 64);
        assertTrue(statue.unvermessen());
        // This first frame draws the statue and also measures its outline from the drawn quads.
        class_4597.class_4598 out = host.client.renderFrame(1.0F, 0, 0);

        farbe(0xFF66E0FF, out.vertices(kristallHaut(haut)));
        // 288 = 12 cuboids (six body parts plus six overlay layers) × 24 vertices.
        assertEquals(288, out.vertices(kristallHaut(haut)).size());
        // 16 buds × 16 vertices each.
        assertEquals(16 * 16, out.vertices(KNOSPEN).size());
        List<Vertex> schwert = out.vertices(kristallHaut(class_2960.method_60655("minecraft", "textures/item/iron_sword.png")));
        assertEquals(4, schwert.size(), "the held sword, cast from its texture");
        farbe(0xFF66E0FF, schwert);

        // The drawn quads became the statue's shapes in both blocks it stands in.
        assertFalse(statue.unvermessen());
        assertFalse(statue.umriss(PLATZ.method_10084()).method_1110());
        assertTrue(statue.umriss(PLATZ).method_1090().size() > 1, "boxes of the drawn quads, not the one box of its space");
        assertEquals(1, statue.form(PLATZ).method_1090().size());

        // Aiming at the statue: the crosshair names it and the outline event draws its whole space instead of the one block.
        host.clientPlayer.method_36456(-90);
        host.clientPlayer.method_36457(12);
        List<Vertex> linien = host.client.renderFrame(1.0F, 0, 0).vertices(class_1921.method_23594());
        assertEquals(PLATZ.method_10084(), ((class_3965) host.client.field_1765).method_17777());
        // 24 = 12 edges × 2 ends: one box around the statue's space, as high as raum() is.
        assertEquals(24, linien.size());
        assertEquals(statue.raum().field_1325 - statue.raum().field_1322, hoehe(linien), 1e-4);
        // Looking straight down hits the floor block that nacht lays at y 63, which gets the plain
        // one-block outline.
        host.clientPlayer.method_36457(90);
        linien = host.client.renderFrame(1.0F, 0, 0).vertices(class_1921.method_23594());
        assertEquals(new class_2338(0, 63, 0), ((class_3965) host.client.field_1765).method_17777());
        assertEquals(1.0, hoehe(linien), 1e-4);
    }

    @Test
    void otherStatuesAreRebuiltFromTheirBodyAndFallingOnesDrawnInFlight() {
        Host host = nacht();
        class_1472 schaf = schaf(host);
        aufstellen(host, schaf, 64);
        class_4597.class_4598 out = host.client.renderFrame(1.0F, 0, 0);
        // The rebuilt sheep's box (24 corners, no shadow) goes to its crystal skin in the diamond colour.
        List<Vertex> leib = out.vertices(SCHAF_STEIN);
        // 24 vertices = one box of 6 faces; 5 × 16 are the sheep's buds.
        assertEquals(24, leib.size());
        farbe(0xFF66E0FF, leib);
        assertEquals(5 * 16, out.vertices(KNOSPEN).size());

        // A separate host, with the statue set at y 70, well above the floor, so it falls.
        Host zweite = nacht();
        class_1472 faller = schaf(zweite);
        KristallTod.absetzen(zweite.server.method_30002(), KristallHaltung.von(faller).bei(new class_243(3.5, 70, 0.5)),
                KristallArt.DIAMANT, List.of());
        faller.method_31472();
        zweite.tick();
        assertEquals(1, zweite.server.method_30002().method_8390(KristallSturzEntity.class, new class_238(-10, 50, -10, 10, 80, 10), e -> true).size());
        List<Vertex> imFlug = zweite.client.renderFrame(1.0F, 0, 0).vertices(SCHAF_STEIN);
        assertEquals(24, imFlug.size());
        assertTrue(imFlug.stream().allMatch(v -> v.y > 3.0F), "drawn up where it falls");
        farbe(0xFF66E0FF, imFlug);
    }
}
