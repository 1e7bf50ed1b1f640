// Stand-in for Minecraft's PotionContentsComponent (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** What a potion stack holds: the potion, a custom colour and custom effects. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {  // potion, customColor, customEffects
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), Optional.empty(), List.of());  // DEFAULT
    private static final int WATER_COLOR = 0xFF385DC6;

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion), Optional.empty(), List.of());
    }

    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {  // createStack
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }

    public class_1844 method_57403(class_6880<class_1842> potion) { return new class_1844(Optional.of(potion), comp_2379, comp_2380); }  // with

    /** The potion's effects, then the custom ones. */
    public Iterable<class_1293> method_57397() {  // getEffects
        List<class_1293> all = new ArrayList<>();
        comp_2378.ifPresent(p -> all.addAll(p.comp_349().method_8049()));
        all.addAll(comp_2380);
        return all;
    }


    /** The custom colour, else the effect colours mixed (weighted by amplifier + 1), else water blue. */
    public int method_8064() {  // getColor
        if (comp_2379.isPresent()) return comp_2379.get();
        float r = 0, g = 0, b = 0;
        int weight = 0;
        // Every effect counts toward the mix here, while the real PotionContentsComponent leaves
        // out effects whose particles are hidden.
        for (class_1293 effect : method_57397()) {
            int color = effect.method_5579().comp_349().method_5556();
            int w = effect.method_5578() + 1;
            r += w * ((color >> 16) & 0xFF) / 255.0F;
            g += w * ((color >> 8) & 0xFF) / 255.0F;
            b += w * (color & 0xFF) / 255.0F;
            weight += w;
        }
        if (weight == 0) return WATER_COLOR;
        return 0xFF000000 | (int) (r / weight * 255.0F) << 16 | (int) (g / weight * 255.0F) << 8 | (int) (b / weight * 255.0F);
    }

    /** Gives every effect to the entity: instant ones act at once, the others are added as copies. */
    public void apply(class_1309 target, class_1297 source) {
        for (class_1293 effect : method_57397()) {
            class_1291 type = effect.method_5579().comp_349();
            if (type.method_5561()) type.method_5564(source, source, target, effect.method_5578(), 1.0);
            else target.method_6092(new class_1293(effect));
        }
    }

    static class_2520 toNbt(class_1844 contents) {
        class_2487 nbt = new class_2487();
        contents.comp_2378.flatMap(class_6880::method_40230).ifPresent(k -> nbt.method_10582("potion", k.method_29177().toString()));
        contents.comp_2379.ifPresent(c -> nbt.method_10569("custom_color", c));
        class_2499 effects = new class_2499();
        for (class_1293 e : contents.comp_2380) {
            class_2487 one = new class_2487();
            one.method_10582("id", e.method_5579().method_55840());
            one.method_10569("duration", e.method_5584());
            one.method_10569("amplifier", e.method_5578());
            effects.add(one);
        }
        if (!effects.isEmpty()) nbt.method_10566("custom_effects", effects);
        return nbt;
    }

    static class_1844 fromNbt(class_2520 element) {
        class_2487 nbt = (class_2487) element;
        Optional<class_6880<class_1842>> potion = nbt.method_10545("potion")
                ? class_7923.field_41179.method_55841(class_2960.method_60654(nbt.method_10558("potion"))).map(p -> p) : Optional.empty();
        Optional<Integer> color = nbt.method_10545("custom_color") ? Optional.of(nbt.method_10550("custom_color")) : Optional.empty();
        List<class_1293> custom = new ArrayList<>();
        class_2499 effects = nbt.method_10554("custom_effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            class_2487 one = effects.method_10602(i);
            class_7923.field_41174.method_55841(class_2960.method_60654(one.method_10558("id"))).ifPresent(type ->
                    custom.add(new class_1293(type, one.method_10550("duration"), one.method_10550("amplifier"))));
        }
        return new class_1844(potion, color, List.copyOf(custom));
    }
}
