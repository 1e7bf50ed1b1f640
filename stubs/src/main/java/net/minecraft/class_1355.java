// Stand-in for Minecraft's GoalSelector (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1355 {
    private final Set<Entry> goals = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);
    private int ticks;

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); }  // add

    /**
     * One tick of the mob: every other tick running goals that cannot go on are stopped and idle goals
     * start when each of their controls is free or held by a goal that can stop and has a higher number;
     * then running goals tick (all of them on those ticks, only the every-tick ones in between).
     */
    public void method_6275() {  // tick
        boolean full = ticks++ % 2 == 0;
        if (full) {
            for (Entry e : goals) if (e.running && !e.goal.method_6266()) stop(e);
            holders.values().removeIf(e -> !e.running);
            for (Entry e : goals) {
                if (e.running || !free(e) || !e.goal.method_6264()) continue;
                for (class_1352.class_4134 c : e.goal.method_6271()) {
                    Entry old = holders.put(c, e);
                    if (old != null && old.running) stop(old);
                }
                e.running = true;
                e.goal.method_6269();
            }
        }
        for (Entry e : goals) if (e.running && (full || e.goal.method_38846())) e.goal.method_6268();
    }

    /** Goals running now, in order of addition. */
    public java.util.List<class_1352> running() {
        return goals.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    private boolean free(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry held = holders.get(c);
            if (held != null && held.running && !(held.goal.method_6267() && e.priority < held.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        holders.values().removeIf(h -> h == e);
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }
}
