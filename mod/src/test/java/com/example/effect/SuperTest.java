package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.potion.ModPotions;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1472;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J7: the Super potion heals 8 when it takes hold; after it runs out comes the crash. */
class SuperTest {

    private static final List<class_6880<class_1291>> CRASH =
            List.of(class_1294.field_5911, class_1294.field_5909, class_1294.field_5903);

    @Test
    void drinkingSuperHealsEightThenCrashes() {
        Host host = Host.start();
        host.player.method_6033(4.0F);
        class_1799 flasche = class_1844.method_57400(class_1802.field_8574, ModPotions.SUPER);
        host.player.method_6122(class_1268.field_5808, flasche);
        flasche.method_7913(host.player.method_37908(), host.player, class_1268.field_5808);
        for (int i = 0; i < 40 && host.player.method_6115(); i++) host.tick();
        // Health boost II lifts the maximum to 28 first, then Super heals 8.
        assertEquals(12.0F, host.player.method_6032());

        // Only once Super has run out does the crash follow: weakness, slowness, hunger for 6000 ticks.
        host.player.method_6016(ModEffects.SUPER);
        host.player.method_6092(new class_1293(ModEffects.SUPER, 3));
        host.tick();
        host.tick();
        assertFalse(host.player.method_6059(class_1294.field_5911));
        host.tick();
        assertFalse(host.player.method_6059(ModEffects.SUPER));
        for (class_6880<class_1291> effect : CRASH) {
            assertEquals(6000, host.player.method_6112(effect).method_5584(), effect.method_55840());
        }
        assertTrue(host.player.heard.contains(class_3417.field_14709));
    }

    @Test
    void crashRules() {
        Host host = Host.start();
        class_1937 world = host.player.method_37908();

        // A mob is looked after from the moment Super takes hold; its crash sound plays in the world.
        class_1472 schaf = class_1299.field_6115.method_5883(world);
        world.method_8649(schaf);
        schaf.method_6092(new class_1293(ModEffects.SUPER, 2));
        host.tick();
        host.tick();
        assertTrue(schaf.method_6059(class_1294.field_5909));
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14709
                && s.category() == class_3419.field_15254));

        // Renewed in its last tick, then taken away before running out: no crash.
        host.player.method_6092(new class_1293(ModEffects.SUPER, 2));
        host.tick();
        host.player.method_6092(new class_1293(ModEffects.SUPER, 100));
        host.tick();
        host.player.method_6016(ModEffects.SUPER);
        host.tick();
        host.tick();
        assertNoCrash(host.player);

        // Dead in its last tick: no crash either.
        class_1472 tot = class_1299.field_6115.method_5883(world);
        world.method_8649(tot);
        tot.method_6092(new class_1293(ModEffects.SUPER, 2));
        host.tick();
        tot.method_6033(0.0F);
        host.tick();
        assertNoCrash(tot);
    }

    private static void assertNoCrash(class_1309 wesen) {
        for (class_6880<class_1291> effect : CRASH) assertFalse(wesen.method_6059(effect));
    }
}
