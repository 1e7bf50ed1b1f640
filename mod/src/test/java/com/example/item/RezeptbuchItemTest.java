/*
 * Checks the Rezeptbuch item: its right-click on each side, its stack size, its single place in
 * the tools tab, and its tooltip. rechtsklick puts a fresh book in the player's main hand, uses
 * it, and asserts that the same stack comes back unconsumed. The two right-click tests differ only
 * in whether the host's client player or server player uses the book. Each of those tests starts
 * its own host, while the registry test only boots.
 */
package com.example.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.RezeptbuchScreen;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J3: the Rezeptbuch item, its registration, tooltip and right-click. */
class RezeptbuchItemTest {

    private static class_1271<class_1799> rechtsklick(class_1657 spieler) {
        class_1799 buch = new class_1799(ModItems.REZEPTBUCH);
        spieler.method_6122(class_1268.field_5808, buch);
        class_1271<class_1799> ergebnis = buch.method_7913(spieler.method_37908(), spieler, class_1268.field_5808);
        // assertSame: the book itself must be returned, not a replacement stack.
        assertSame(buch, ergebnis.method_5466());
        return ergebnis;
    }

    @Test
    void rightClickOnTheClientOpensTheBookScreen() {
        Host host = Host.start();
        class_1271<class_1799> ergebnis = rechtsklick(host.clientPlayer);

        // After a use on the client, the client's current screen must be a RezeptbuchScreen.
        assertInstanceOf(RezeptbuchScreen.class, host.client.field_1755);
        assertEquals(class_1269.field_5812, ergebnis.method_5467());
    }

    @Test
    void rightClickOnTheServerOpensNothing() {
        Host host = Host.start();
        class_1271<class_1799> ergebnis = rechtsklick(host.player);

        // A use on the server opens no screen, and the result is CONSUME-type rather than the
        // client's SUCCESS.
        assertNull(host.client.field_1755);
        assertEquals(class_1269.field_21466, ergebnis.method_5467());
    }

    @Test
    void singleStackInTheToolsGroupWithOneGreyHintLine() {
        // Only a boot, since these checks need the registries but no world or players.
        Host.boot();
        class_1799 buch = new class_1799(ModItems.REZEPTBUCH);
        assertEquals(1, buch.method_7914());

        List<class_1799> werkzeuge = class_7923.field_44687.method_29107(class_7706.field_41060).method_47313();
        // Exactly one book must be in the tools tab, so a duplicate entry fails this check.
        assertEquals(1, werkzeuge.stream().filter(s -> s.method_31574(ModItems.REZEPTBUCH)).count());

        for (class_1836 art : List.of(class_1836.field_41070, class_1836.field_41071)) {
            // With a null context the tooltip is built for the stack alone, once for each of the
            // two tooltip types.
            List<class_2561> zeilen = buch.method_7950(class_1792.class_9635.field_51353, null, art);
            // The name line followed by one hint line, which must be grey.
            assertEquals(2, zeilen.size());
            assertEquals("Right-click to read the brewing recipes", zeilen.get(1).getString());
            assertTrue(zeilen.get(1).formattings().contains(class_124.field_1080));
        }
    }
}
