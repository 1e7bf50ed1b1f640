// Stand-in for Minecraft's SimpleParticleType (host): plain, only what this mod uses.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(String name) { super(name); }

    public class_2400 method_10295() { return this; }  // getType
}
