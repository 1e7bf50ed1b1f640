package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.effect.ModEffects;
import com.example.effect.SchafState;
import com.example.effect.SchafVerwandlung;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J16: the sheep transformation as the transformed player's client shows it. */
class SchafClientTest {

    /** Starts a host whose player has been a sheep for one tick; returns the server's proxy. */
    static class_1309 sheep(Host host) {
        host.player.method_6092(new class_1293(ModEffects.SCHAF, -1));
        for (int i = 0; i < 11; i++) host.tick();
        return SchafVerwandlung.tarnung(host.player);
    }

    /** The textures of everything drawn in one frame from the given camera. */
    static TreeSet<String> drawn(Host host, class_5498 perspective) {
        host.client.field_1690.method_31043(perspective);
        TreeSet<String> textures = new TreeSet<>();
        for (class_4597.Buffer buffer : host.client.renderFrame(0.0F, 0, 0).buffers())
            if (!buffer.vertices.isEmpty()) textures.add(buffer.layer.texture().method_12832());
        host.client.field_1690.method_31043(class_5498.field_26664);
        return textures;
    }

    @Test
    void theClientDrawsItsPlayerAsTheProxySheep() {
        Host host = Host.start();
        // Undisguised, both cameras draw the player's skin (in first person: the hands).
        assertTrue(drawn(host, class_5498.field_26664).first().startsWith("textures/entity/player/"));
        assertTrue(drawn(host, class_5498.field_26665).first().startsWith("textures/entity/player/"));
        class_1309 proxy = sheep(host);
        assertTrue(SchafState.isClientDisguised());
        assertEquals(proxy.method_5628(), SchafState.clientProxyId());

        // The client's own copy of the proxy follows where the local player is, not the server's proxy.
        class_746 me = host.clientPlayer;
        class_1297 copy = host.client.field_1687.method_8469(proxy.method_5628());
        me.method_5814(me.method_23317() + 3, me.method_23318(), me.method_23321() + 1);
        me.method_36456(75.0F);
        host.tick();
        assertEquals(me.method_19538(), copy.method_19538());
        assertNotEquals(proxy.method_19538(), copy.method_19538());
        assertEquals(me.field_6014, copy.field_6014);
        assertEquals(75.0F, copy.method_36454());
        assertEquals(me.field_6283, ((class_1309) copy).field_6283);

        // Third person shows the sheep and not the player; first person shows neither, nor hands.
        assertEquals(Set.of("textures/entity/sheep.png", "textures/misc/shadow.png"), drawn(host, class_5498.field_26665));
        assertEquals(Set.of(), drawn(host, class_5498.field_26664));
    }

    /** The local player starts sprinting and tells the server. */
    static void sprint(Host host) {
        host.clientPlayer.method_5728(true);
        host.player.method_5728(true);
    }

    @Test
    void onlyTheOwnProxyIsUnpickableSprintIsFreeAndLeavingResets() {
        Host host = Host.start();
        // Too hungry to sprint: the client stops it; as a sheep it may sprint anyway.
        class_746 me = host.clientPlayer;
        me.method_7344().method_7580(3);
        host.client.field_1690.forwardKey = true;
        sprint(host);
        host.tick();
        assertFalse(me.method_5624());

        class_1548 creeper = class_1299.field_6046.method_5883(host.player.method_37908());
        host.player.method_37908().method_8649(creeper);
        class_1309 proxy = sheep(host);
        sprint(host);
        host.tick();
        assertTrue(me.method_5624());
        host.client.field_1690.forwardKey = false;

        // Only the client's copy of its own proxy cannot be picked.
        assertFalse(host.client.field_1687.method_8469(proxy.method_5628()).method_5863());
        assertTrue(host.client.field_1687.method_8469(creeper.method_5628()).method_5863());
        assertTrue(proxy.method_5863());

        host.client.disconnect();
        assertFalse(SchafState.isClientDisguised());
        assertEquals(-1, SchafState.clientProxyId());
    }
}
