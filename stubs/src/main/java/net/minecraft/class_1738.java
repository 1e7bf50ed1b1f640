// Stand-in for Minecraft's ArmorItem (host): plain, only what the host needs to dress entities.
package net.minecraft;

/** Armour worn in one slot: armour points and toughness in that slot. */
public class class_1738 extends class_1792 implements class_5151 {
    private final class_1304 slot;
    private final double armor;
    private final double toughness;

    public class_1738(class_1304 slot, double armor, double toughness, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.armor = armor;
        this.toughness = toughness;
    }

    @Override public class_1304 method_7685() { return slot; }  // getSlotType

    @Override
    public void attributeModifiers(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (slot != this.slot) return;
        class_2960 id = class_2960.method_60656("armor." + slot.name());
        consumer.accept(class_5134.field_23724, new class_1322(id, armor, class_1322.class_1323.field_6328));
        if (toughness > 0) consumer.accept(class_5134.field_23725, new class_1322(id, toughness, class_1322.class_1323.field_6328));
    }
}
