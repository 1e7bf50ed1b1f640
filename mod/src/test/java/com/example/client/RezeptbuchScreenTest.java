package com.example.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.buch.Kapitel;
import com.example.buch.Rezeptbuch;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

import standin.Host;

/**
 * J4: the recipe book screen on the stand-in client (427 x 240 GUI): frame 10..417 x 10..230, chapter column
 * x 14..170, rows 22 px apart from y 36, content window x 182..403, y 36..222.
 */
class RezeptbuchScreenTest {
    private static final int[] SPALTE = {11, 36, 174, 222};
    private static final int[] INHALT = {182, 36, 403, 222};

    private Host host;
    private RezeptbuchScreen buch;
    private int soundsVorher;

    private void oeffnen() {
        host = Host.start();
        RezeptbuchOeffner.oeffnen();
        buch = (RezeptbuchScreen) host.client.field_1755;
        soundsVorher = sounds();
    }

    private List<class_332.Op> zeichnen(int mausX, int mausY) {
        host.client.renderFrame(0, mausX, mausY);
        return host.client.lastScreenDraw.ops;
    }

    private static List<class_332.Op> in(List<class_332.Op> ops, int[] clip, String art) {
        return ops.stream().filter(o -> o.kind().equals(art) && o.clip() != null && o.clip()[0] == clip[0]).toList();
    }

    /** The first line of the open chapter's text, at its y. */
    private String ersteZeile() {
        class_332.Op o = in(zeichnen(0, 0), INHALT, "text").get(0);
        return o.y1() + " " + o.text();
    }

    private int sounds() {
        return host.client.method_1483().played.size() - soundsVorher;
    }

    @Test
    void opensWithChaptersTextStepsTooltipAndSelectsOnClick() {
        oeffnen();
        assertFalse(buch.method_25421());
        List<Kapitel> kapitel = Rezeptbuch.kapitel();
        assertEquals(6, kapitel.stream().filter(k -> !k.unterpunkt()).count());
        assertEquals(20, kapitel.stream().filter(Kapitel::unterpunkt).count());

        // Hovering the first step's ingredient (nether wart at 212,116).
        List<class_332.Op> ops = zeichnen(215, 120);
        List<class_332.Op> zeilen = in(ops, SPALTE, "item");
        assertEquals(26, zeilen.size());
        assertEquals(17, zeilen.get(0).x1());  // chapter
        assertEquals(28, zeilen.get(2).x1());  // indented entry
        List<String> texte = host.client.lastScreenDraw.texts();
        assertTrue(texte.containsAll(List.of("Rezeptbuch", "Basics", "Ghost and Clone", "Sheep Antidote")));

        List<String> inhalt = in(ops, INHALT, "text").stream().map(class_332.Op::text).toList();
        assertEquals("Every potion starts in a brewing", inhalt.get(0));
        assertTrue(inhalt.contains("Splash Potion of Crystal Armour"));
        assertEquals(3, inhalt.stream().filter("+"::equals).count());
        assertEquals(9, in(ops, INHALT, "item").size());  // base, ingredient, result for 3 steps
        class_332.Op tooltip = ops.get(ops.size() - 1);
        assertEquals("tooltip", tooltip.kind());
        assertTrue(tooltip.item().method_31574(class_1802.field_8790));

        // Click on row 1, "Ghost and Clone": selected, page sound.
        assertTrue(buch.method_25402(50, 36 + 22 + 5, 0));
        assertEquals(1, sounds());
        assertEquals(class_3417.field_17481, ((class_1109) host.client.method_1483().played.get(soundsVorher)).sound());
        assertEquals("36 A diamond in an Awkward Potion gives", ersteZeile());
    }

    @Test
    void clickSelectsOnlyTheRowUnderTheMouseInsideTheColumnWindow() {
        oeffnen();
        assertFalse(buch.method_25402(50, 56, 0));  // 2 px gap below row 0
        assertFalse(buch.method_25402(170, 60, 0));  // right of the rows
        assertFalse(buch.method_25402(50, 225, 0));  // row 8 (212..232) below the window
        assertTrue(buch.method_25402(50, 40, 0));  // the open chapter: consumed, no sound
        assertEquals(0, sounds());
        assertEquals("36 Every potion starts in a brewing", ersteZeile());

        // Scrolled 120 px down, y 36 is inside row 5 (26..46): "Ghost Potion (strong)".
        buch.method_25401(50, 100, 0, -10);
        assertTrue(buch.method_25402(50, 36, 0));
        assertEquals(1, sounds());
        assertEquals("36 The ghost effect at level II for", ersteZeile());
    }

