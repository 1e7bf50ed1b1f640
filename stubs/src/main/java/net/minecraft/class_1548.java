// Stand-in for Minecraft's CreeperEntity (host): plain, only what this mod uses.
package net.minecraft;

public class class_1548 extends class_1588 {
    private int fuseSpeed = -1;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    /** -1 while idle, 1 while the fuse burns. */
    public int method_7007() { return fuseSpeed; }  // getFuseSpeed
    public void method_7005(int fuseSpeed) { this.fuseSpeed = fuseSpeed; }  // setFuseSpeed
}
