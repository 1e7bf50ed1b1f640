/*
 * Runs chat commands through the server and checks the player's inventory and received messages.
 * Each book command adds its own Rezeptbuch and a grey feedback line. An unknown command adds only
 * an error that names it. With a full inventory the book lands on the ground near the player.
 */
package com.example.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.item.ModItems;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J2: /potions and /getraenke hand the player a new Rezeptbuch and a grey feedback line. */
class ModCommandsTest {

    @Test
    void bothCommandsGiveOneBookEachWithGreyFeedback() {
        Host host = Host.start();
        host.server.runCommand(host.player, "/potions");
        host.server.runCommand(host.player, "/getraenke");
        host.server.runCommand(host.player, "/unbekannt");

        // Counts stacks in the main inventory rather than items, so 2 means each command placed
        // its own book.
        long buecher = host.player.method_31548().field_7547.stream()
                .filter(stack -> stack.method_31574(ModItems.REZEPTBUCH)).count();
        assertEquals(2, buecher);
        List<class_2561> nachrichten = host.player.received;
        // Three messages in command order: two feedback lines, then the error for /unbekannt.
        assertEquals(3, nachrichten.size());
        for (class_2561 feedback : nachrichten.subList(0, 2)) {
            assertEquals("You received a Rezeptbuch", feedback.getString());
            assertTrue(feedback.formattings().contains(class_124.field_1080));
        }
        assertTrue(nachrichten.get(2).getString().contains("unbekannt"));
    }

    @Test
    void fullInventoryDropsTheBookAtTheFeet() {
        Host host = Host.start();
        // Fills all 36 main slots with full stacks of 64 so no slot can take the book.
        for (int slot = 0; slot < 36; slot++) {
            host.player.method_31548().method_5447(slot, new class_1799(class_1802.field_8449, 64));
        }
        host.server.runCommand(host.player, "/potions");

        // Finds item entities within 2 blocks around the player's box that hold a Rezeptbuch.
        List<class_1542> liegend = host.player.method_37908().method_8390(class_1542.class,
                host.player.method_5829().method_1014(2), item -> item.method_6983().method_31574(ModItems.REZEPTBUCH));
        assertEquals(1, liegend.size());
        // The feedback line is still sent once when the book is dropped.
        assertEquals(1, host.player.received.size());
    }
}
