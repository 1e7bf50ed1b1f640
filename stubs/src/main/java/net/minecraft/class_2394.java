// Stand-in for Minecraft's ParticleEffect (host): plain, only what this mod uses.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();  // getType
}
