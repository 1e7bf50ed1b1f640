package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TemplateMod;
import com.example.block.KristallStatueBlockEntity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J19: a crystal wearer in the sun gains progress, is slowed, and dies petrified at 900. */
class KristallSonneTest {
    private static final Map<class_1309, class_1282> TODE = new HashMap<>();

    static {
        Host.boot();
        ServerLivingEntityEvents.AFTER_DEATH.register(TODE::put);
    }

    /** The progress as it is saved: the persistent attachment kristall_sonne in the entity's NBT (-1: none). */
    private static int fortschritt(class_1309 wesen) {
        class_2487 tag = wesen.method_5647(new class_2487()).method_10562("fabric:attachments");
        return tag.method_10545("template-mod:kristall_sonne") ? tag.method_10550("template-mod:kristall_sonne") : -1;
    }

    private static class_1322 schwere(class_1309 wesen) {
        return wesen.method_5996(class_5134.field_23719).method_6199(TemplateMod.id("kristall_schwere"));
    }

    /** A player standing on one stone block under the open sky on a clear day. */
    private static Host imFreien() {
        Host host = Host.start();
        host.server.method_30002().method_8501(new class_2338(0, 63, 0), class_2246.field_10340.method_9564());
        host.player.method_5814(0.5, 64, 0.5);
        return host;
    }

    private static void ticks(Host host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    @Test
    void sunPetrifiesTheWearerAt900WithTheCrystalDamageType() {
        Host host = imFreien();
        host.player.method_6092(new class_1293(ModEffects.KRISTALL, 20000));
        ticks(host, 450);
        assertEquals(450, fortschritt(host.player));
        assertEquals(-0.5, schwere(host.player).comp_2449(), 1e-9);
        ticks(host, 449);
        assertTrue(host.player.method_5805());
        host.tick();
        assertFalse(host.player.method_5805());
        assertEquals(TemplateMod.id("kristall_zerbrochen"),
                TODE.get(host.player).method_48793().method_40230().orElseThrow().method_29177());
        assertNull(schwere(host.player));
        assertEquals(-1, fortschritt(host.player));
        // The death hands over to the statue (J20).
        assertInstanceOf(KristallStatueBlockEntity.class, host.server.method_30002().method_8321(new class_2338(0, 64, 0)));
    }

    @Test
    void shadeRainAndNightTakeProgressBackAndZeroIsNotKept() {
        Host host = imFreien();
        class_3218 welt = host.server.method_30002();
        host.player.method_6092(new class_1293(ModEffects.DIAMANT_KRISTALL, 20000));
        ticks(host, 10);
        assertEquals(10, fortschritt(host.player));
        // A roof far above the eyes is shade: two back per tick.
        welt.method_8501(new class_2338(0, 80, 0), class_2246.field_10340.method_9564());
        ticks(host, 3);
        assertEquals(4, fortschritt(host.player));
        ticks(host, 2);
        assertEquals(-1, fortschritt(host.player));
        assertNull(schwere(host.player));
        welt.method_8501(new class_2338(0, 80, 0), class_2246.field_10124.method_9564());
        welt.method_27910(0, 6000, true, false);
        ticks(host, 3);
        assertEquals(-1, fortschritt(host.player));
        welt.method_27910(6000, 0, false, false);
        welt.method_29199(13000);
        ticks(host, 3);
        assertEquals(-1, fortschritt(host.player));
        welt.method_29199(0);
        ticks(host, 3);
        assertEquals(3, fortschritt(host.player));
        // The slowdown is set at the first step and renewed only when the hundredth changes.
        assertEquals(-1.0 / 900, schwere(host.player).comp_2449(), 1e-9);
        // When the crystal ends, progress and slowdown go with it.
        host.player.method_6016(ModEffects.DIAMANT_KRISTALL);
        host.tick();
        assertEquals(-1, fortschritt(host.player));
        assertNull(schwere(host.player));
    }
}
