// Stand-in for Minecraft's ItemStack (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

/** An item, a count and the stack's data components (starting from the item's defaults). */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);  // EMPTY

    /** Lists of optional stacks: size, then per stack its count (0 = empty), item id and saved components as NBT. */
    public static final class_9139<class_9129, List<class_1799>> field_49269 = new class_9139<>() {  // OPTIONAL_LIST_PACKET_CODEC
        @Override
        public void encode(class_9129 buf, List<class_1799> stacks) {
            // Minecraft sends each stack's item as a numeric registry id and its component changes
            // in their network form; this stub writes the item id as a string and the changed
            // components as NBT.
            buf.method_10804(stacks.size());
            for (class_1799 stack : stacks) {
                if (stack.method_7960()) {
                    buf.method_10804(0);
                    continue;
                }
                buf.method_10804(stack.count);
                buf.method_10814(class_7923.field_41178.method_10221(stack.item).toString());
                buf.method_10794(stack.componentsNbt());
            }
        }

        @Override
        public List<class_1799> decode(class_9129 buf) {
            int size = buf.method_10816();
            List<class_1799> stacks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                int count = buf.method_10816();
                if (count <= 0) {
                    stacks.add(field_8037);
                    continue;
                }
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(buf.method_19772())), count);
                stack.readComponents(buf.method_10798());
                stacks.add(stack);
            }
            return stacks;
        }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = this.item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(this.item.components);
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }  // getItem
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }  // isEmpty
    public int method_7947() { return method_7960() ? 0 : count; }  // getCount
    public void method_7933(int amount) { count += amount; }  // increment
    public void method_7934(int amount) { count -= amount; }  // decrement
    public int method_7914() { return method_7960() ? 1 : item.method_7882(); }  // getMaxCount
    public boolean method_31574(class_1792 item) { return method_7909() == item; }  // isOf

    public boolean method_31573(class_6862<class_1792> tag) {  // isIn
        return !method_7960() && tag.contains(class_7923.field_41178.method_10221(item));
    }

    public class_1799 method_7972() {  // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {  // copyWithCount
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.count = count;
        return copy.method_7960() ? field_8037 : copy;
    }

    /** Takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {  // split
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {  // areItemsAndComponentsEqual
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.item == b.item && a.components.equals(b.components);
    }


    // ---- components ----

    @SuppressWarnings("unchecked")
    @Override public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }  // get

    @Override public <T> T method_57825(class_9331<? extends T> type, T fallback) {  // getOrDefault
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    @Override public boolean method_57826(class_9331<?> type) { return components.get(type) != null; }  // contains

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {  // set
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }  // remove

    public class_9304 method_58657() { return method_57825(class_9334.ENCHANTMENTS, class_9304.field_49385); }  // getEnchantments

    // ---- what the item does with the stack ----

    public class_2561 method_7964() { return method_7909().method_7864(this); }  // getName
    /** The name, then what the item adds. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {  // getTooltip
        // Minecraft's tooltip also lists enchantments, attribute modifiers and other component
        // lines; this stub shows only the name and what the item's own appendTooltip adds.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        if (!method_7960()) item.method_7851(this, context, lines, type);
        return lines;
    }

    /**
     * Minecraft first checks the glint override component, which can force the glint on or off;
     * this stub ignores that component.
     */
    public boolean method_7958() { return !method_7960() && (item.method_7886(this) || !method_58657().method_57543()); }  // hasGlint
    public class_1839 method_7976() { return method_7960() ? class_1839.field_8952 : item.method_7853(this); }  // getUseAction
    public int method_7935(class_1309 user) { return method_7960() ? 0 : item.method_7881(this, user); }  // getMaxUseTime
    public float method_7924(class_2680 state) { return method_7960() ? 1.0F : item.method_7865(this, state); }  // getMiningSpeedMultiplier

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {  // use
        return method_7960() ? class_1271.method_22430(this) : item.method_7836(world, user, hand);
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {  // finishUsing
        return method_7960() ? this : item.method_7861(this, world, user);
    }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {  // applyAttributeModifiers
        if (!method_7960()) item.attributeModifiers(slot, consumer);
    }

    public boolean method_7963() { return !method_7960() && item.maxDamage() > 0; }  // isDamageable
    public int method_7919() { return method_57825(class_9334.DAMAGE, 0); }  // getDamage

    /** Wears a damageable stack; at its maximum wear it breaks (one item is used up). */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {  // damage
        // Unlike Minecraft, this stub ignores the slot argument, applies no Unbreaking reduction
        // and sends no break status when the stack breaks.
        if (!method_7963() || amount <= 0 || entity instanceof class_1657 p && p.method_7337()) return;
        int damage = method_7919() + amount;
        if (damage >= item.maxDamage()) {
            method_57381(class_9334.DAMAGE);
            method_7934(1);
        } else {
            method_57379(class_9334.DAMAGE, damage);
        }
    }

    // ---- saving ----

    /** {id, count, components}; the stack must not be empty. */
    public class_2520 method_57358(class_7225.class_7874 registries) {  // encode
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 saved = componentsNbt();
        if (!saved.method_33133()) nbt.method_10566("components", saved);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {  // fromNbt
        if (!(nbt instanceof class_2487 c)) return Optional.empty();
        class_2960 id = class_2960.method_60654(c.method_10558("id"));
        if (!class_7923.field_41178.method_10250(id)) return Optional.empty();
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), c.method_10545("count") ? c.method_10550("count") : 1);
        stack.readComponents(c.method_10562("components"));
        return Optional.of(stack);
    }

    /** The components that differ from the item's defaults and have an NBT form ("!id" marks a removed default). */
    private class_2487 componentsNbt() {
        class_2487 nbt = new class_2487();
        for (Map.Entry<class_9331<?>, Object> e : components.entrySet()) {
            if (Objects.equals(item.components.get(e.getKey()), e.getValue())) continue;
            class_2520 value = e.getKey().write(e.getValue());
            if (value != null) nbt.method_10566(class_7923.field_49658.method_10221(e.getKey()).toString(), value);
        }
        for (class_9331<?> type : item.components.keySet()) {
            if (!components.containsKey(type)) nbt.method_10566("!" + class_7923.field_49658.method_10221(type), new class_2487());
        }
        return nbt;
    }

    private void readComponents(class_2487 nbt) {
        for (String key : nbt.method_10541()) {
            boolean removed = key.startsWith("!");
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(removed ? key.substring(1) : key));
            if (type == null) continue;
            if (removed) components.remove(type);
            else components.put(type, type.read(nbt.method_10580(key)));
        }
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
