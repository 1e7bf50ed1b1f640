// Stand-in for Minecraft's ResourceManager (host): plain, only what this mod uses.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

/** Resources by id; the host's manager reads <type dir>/<namespace>/<path> from the classpath. */
public interface class_3300 extends class_5912 {
    static class_3300 classpath(class_3264 type) {
        return id -> {
            URL url = class_3300.class.getClassLoader()
                    .getResource(type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832());
            return url == null ? Optional.empty() : Optional.of(new class_3298(url::openStream));
        };
    }
}
