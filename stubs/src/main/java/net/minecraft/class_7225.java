// Stand-in for Minecraft's RegistryWrapper (host): plain, only what this mod uses.
package net.minecraft;

public interface class_7225<T> {
    public static interface class_7874 {
    }
}
