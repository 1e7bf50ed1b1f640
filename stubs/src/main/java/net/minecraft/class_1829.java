// Stand-in for Minecraft's SwordItem (host): plain, only what this mod uses.
package net.minecraft;

/** A sword: in the main hand it adds 3 + the material's attack damage and -2.4 attack speed (1.6 hits a second). */
public class class_1829 extends class_1831 {
    private static final class_2960 DAMAGE_ID = class_2960.method_60656("base_attack_damage");
    private static final class_2960 SPEED_ID = class_2960.method_60656("base_attack_speed");

    public class_1829(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }

    @Override
    public void attributeModifiers(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (slot == class_1304.field_6173) {
            consumer.accept(class_5134.field_23721, new class_1322(DAMAGE_ID, 3.0 + method_8022().method_8028(), class_1322.class_1323.field_6328));
            consumer.accept(class_5134.field_23723, new class_1322(SPEED_ID, -2.4, class_1322.class_1323.field_6328));
        }
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {  // postHit
        return true;
    }

    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {  // postDamageEntity
        stack.method_7970(1, attacker, class_1304.field_6173);
    }
}
