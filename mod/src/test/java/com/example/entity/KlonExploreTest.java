package com.example.entity;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class KlonExploreTest {
    @Test
    void look() {
        for (int run = 0; run < 3; run++) {
        Host host = Host.start();
        class_3218 world = KlonWelt.boden(host, 4);
        KlonEntity k = KlonWelt.klon(world, 0.5, 0.5, null);
        host.player.method_5808(4.5, 0, 0.5, 90, 0);
        float last = k.field_6241;
        for (int i = 0; i < 40; i++) { host.tick(); System.err.println(run + " " + i + " head " + k.field_6241 + " d " + (k.field_6241 - last) + " body " + k.field_6283 + " yaw " + k.method_36454() + " pitch " + k.method_36455() + " sneak " + k.method_5715() + k.field_6201.running()); last = k.field_6241; }
        }
    }
}
