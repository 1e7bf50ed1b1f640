// Stand-in for Minecraft's Language (host): plain, only what this mod uses.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** en_us translations: assets/<ns>/lang/en_us.json for minecraft and every mod id of a fabric.mod.json on the classpath. */
public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        ClassLoader loader = class_2477.class.getClassLoader();
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        try {
            for (Enumeration<URL> mods = loader.getResources("fabric.mod.json"); mods.hasMoreElements(); ) {
                try (InputStream in = mods.nextElement().openStream()) {
                    Object id = ((Map<?, ?>) standin.Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))).get("id");
                    if (id instanceof String s) namespaces.add(s);
                }
            }
            for (String ns : namespaces) {
                for (Enumeration<URL> langs = loader.getResources("assets/" + ns + "/lang/en_us.json"); langs.hasMoreElements(); ) {
                    try (InputStream in = langs.nextElement().openStream()) {
                        ((Map<?, ?>) standin.Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)))
                                .forEach((k, v) -> translations.put((String) k, String.valueOf(v)));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    /**
     * The instance is built on the first call from files on the classpath, and there is no
     * setInstance as in Minecraft's Language, so it cannot be replaced.
     */
    public static synchronized class_2477 method_10517() {  // getInstance
        if (instance == null) instance = new class_2477();
        return instance;
    }

    public String method_48307(String key) { return translations.getOrDefault(key, key); }  // get
}
