package com.example.entity;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import standin.Host;

/** Shared set-up for the clone tests: a stone floor, clones placed on it. */
final class KlonWelt {
    private KlonWelt() {
    }

    /** A stone floor at y -1 from -r to r on x and z; the host's world is returned. */
    static class_3218 boden(Host host, int r) {
        class_3218 welt = host.server.method_30002();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) welt.method_8501(new class_2338(x, -1, z), class_2246.field_10340.method_9564());
        }
        return welt;
    }

    /** A clone spawned at (x, 0, z), optionally with saved data read first. */
    static KlonEntity klon(class_3218 welt, double x, double z, class_2487 daten) {
        KlonEntity klon = ModEntities.KLON.method_5883(welt);
        if (daten != null) klon.method_5651(daten);
        klon.method_5808(x, 0, z, 0, 0);
        welt.method_8649(klon);
        return klon;
    }

    static <T extends class_1297> T setzen(class_3218 welt, T wesen, double x, double z) {
        wesen.method_5808(x, 0, z, 0, 0);
        welt.method_8649(wesen);
        return wesen;
    }

    static java.util.List<KlonEntity> klone(class_3218 welt) {
        return welt.getEntities().stream().filter(e -> e instanceof KlonEntity).map(e -> (KlonEntity) e).toList();
    }
}
