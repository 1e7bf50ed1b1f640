// Stand-in for Minecraft's TagKey (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A tag id in a registry. The members of each tag are a plain set of value ids bound by the host. */
public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {  // registry, id
    private static final Map<class_6862<?>, Set<class_2960>> MEMBERS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {  // of
        return new class_6862<>(registry, id);
    }

    /** Host: puts values (by id) into this tag. */
    public class_6862<T> bind(String... ids) {
        Set<class_2960> set = MEMBERS.computeIfAbsent(this, k -> new HashSet<>());
        for (String id : ids) set.add(class_2960.method_60654(id));
        return this;
    }

    public boolean contains(class_2960 id) {
        Set<class_2960> set = MEMBERS.get(this);
        return set != null && set.contains(id);
    }
}
