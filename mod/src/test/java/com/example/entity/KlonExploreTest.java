package com.example.entity;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;
import java.util.UUID;

class KlonExploreTest {
    static void kennt(KlonEntity von, KlonEntity zu, UUID trupp) {
        class_2487 eintrag = new class_2487();
        eintrag.method_25927("Wer", zu.method_5667());
        eintrag.method_10548("Wert", 80);
        eintrag.method_10569("Bekannt", 2000);
        eintrag.method_10556("Gegenseitig", true);
        eintrag.method_25927("Trupp", trupp);
        class_2499 liste = new class_2499();
        liste.add(eintrag);
        class_2487 sozial = new class_2487();
        sozial.method_10582("Charakter", "FREUNDLICH");
        sozial.method_25927("Trupp", trupp);
        sozial.method_10566("Beziehungen", liste);
        class_2487 tag = new class_2487();
        tag.method_10566("Sozial", sozial);
        von.sozial().laden(tag);
    }
    @Test
    void trupp() {
        for (int run = 0; run < 3; run++) {
        Host host = Host.start();
        class_3218 world = KlonWelt.boden(host, 40);
        host.player.method_5808(38.5, 0, 38.5, 0, 0);
        KlonEntity a = KlonWelt.klon(world, 0.5, 0.5, null);
        KlonEntity b = KlonWelt.klon(world, 3.5, 0.5, null);
        UUID t = UUID.randomUUID();
        kennt(a, b, t); kennt(b, a, t);
        double max = 0;
        for (int i = 0; i < 600; i++) { host.tick(); max = Math.max(max, a.method_5739(b)); if (i % 50 == 0) System.err.println(run + " " + i + " a " + a.method_19538() + " b " + b.method_19538() + " d " + a.method_5739(b) + " " + a.field_6201.running() + b.field_6201.running()); }
        System.err.println(run + " max " + max);
        }
    }
}
