// Stand-in for Minecraft's ParticleType (host): plain, only what this mod uses.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) { this.name = name; }

    @Override public String toString() { return "minecraft:" + name; }
}
