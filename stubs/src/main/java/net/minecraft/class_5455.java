// Stand-in for Minecraft's DynamicRegistryManager (host): plain, only what this mod uses.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Every registry by its key: the static ones of class_7923 plus the data-driven damage types. */
public interface class_5455 extends class_7225.class_7874 {
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);  // getOptional

    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {  // get
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /** Host: the one registry manager shared by the server and the client of this JVM. */
    static class_5455 host() {
        return Host.INSTANCE;
    }

    final class Host implements class_5455 {
        static final Host INSTANCE = new Host();
        private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

        private Host() {
            // Holds only these eight static registries plus damage types; any other key throws
            // Missing registry from method_30530, unlike Minecraft's full manager.
            for (class_2378<?> r : new class_2378<?>[] { class_7923.field_41174, class_7923.field_41175, class_7923.field_41177,
                    class_7923.field_41178, class_7923.field_41179, class_7923.field_41181, class_7923.field_49658, class_7923.field_44687 }) {
                registries.put(r.method_30517(), r);
            }
            class_2370<class_8110> damage = new class_2370<class_8110>(class_7924.field_42534).loader(Host::damageType);
            class_8111.method_48842((key, type) -> damage.add(key, type));
            registries.put(class_7924.field_42534, damage);
        }

        /** A damage type shipped as data: data/<ns>/damage_type/<path>.json. */
        private static class_8110 damageType(class_2960 id) {
            String name = "data/" + id.method_12836() + "/damage_type/" + id.method_12832() + ".json";
            try (InputStream in = class_5455.class.getClassLoader().getResourceAsStream(name)) {
                if (in == null) return null;
                Map<?, ?> json = (Map<?, ?>) standin.Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // Reads only message_id and exhaustion; Minecraft's damage type also takes
                // scaling, effects and death message type.
                return new class_8110((String) json.get("message_id"), ((Number) json.get("exhaustion")).floatValue());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + name, e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            return Optional.ofNullable((class_2378<E>) registries.get(key));
        }
    }
}
