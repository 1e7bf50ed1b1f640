// Stand-in for Minecraft's RaycastContext (host): plain, only what this mod uses.
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;
    private final class_3959.class_3960 shapeType;
    private final class_3959.class_242 fluidHandling;
    private final class_3726 context;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType; this.fluidHandling = fluidHandling;
        this.context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
    }

    public class_243 method_17750() { return start; }  // getStart
    public class_243 method_17747() { return end; }  // getEnd
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {  // getBlockShape
        return shapeType == class_3960.field_17558 ? state.method_26194(world, pos, context) : state.method_26172(world, pos, context);
    }
    /** A fluid counts as a box of its height when the handling asks for it. */
    public class_265 method_17749(class_3610 fluid, class_1922 world, class_2338 pos) {  // getFluidShape
        boolean hit = switch (fluidHandling) {
            case field_1348 -> false;
            case field_1345 -> fluid.method_15771();
            case field_1347 -> !fluid.method_15769();
            case field_36338 -> fluid.method_15772().method_15780(class_3612.field_15910);
        };
        return hit ? class_259.method_1081(0, 0, 0, 1, fluid.method_15763(world, pos), 1) : class_259.method_1073();
    }

    public static enum class_242 {  // FluidHandling
        field_1348, field_1345, field_1347, field_36338;  // NONE, SOURCE_ONLY, ANY, WATER
    }

    public static enum class_3960 {  // ShapeType
        field_17558, field_17559, field_17560, field_36337;  // COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
    }
}
