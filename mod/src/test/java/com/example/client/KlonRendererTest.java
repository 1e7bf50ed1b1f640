package com.example.client;

import static com.example.client.KristallKoerperTest.nacht;
import static org.junit.jupiter.api.Assertions.*;

import com.example.effect.ModEffects;
import com.example.entity.KlonEntity;
import com.example.entity.ModEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.*;
import net.minecraft.class_4597.Vertex;
import net.minecraft.class_572.class_573;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J25: the clone drawn in its owner's skin and skin model, with arm poses and the split scale. */
class KlonRendererTest {
    static { Host.boot(); }

    static final String STEVE = "minecraft:textures/entity/player/wide/steve.png";

    /** Edge length of the first face of cuboid k of the player model (0 head, 2 right arm), in blocks. */
    static float kante(List<Vertex> punkte, int k) {
        Vertex a = punkte.get(24 * k), b = punkte.get(24 * k + 1);
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y) + (a.z - b.z) * (a.z - b.z));
    }

    /** First person with a sword in the own hand: nothing of the local player's skin is drawn, only clones. */
    static List<Vertex> frame(Host host, String haut) {
        host.clientPlayer.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SWORD));
        return host.client.renderFrame(1.0F, 0, 0).vertices(class_1921.method_23580(class_2960.method_60654(haut)));
    }

    static KlonEntity klient(Host host, class_1297 klon) {
        return (KlonEntity) host.client.field_1687.method_8469(klon.method_5628());
    }

    @Test
    void cloneWearsTheOwnersSkinAndGrowsOutOfTheSplit() {
        Host host = nacht();
        host.player.method_6092(new class_1293(ModEffects.KLON));
        host.tick();
        KlonEntity klon = klient(host, host.server.method_30002().method_8390(KlonEntity.class, new class_238(-5, 60, -5, 5, 70, 5), e -> true).get(0));
        String haut = host.clientPlayer.method_52814().comp_1626().toString();
        List<Vertex> frueh = frame(host, haut);
        assertEquals(288, frueh.size());
        float faktor = 0.2F + 0.8F * klon.getSplitProgress(1.0F);
        assertTrue(faktor < 0.5F);
        for (int i = 0; i < 20; i++) host.tick();
        List<Vertex> voll = frame(host, haut);
        // Head edge: 8 pixels x 15/16 at full size, times 0.2 + 0.8 x progress while splitting.
        assertEquals(0.5F * 15 / 16, kante(voll, 0), 1e-4);
        assertEquals(faktor, kante(frueh, 0) / kante(voll, 0), 1e-4);
    }

    @Test
    void skinFallbacksPickTheModelAndArmPosesFollowTheHands() {
        Host host = nacht();
        class_3218 welt = host.server.method_30002();
        KlonEntity ohne = ModEntities.KLON.method_5883(welt), fremd = ModEntities.KLON.method_5883(welt);
        class_2487 nbt = new class_2487();
        nbt.method_25927("Owner", new UUID(0, 1));
        fremd.method_5749(nbt);
        ohne.method_5814(2.5, 64, 0.5);
        fremd.method_5814(4.5, 64, 0.5);
        welt.method_8649(ohne);
        welt.method_8649(fremd);
        host.tick();
        // No owner: the nil uuid's default skin (wide); an owner not on the player list: its default skin (slim).
        List<Vertex> steve = frame(host, STEVE);
        List<Vertex> alex = frame(host, "minecraft:textures/entity/player/slim/alex.png");
        assertEquals(288, steve.size());
        assertEquals(288, alex.size());
        assertEquals(0.25F * 15 / 16, kante(steve, 2), 1e-4);
        assertEquals(0.1875F * 15 / 16, kante(alex, 2), 1e-4, "slim arms");

        fremd.method_31472();
        host.tick();
        KlonEntity klon = klient(host, ohne);
        frame(host, STEVE);  // the renderer now holds the wide model this clone is drawn with
        class_591<KlonEntity> modell = ((KlonRenderer) host.client.method_1561().method_3953(klon)).method_4038();
        // Hands, item use and main arm are set on the server's clone and reach the client copy by tracking.
        ohne.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8102));
        ohne.method_6019(class_1268.field_5808);
        ohne.method_6122(class_1268.field_5810, new class_1799(class_1802.IRON_SWORD));
        host.tick();
        frame(host, STEVE);
        assertSame(class_573.field_3403, modell.field_3395, "drawing the bow");
        assertSame(class_573.field_3410, modell.field_3399, "two-handed: the off hand only holds");
        ohne.method_5937(true);
        ohne.method_6021();
        class_1799 armbrust = new class_1799(class_1802.field_8399);
        armbrust.method_57379(class_9334.CHARGED_PROJECTILES, List.of(new class_1799(class_1802.field_8107)));
        ohne.method_6122(class_1268.field_5808, armbrust);
        ohne.method_6122(class_1268.field_5810, class_1799.field_8037);
        host.tick();
        frame(host, STEVE);
        assertSame(class_573.field_3408, modell.field_3399, "left-handed, charged crossbow on the left arm");
        assertSame(class_573.field_3409, modell.field_3395);
    }
}
