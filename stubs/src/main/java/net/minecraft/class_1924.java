// Stand-in for Minecraft's EntityView (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    /** Live entities of the class whose boxes meet the box and that pass the filter, in a new mutable list. */
    <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> filter);  // getEntitiesByClass
    List<? extends class_1657> method_18456();  // getPlayers

    default <T extends class_1297> List<T> method_18467(Class<T> cls, class_238 box) { return method_8390(cls, box, e -> !e.method_7325()); }  // getNonSpectatingEntities

    List<class_265> method_20743(class_1297 entity, class_238 box);  // getEntityCollisions

    default class_1657 method_18470(UUID uuid) {  // getPlayerByUuid
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** The nearest non-spectating player within the distance (any distance when negative). */
    default class_1657 method_18459(double x, double y, double z, double maxDistance, boolean exceptSpectators) {  // getClosestPlayer
        class_1657 best = null;
        double bestSq = -1;
        for (class_1657 p : method_18456()) {
            if (p.method_31481() || exceptSpectators && p.method_7325()) continue;
            double sq = p.method_5649(x, y, z);
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && (best == null || sq < bestSq)) { best = p; bestSq = sq; }
        }
        return best;
    }
    default class_1657 method_18460(class_1297 entity, double maxDistance) {  // getClosestPlayer
        return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, true);
    }

    /** The nearest entity of the class in the box that the predicate accepts as a target of the tester. */
    default <T extends class_1309> T method_21726(Class<? extends T> cls, class_4051 predicate, class_1309 tester, double x, double y, double z, class_238 box) {  // getClosestEntity
        T best = null;
        double bestSq = -1;
        for (T e : method_8390(cls, box, e -> true)) {
            if (!predicate.method_18419(tester, e)) continue;
            double sq = e.method_5649(x, y, z);
            if (best == null || sq < bestSq) { best = e; bestSq = sq; }
        }
        return best;
    }
}
