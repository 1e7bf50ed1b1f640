// Stand-in for Minecraft's DamageSources (host): plain, only what this mod uses.
package net.minecraft;

/** Makes damage sources from the damage type registry of a world. */
public class class_8109 {
    private final class_2378<class_8110> registry;

    @SuppressWarnings("unchecked")
    public class_8109(class_5455 registryManager) {
        this.registry = (class_2378<class_8110>) registryManager.method_30530(class_7924.field_42534);
    }

    public class_1282 method_48795(class_5321<class_8110> key) { return new class_1282(registry.method_40290(key)); }  // create
    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) { return new class_1282(registry.method_40290(key), attacker); }  // create
    public class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {  // create
        return new class_1282(registry.method_40290(key), source, attacker);
    }

    public class_1282 method_48818(class_1297 attacker) { return method_48796(class_8111.field_42330, attacker); }  // thorns
    public class_1282 method_48802(class_1657 attacker) { return method_48796(class_8111.field_42320, attacker); }  // playerAttack
    public class_1282 method_48812(class_1309 attacker) { return method_48796(class_8111.field_42319, attacker); }  // mobAttack
    public class_1282 method_48811(class_1665 arrow, class_1297 attacker) { return method_48797(class_8111.field_42322, arrow, attacker); }  // arrow
    public class_1282 method_48827() { return method_48795(class_8111.field_42345); }  // fall
    public class_1282 method_48830() { return method_48795(class_8111.field_42347); }  // generic
}
