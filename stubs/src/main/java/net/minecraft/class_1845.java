// Stand-in for Minecraft's BrewingRecipeRegistry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;

/** The brewing recipes: item changes (potion -> splash -> lingering) and potion changes (input + ingredient -> output). */
public class class_1845 {
    /** One recipe: from + ingredient -> to. */
    public record Recipe<T>(T from, class_1792 ingredient, T to) {}

    private final List<class_1792> potionTypes;
    private final List<Recipe<class_1792>> itemRecipes;
    private final List<Recipe<class_6880<class_1842>>> potionRecipes;

    class_1845(List<class_1792> potionTypes, List<Recipe<class_1792>> itemRecipes, List<Recipe<class_6880<class_1842>>> potionRecipes) {
        this.potionTypes = List.copyOf(potionTypes);
        this.itemRecipes = List.copyOf(itemRecipes);
        this.potionRecipes = List.copyOf(potionRecipes);
    }

    /** Builds the registry: the vanilla recipes this host knows, then every listener of Fabric's BUILD event. */
    public static class_1845 create() {
        class_9665 builder = new class_9665();
        builder.potionTypes.add(class_1802.field_8574);
        builder.potionTypes.add(class_1802.field_8436);
        builder.potionTypes.add(class_1802.field_8150);
        builder.itemRecipes.add(new Recipe<>(class_1802.field_8574, class_1802.field_8054, class_1802.field_8436));
        builder.itemRecipes.add(new Recipe<>(class_1802.field_8436, class_1802.field_8613, class_1802.field_8150));
        // Only a few vanilla recipes are registered before the event fires, whereas the real
        // registry adds the full vanilla set first.
        builder.method_59705(class_1847.field_8991, class_1802.field_8790, class_1847.field_8999);
        FabricBrewingRecipeRegistryBuilder.BUILD.invoker().build(builder);
        return new class_1845(builder.potionTypes, builder.itemRecipes, builder.potionRecipes);
    }

    public List<Recipe<class_6880<class_1842>>> potionRecipes() { return potionRecipes; }

    public boolean isPotionType(class_1799 stack) {
        return potionTypes.contains(stack.method_7909());
    }

    /** The brewed stack, or input itself when no recipe fits. */
    public class_1799 craft(class_1799 ingredient, class_1799 input) {
        if (input.method_7960() || !isPotionType(input)) return input;
        for (Recipe<class_1792> r : itemRecipes) {
            if (input.method_31574(r.from) && ingredient.method_31574(r.ingredient)) {
                class_1799 out = new class_1799(r.to, input.method_7947());
                // Unlike the real BrewingRecipeRegistry, which builds a fresh single-item stack
                // holding only the potion and needs the input to have a potion, this keeps the
                // input's count and its whole contents, including custom colour and effects.
                out.method_57379(class_9334.field_49651, input.method_57825(class_9334.field_49651, class_1844.field_49274));
                return out;
            }
        }
        class_1844 contents = input.method_57825(class_9334.field_49651, class_1844.field_49274);
        if (contents.comp_2378().isEmpty()) return input;
        for (Recipe<class_6880<class_1842>> r : potionRecipes) {
            if (contents.comp_2378().get().equals(r.from) && ingredient.method_31574(r.ingredient)) {
                class_1799 out = input.method_7972();
                out.method_57379(class_9334.field_49651, contents.method_57403(r.to));
                return out;
            }
        }
        return input;
    }

    /** Collects recipes; Fabric's BUILD event hands it to the mods. */
    public static class class_9665 {  // Builder
        final List<class_1792> potionTypes = new ArrayList<>();
        final List<Recipe<class_1792>> itemRecipes = new ArrayList<>();
        final List<Recipe<class_6880<class_1842>>> potionRecipes = new ArrayList<>();

        public void method_59705(class_6880<class_1842> input, class_1792 ingredient, class_6880<class_1842> output) {  // registerPotionRecipe
            potionRecipes.add(new Recipe<>(input, ingredient, output));
        }
    }
}
