package com.example.client;

import static com.example.client.KristallKoerperTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.TemplateMod;
import com.example.effect.ModEffects;
import com.example.item.ModItems;
import com.example.potion.ModPotions;

import java.util.List;

import net.minecraft.*;
import net.minecraft.class_4597.Vertex;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J23: the crystal over first-person arms and items; crystal potions glint. */
class KristallHandTest {
    static { Host.boot(); }

    @Test
    void firstPersonArmsAndItemsAreOverdrawnInCrystal() {
        Host host = nacht();
        class_2960 haut = host.clientPlayer.method_52814().comp_1626();
        kristall(host, host.player, ModEffects.DIAMANT_KRISTALL, 100);

        // Bare main arm: arm and sleeve (2 cuboids) again in the crystal skin, a hair nearer.
        class_4597.class_4598 out = host.client.renderFrame(1.0F, 0, 0);
        List<Vertex> stein = out.vertices(kristallHaut(haut));
        assertEquals(48, stein.size());
        farbe(0xFF66E0FF, stein);
        assertEquals(out.vertices(class_1921.method_23572(haut)).get(0).x * 0.9995F, stein.get(0).x, 1e-5);
        assertTrue(stein.get(0).x > 0, "right arm");
        host.clientPlayer.method_7283(class_1306.field_6182);
        stein = host.client.renderFrame(1.0F, 0, 0).vertices(kristallHaut(haut));
        assertEquals(48, stein.size());
        assertTrue(stein.get(0).x < 0, "left arm of a left-handed player");

        // An item in hand: drawn again from its cast texture in the crystal colour.
        host.player.method_6122(class_1268.field_5808, new class_1799(ModItems.REZEPTBUCH));
        host.tick();
        class_1921 buch = kristallHaut(TemplateMod.id("textures/item/rezeptbuch.png"));
        List<Vertex> ueber = host.client.renderFrame(1.0F, 0, 0).vertices(buch);
        assertEquals(4, ueber.size());
        farbe(0xFF66E0FF, ueber);
        // Third person: only the body overlay redraws the held item, the hand hook leaves it alone.
        assertEquals(4, dritte(host).vertices(buch).size());

        // Without rigidity there is no crystal in first person.
        starre(host, host.player, 0);
        host.client.field_1690.method_31043(class_5498.field_26664);
        assertTrue(host.client.renderFrame(1.0F, 0, 0).vertices(buch).isEmpty());
    }

    @Test
    void crystalPotionsGlint() {
        Host host = nacht();
        class_1921 glanz = class_1921.method_29707();
        host.clientPlayer.method_6122(class_1268.field_5808, class_1844.method_57400(class_1802.field_8574, ModPotions.KRISTALL));
        host.clientPlayer.method_6122(class_1268.field_5810, class_1844.method_57400(class_1802.field_8436, ModPotions.SCHRUMPF));
        assertEquals(4, host.client.renderFrame(1.0F, 0, 0).vertices(glanz).size(), "one glint quad: the crystal potion");
        host.clientPlayer.method_6122(class_1268.field_5808, class_1844.method_57400(class_1802.field_8150, ModPotions.DIAMANT_KRISTALL));
        assertEquals(4, host.client.renderFrame(1.0F, 0, 0).vertices(glanz).size());
        assertFalse(class_1844.method_57400(class_1802.field_8574, ModPotions.LONG_SCHRUMPF).method_7958());
        assertFalse(new class_1799(class_1802.field_8574).method_7958(), "a potion without contents");
    }
}
