// Stand-in for Minecraft's WorldBorder (host): plain, only what this mod uses.
package net.minecraft;

public class class_2784 {
    private double centerX, centerZ, size = 5.9999968E7;

    public boolean method_11952(class_2338 pos) {  // contains
        double h = size / 2;
        return pos.method_10263() + 1 > centerX - h && pos.method_10263() < centerX + h && pos.method_10260() + 1 > centerZ - h && pos.method_10260() < centerZ + h;
    }
}
