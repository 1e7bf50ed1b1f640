package com.example.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J14: the Ender Dragon and the Wither take this mod's effects and still refuse vanilla ones. */
class TrankBossTest {

    @Test
    void bossesAcceptOnlyThisModsEffects() {
        Host host = Host.start();
        class_1937 world = host.player.method_37908();
        for (class_1299<? extends class_1309> typ : List.of(class_1299.field_6116, class_1299.field_6119)) {
            class_1309 boss = typ.method_5883(world);
            world.method_8649(boss);
            float max = boss.method_6063();
            boss.method_6033(10.0F);

            assertFalse(boss.method_6092(new class_1293(class_1294.field_5904, 600)));
            assertFalse(boss.method_6059(class_1294.field_5904));

            // Kristall: its modifier is put on, its onApplied heals 4; asked again, the effect is still there.
            assertTrue(boss.method_6092(new class_1293(ModEffects.KRISTALL, -1)));
            assertEquals(max + 4.0F, boss.method_6063(), 1e-6);
            assertEquals(14.0F, boss.method_6032(), 1e-6);
            assertTrue(boss.method_6092(new class_1293(ModEffects.KRISTALL, -1)));
            assertEquals(max + 4.0F, boss.method_6063(), 1e-6);
        }
    }
}
