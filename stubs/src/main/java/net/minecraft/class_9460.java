// Stand-in for Minecraft's EquipmentHolder (host): plain, only what this mod uses.
package net.minecraft;

public interface class_9460 {
    void method_5946(class_1304 slot, float chance);  // setEquipmentDropChance
}
