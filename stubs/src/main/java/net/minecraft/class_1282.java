// Stand-in for Minecraft's DamageSource (host): plain, only what this mod uses.
package net.minecraft;

/** One hit: its damage type entry, the direct source and the attacker behind it. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null); }

    public class_1297 method_5526() { return source; }  // getSource
    public class_1297 method_5529() { return attacker; }  // getAttacker
    public class_8110 method_48792() { return type.comp_349(); }  // getType
    public class_6880<class_8110> method_48793() { return type; }  // getTypeRegistryEntry
    public String method_5525() { return type.comp_349().comp_1242(); }  // getName
    public boolean method_48789(class_6862<class_8110> tag) { return type.method_40220(tag); }  // isIn
    public boolean method_49708(class_5321<class_8110> key) { return type.method_40225(key); }  // isOf

    /** Plain scaling rule: hits from living non-players scale with the difficulty. */
    public boolean method_5514() {  // isScaledWithDifficulty
        return attacker instanceof class_1309 && !(attacker instanceof class_1657);
    }

    @Override
    public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