    @Test
    void eachColumnScrollsByTheWheelWithinItsBoundsAndClipsToIt() {
        oeffnen();
        // The Basics content fits: no scrolling, no content bar (x 406).
        buch.method_25401(300, 100, 0, -5);
        assertEquals("36 Every potion starts in a brewing", ersteZeile());
        assertFalse(zeichnen(0, 0).stream().anyMatch(o -> o.x1() == 406));
        buch.method_25402(50, 36 + 22 + 5, 0);  // "Ghost and Clone"

        // Column: up is bounded by 0, down by the last row ending at the window bottom (222).
        buch.method_25401(50, 100, 0, 3);
        assertEquals(38, in(zeichnen(0, 0), SPALTE, "item").get(0).y1());
        buch.method_25401(50, 100, 0, -100);
        List<class_332.Op> ops = zeichnen(0, 0);
        assertEquals(204, in(ops, SPALTE, "item").get(25).y1());
        assertTrue(ops.stream().anyMatch(o -> o.x1() == 171 && o.y1() == 162 && o.y2() == 222));  // column bar at the end
        assertEquals("36 A diamond in an Awkward Potion gives", ersteZeile());  // content did not move

        // An icon below the window shows no tooltip; one inside does.
        List<class_332.Op> items = in(ops, INHALT, "item");
        class_332.Op unten = items.stream().filter(o -> o.y1() >= 222).findFirst().orElseThrow();
        assertFalse(zeichnen(unten.x1() + 1, unten.y1() + 1).stream().anyMatch(o -> o.kind().equals("tooltip")));
        ops = zeichnen(items.get(0).x1() + 1, items.get(0).y1() + 1);
        assertEquals("tooltip", ops.get(ops.size() - 1).kind());

        // Content: down to its end at 222 (last icon 204..220), half a notch up is 6 px.
        buch.method_25401(300, 100, 0, -100);
        ops = zeichnen(0, 0);
        items = in(ops, INHALT, "item");
        assertEquals(204, items.get(items.size() - 1).y1());
        assertTrue(ops.stream().anyMatch(o -> o.x1() == 406 && o.y2() == 222));  // content bar at the end
        for (class_332.Op o : in(ops, INHALT, "text")) assertArrayEquals(INHALT, o.clip());
        for (class_332.Op o : in(ops, SPALTE, "text")) assertArrayEquals(SPALTE, o.clip());
        buch.method_25401(300, 100, 0, 0.5);
        items = in(zeichnen(0, 0), INHALT, "item");
        assertEquals(210, items.get(items.size() - 1).y1());

        // Choosing another chapter starts its content at the top: "Sheep" (row 21, at 36 - 384 + 462), which scrolls too.
        assertTrue(buch.method_25402(50, 36 - 384 + 462 + 5, 0));
        assertEquals("36 Weakness plus any wool turns the", ersteZeile());
    }

    @Test
    void textWrapsAndTrimsToTheColumnWidths() {
        oeffnen();
        List<class_332.Op> ops = zeichnen(0, 0);
        // Indented entry titles are trimmed to 119 px, step hints to the room left of 403.
        assertTrue(host.client.lastScreenDraw.texts().contains("Guardian Clone Poti"));
        assertTrue(in(ops, INHALT, "text").stream().anyMatch(o -> o.text().equals("any ") && o.x1() == 374));
        for (class_332.Op o : in(ops, INHALT, "text")) assertTrue(o.x2() <= 403, o.text());

        // A wider window (500 x 300) rewraps the text to 266 px, keeping the chosen chapter.
        buch.method_25402(50, 36 + 22 + 5, 0);
        buch.method_25423(host.client, 500, 300);
        ops = zeichnen(0, 0);
        List<class_332.Op> texte = in(ops, new int[] {196}, "text");
        assertEquals("A diamond in an Awkward Potion gives the", texte.get(0).text());
        for (class_332.Op o : texte) assertTrue(o.x2() <= 196 + 266, o.text());
    }
}
