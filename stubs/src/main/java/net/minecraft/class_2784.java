// Stand-in for Minecraft's WorldBorder (host): plain, only what this mod uses.
package net.minecraft;

public class class_2784 {
    private double centerX, centerZ, size = 5.9999968E7;

    public double method_11964() { return centerX; }  // getCenterX
    public double method_11980() { return centerZ; }  // getCenterZ
    public double method_11965() { return size; }  // getSize
    public void method_11978(double x, double z) { centerX = x; centerZ = z; }  // setCenter
    public void method_11969(double size) { this.size = size; }  // setSize
    public boolean method_11952(class_2338 pos) {  // contains
        double h = size / 2;
        return pos.method_10263() + 1 > centerX - h && pos.method_10263() < centerX + h && pos.method_10260() + 1 > centerZ - h && pos.method_10260() < centerZ + h;
    }
}
