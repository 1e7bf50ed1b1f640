// Stand-in for Minecraft's BakedModelManager (host): plain, only what this mod uses.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Item models read from the client's resources (models/item/<path>.json): their texture layers and overrides;
 * block models come from class_776. The stand-in holds no vanilla models: an item without one is drawn as a
 * plain generated item with layer0 <ns>:item/<path>.
 */
public class class_1092 {
    private final class_310 client;
    private final Map<class_2960, ItemModel> models = new HashMap<>();

    public class_1092(class_310 client) { this.client = client; }

    /** Host: an item model: texture ids of layer0, layer1, ... (tint index = layer) and its overrides in file order. */
    public record ItemModel(List<class_2960> layers, List<ModelOverride> overrides) { }

    /** Host: an override: the model it switches to when every predicate's value is at least the given one. */
    public record ModelOverride(Map<class_2960, Float> predicate, class_2960 model) { }

    /** Host: the item's model, switched by the last override whose predicates the stack meets. */
    public ItemModel itemModel(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        class_2960 name = class_2960.method_60655(id.method_12836(), "item/" + id.method_12832());
        ItemModel model = model(name).orElseGet(() -> new ItemModel(List.of(name), List.of()));
        for (int i = model.overrides().size() - 1; i >= 0; i--) {
            ModelOverride o = model.overrides().get(i);
            boolean met = true;
            for (Map.Entry<class_2960, Float> e : o.predicate().entrySet()) {
                class_6395 p = class_5272.get(stack.method_7909(), e.getKey());
                met &= p != null && p.call(stack, world, entity, seed) >= e.getValue();
            }
            if (met) return model(o.model()).orElseThrow(() -> new IllegalStateException("No model " + o.model()));
        }
        return model;
    }

    private Optional<ItemModel> model(class_2960 name) {
        if (models.containsKey(name)) return Optional.of(models.get(name));
        Optional<class_3298> file = client.method_1478().method_14486(
                class_2960.method_60655(name.method_12836(), "models/" + name.method_12832() + ".json"));
        if (file.isEmpty()) return Optional.empty();
        Map<?, ?> json;
        try (InputStream in = file.get().method_14482()) {
            json = (Map<?, ?>) standin.Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read model " + name, e);
        }
        List<class_2960> layers = new ArrayList<>();
        Map<?, ?> textures = json.get("textures") instanceof Map<?, ?> t ? t : Map.of();
        for (int i = 0; textures.get("layer" + i) instanceof String layer; i++) layers.add(class_2960.method_60654(layer));
        List<ModelOverride> overrides = new ArrayList<>();
        for (Object o : json.get("overrides") instanceof List<?> l ? l : List.of()) {
            Map<class_2960, Float> predicate = new LinkedHashMap<>();
            ((Map<?, ?>) ((Map<?, ?>) o).get("predicate")).forEach((k, v) -> predicate.put(class_2960.method_60654((String) k), ((Number) v).floatValue()));
            overrides.add(new ModelOverride(predicate, class_2960.method_60654((String) ((Map<?, ?>) o).get("model"))));
        }
        ItemModel model = new ItemModel(layers, overrides);
        models.put(name, model);
        return Optional.of(model);
    }
}
