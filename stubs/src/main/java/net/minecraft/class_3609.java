// Stand-in for Minecraft's FlowableFluid (host): plain, only what this mod uses. A still source has level 8.
package net.minecraft;

public class class_3609 extends class_3611 {
    private final boolean still;
    private final int tickRate;
    private final java.util.function.Supplier<class_2248> block;
    class_3609 other;  // the still form for the flowing one and back
    private final class_3610[] states = new class_3610[16];

    class_3609(boolean still, int tickRate, java.util.function.Supplier<class_2248> block) { this.still = still; this.tickRate = tickRate; this.block = block; }

    private class_3609 stillFluid() { return still ? this : other; }
    private class_3609 flowingFluid() { return still ? other : this; }

    /** The fluid state of the given level (1..8) and falling flag. */
    private class_3610 state(class_3609 fluid, int level, boolean falling) {
        int i = (falling ? 8 : 0) + level - 1;
        if (fluid.states[i] == null) fluid.states[i] = new class_3610(fluid, level, falling);
        return fluid.states[i];
    }

    public class_3610 method_15785() { return still ? method_15729(false) : method_15728(7, false); }  // getDefaultState
    public class_3609 method_15750() { return stillFluid(); }  // getStill
    public class_3610 method_15729(boolean falling) { return state(stillFluid(), 8, falling); }  // getStill
    public class_3610 method_15728(int level, boolean falling) { return state(flowingFluid(), Math.max(1, Math.min(8, level)), falling); }  // getFlowing
    @Override public int method_15789(class_4538 world) { return tickRate; }  // getTickRate
    @Override public boolean method_15780(class_3611 f) { return f == stillFluid() || f == flowingFluid(); }  // matchesType
    @Override protected class_2680 method_15790(class_3610 state) { return block.get().method_9564(); }  // toBlockState
}
