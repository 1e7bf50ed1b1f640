package com.example.entity;

import net.minecraft.*;
import standin.Host;

/** Shared set-up for the clone tests: a fresh host on a stone floor, things placed on it. */
final class KlonWelt {
    private KlonWelt() {
    }

    /** Lays a stone floor at y -1 from -r to r in the host's world and stands the player in a corner of it. */
    static class_3218 boden(Host host, int r) {
        class_3218 welt = host.server.method_30002();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) welt.method_8501(new class_2338(x, -1, z), class_2246.field_10340.method_9564());
        }
        host.player.method_5808(r - 1.5, 0, r - 1.5, 0, 0);
        return welt;
    }

    /** A clone spawned at (x, 0, z), with saved data read first if given. */
    static KlonEntity klon(class_3218 welt, double x, double z, class_2487 daten) {
        KlonEntity klon = ModEntities.KLON.method_5883(welt);
        if (daten != null) klon.method_5651(daten);
        return setzen(welt, klon, x, z);
    }

    static class_1548 creeper(class_3218 welt, double x, double z) {
        return setzen(welt, class_1299.field_6046.method_5883(welt), x, z);
    }

    static class_1542 liegt(class_3218 welt, double x, double z, class_1799 stueck) {
        return setzen(welt, new class_1542(welt, x, 0, z, stueck), x, z);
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
