// Stand-in for Minecraft's FluidState (host): plain, only what this mod uses.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;
    private final int level;
    private final boolean falling;

    class_3610(class_3611 fluid, int level, boolean falling) { this.fluid = fluid; this.level = level; this.falling = falling; }

    public class_3611 method_15772() { return fluid; }  // getFluid
    public boolean method_15769() { return level == 0; }  // isEmpty
    public boolean method_15771() { return level == 8 && fluid instanceof class_3609 f && f.method_15750() == f; }  // isStill
    public boolean method_15767(class_6862<class_3611> tag) { return fluid.tags.contains(tag); }  // isIn
    public float method_20785() { return level / 9.0F; }  // getHeight
    /** Full height when the same fluid sits above, else the level's height. */
    public float method_15763(class_1922 world, class_2338 pos) {  // getHeight
        return fluid.method_15780(world.method_8316(pos.method_10084()).method_15772()) ? 1.0F : method_20785();
    }
    public class_2680 method_15759() { return fluid.method_15790(this); }  // getBlockState
    @Override public String toString() { return fluid + "[level=" + level + (falling ? ", falling" : "") + "]"; }
}
