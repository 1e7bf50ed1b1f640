// Stand-in for Minecraft's LandPathNodeMaker (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Walking nodes: free space for the body, ground (or water) under the feet, steps and short falls. */
public class class_14 extends class_8 {
    private static final int[][] SIDES = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
    private static final int MAX_FALL = 3;

    @Override
    public class_9 start() {
        int x = (int) Math.floor(entity.method_23317()), y = (int) Math.floor(entity.method_23318()), z = (int) Math.floor(entity.method_23321());
        if (canSwim) while (typeAt(world(), entity, x, y + 1, z) == class_7.field_18) y++;
        return node(x, y, z, typeAt(world(), entity, x, y, z));
    }

    @Override
    public List<class_9> successors(class_9 node) {
        int step = entity.method_5944(typeAt(world(), entity, node.field_40, node.field_39 + 1, node.field_38)) >= 0
                ? Math.max(1, (int) Math.floor(entity.method_49476())) : 0;
        double feet = method_37003(new class_2338(node.field_40, node.field_39, node.field_38));
        List<class_9> out = new ArrayList<>();
        for (int[] s : SIDES) {
            class_9 n = method_62(node.field_40 + s[0], node.field_39, node.field_38 + s[1], step, feet, null, node.type);
            if (n != null) out.add(n);
        }
        return out;
    }

    /** Half way up the water for a swimmer, else the top of what the block below offers to stand on. */
    protected double method_37003(class_2338 pos) {  // getFeetY
        class_1922 world = world();
        if (canSwim && world.method_8316(pos).method_15767(class_3486.field_15517)) return pos.method_10264() + 0.5;
        class_2338 down = new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
        class_265 shape = world.method_8320(down).method_26220(world, down);
        return down.method_10264() + (shape.method_1110() ? 0 : shape.method_1105(class_2350.class_2351.field_11052));
    }

    /**
     * The node at x,y,z, or a step up (at most {@code maxYStep} blocks, feet rising no more than
     * max(1.125, step height) over {@code lastFeetY}), or where a fall of up to three blocks lands.
     * The direction is not used by this plain node maker.
     */
    protected class_9 method_62(int x, int y, int z, int maxYStep, double lastFeetY, class_2350 direction, class_7 nodeType) {  // getPathNode
        class_7 type = typeAt(world(), entity, x, y, z);
        if (type == class_7.field_12 || type == class_7.field_18) {
            if (entity.method_5944(type) < 0) return null;
            double feet = method_37003(new class_2338(x, y, z));
            return feet - lastFeetY > Math.max(1.125, entity.method_49476()) ? null : node(x, y, z, type);
        }
        if (type == class_7.field_22) return maxYStep > 0 ? method_62(x, y + 1, z, maxYStep - 1, lastFeetY, direction, nodeType) : null;
        for (int down = y - 1; down >= y - MAX_FALL; down--) {
            class_7 below = typeAt(world(), entity, x, down, z);
            if (below == class_7.field_22) return null;
            if (below != class_7.field_7) return entity.method_5944(below) < 0 ? null : node(x, down, z, below);
        }
        return null;
    }

    private class_9 node(int x, int y, int z, class_7 type) {
        class_9 n = new class_9(x, y, z);
        n.type = type;
        n.penalty = Math.max(0F, entity.method_5944(type));
        return n;
    }

    private class_1922 world() { return field_49416.method_57621(); }

    /** Blocked (solid or lava where the body would be), water, walkable (ground below) or open air. */
    public static class_7 typeAt(class_1922 world, class_1308 mob, int x, int y, int z) {
        int height = Math.max(1, (int) Math.ceil(mob.method_17682()));
        for (int i = 0; i < height; i++) {
            class_2338 p = new class_2338(x, y + i, z);
            if (!world.method_8320(p).method_26220(world, p).method_1110() || world.method_8316(p).method_15767(class_3486.field_15518)) return class_7.field_22;
        }
        class_2338 p = new class_2338(x, y, z);
        if (world.method_8316(p).method_15767(class_3486.field_15517)) return class_7.field_18;
        class_2338 down = new class_2338(x, y - 1, z);
        return world.method_8320(down).method_26220(world, down).method_1110() ? class_7.field_7 : class_7.field_12;
    }
}
