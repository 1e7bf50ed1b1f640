// Stand-in for Minecraft's PlayerAssociatedNetworkHandler (host): plain, only what this mod uses.
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311();  // getPlayer
    void method_14364(class_2596<?> packet);  // sendPacket
}
