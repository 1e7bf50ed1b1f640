// Stand-in for Minecraft's PathNodeNavigator (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class class_13 {
    private final class_8 nodeMaker;
    private final int range;

    public class_13(class_8 nodeMaker, int range) {
        this.nodeMaker = nodeMaker;
        this.range = range;
    }

    /**
     * A* over the node maker's nodes (cost 1 + penalty per step), visiting at most {@code range} nodes.
     * Ends within {@code distance} (Manhattan) of the target, else at the node that came closest;
     * null when no step gets closer.
     */
    public class_11 findPath(class_9316 context, class_1308 mob, class_2338 target, int distance) {
        nodeMaker.init(context, mob);
        try {
            class_9 start = nodeMaker.start(), best = start;
            start.heuristic = start.distance(target);
            PriorityQueue<class_9> open = new PriorityQueue<>(Comparator.comparingDouble(n -> n.cost + n.heuristic));
            Map<Long, class_9> known = new HashMap<>();
            Set<Long> closed = new HashSet<>();
            open.add(start);
            known.put(start.key(), start);
            boolean reached = false;
            for (int visits = 0; !open.isEmpty() && visits < range; visits++) {
                class_9 n = open.poll();
                if (!closed.add(n.key())) continue;
                if (n.heuristic < best.heuristic) best = n;
                if (Math.abs(n.field_40 - target.method_10263()) + Math.abs(n.field_39 - target.method_10264())
                        + Math.abs(n.field_38 - target.method_10260()) <= distance) {
                    best = n;
                    reached = true;
                    break;
                }
                for (class_9 s : nodeMaker.successors(n)) {
                    // Each step costs a flat 1 plus the penalty, so a step of any length costs the
                    // same here. The game instead charges the distance between the two nodes plus
                    // the penalty.
                    float cost = n.cost + 1F + s.penalty;
                    class_9 old = known.get(s.key());
                    if (closed.contains(s.key()) || old != null && old.cost <= cost) continue;
                    s.cost = cost;
                    s.heuristic = s.distance(target);
                    s.previous = n;
                    known.put(s.key(), s);
                    open.add(s);
                }
            }
            if (!reached && best == start) return null;
            List<class_9> nodes = new ArrayList<>();
            for (class_9 n = best; n != null; n = n.previous) nodes.add(0, n);
            return new class_11(nodes, target, reached);
        } finally {
            nodeMaker.clear();
        }
    }
}
