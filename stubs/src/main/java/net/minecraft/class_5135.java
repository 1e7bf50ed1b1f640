// Stand-in for Minecraft's DefaultAttributeRegistry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** Default attributes by entity type: Fabric's registrations first, then the vanilla types (null if none). */
public class class_5135 {
    private static Map<class_1299<?>, class_5132> vanilla;

    public static class_5132 method_26873(class_1299<?> type) {  // get
        class_5132.class_5133 fabric = FabricDefaultAttributeRegistry.get(type);
        if (fabric != null) return fabric.method_26866();
        if (vanilla == null) {
            vanilla = Map.of(
                    class_1299.field_6097, class_1657.method_26956().method_26866(),
                    class_1299.field_6115, class_1308.method_26828().method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23719, 0.23).method_26866(),
                    class_1299.field_6046, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866(),
                    class_1299.field_6116, class_1308.method_26828().method_26868(class_5134.field_23716, 200.0).method_26866(),
                    class_1299.field_6119, class_1588.method_26918().method_26868(class_5134.field_23716, 300.0).method_26868(class_5134.field_23719, 0.6).method_26866());
        }
        return vanilla.get(type);
    }

    /** For a type nobody registered: the plain defaults of the entity's kind. */
    public static class_5132 forEntity(class_1309 entity) {
        class_5132 found = method_26873(entity.method_5864());
        if (found != null) return found;
        if (entity instanceof class_1588) return class_1588.method_26918().method_26866();
        if (entity instanceof class_1308) return class_1308.method_26828().method_26866();
        return class_1309.method_26827().method_26866();
    }
}
