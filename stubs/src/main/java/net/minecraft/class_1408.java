// Stand-in for Minecraft's EntityNavigation (host): plain, only what this mod uses.
package net.minecraft;

/**
 * Keeps one path and reuses it while it is unfinished and aims at the same target; each tick skips
 * nodes already reached or passed, then steers the move control toward the current one.
 */
public abstract class class_1408 {
    private static final int STUCK_TICKS = 100;
    protected final class_1308 entity;
    protected final class_1937 world;
    protected class_8 field_6678;  // nodeMaker
    protected class_11 currentPath;
    protected double speed;
    private final class_13 nodeNavigator;
    private int lastIndexTicks;
    private class_9 lastNode;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
        this.nodeNavigator = method_6336((int) Math.floor(entity.method_45325(class_5134.field_23717) * 16.0));
    }

    protected abstract class_13 method_6336(int range);  // createPathNodeNavigator

    public class_11 method_6348(class_2338 target, int distance) {  // findPathTo
        if (currentPath != null && !currentPath.isFinished() && target.equals(currentPath.target())) return currentPath;
        return nodeNavigator.findPath(new class_9316(world, entity), entity, target, distance);
    }

    public boolean method_6337(double x, double y, double z, double speed) {  // startMovingTo
        return method_6334(method_6348(class_2338.method_49637(x, y, z), 1), speed);
    }

    public boolean method_6335(class_1297 target, double speed) {  // startMovingTo
        return method_6334(method_6348(target.method_24515(), 1), speed);
    }

    public boolean method_6334(class_11 path, double speed) {  // startMovingAlong
        if (path == null) {
            currentPath = null;
            return false;
        }
        if (path != currentPath) {
            currentPath = path;
            lastNode = null;
        }
        this.speed = speed;
        return !method_6357();
    }

    public void method_6340() { currentPath = null; }  // stop

    public boolean method_6357() { return currentPath == null || currentPath.isFinished(); }  // isIdle

    public void method_6354(boolean canSwim) { field_6678.setCanSwim(canSwim); }  // setCanSwim

    /**
     * Follows the path: skips nodes reached (or already passed toward the next one), hands the next
     * node to the move control at the path's speed, and gives up after five seconds on one node.
     */
    public void method_6360() {  // tick
        if (method_6357()) return;
        double ex = entity.method_23317(), ey = entity.method_23318(), ez = entity.method_23321();
        float w = entity.method_17681();
        double reach = w > 0.75F ? w / 2.0 : 0.75 - w / 2.0;
        while (!currentPath.isFinished()) {
            class_9 n = currentPath.current();
            double dx = n.field_40 + 0.5 - ex, dz = n.field_38 + 0.5 - ez;
            boolean reached = dx * dx + dz * dz < reach * reach && Math.abs(n.field_39 - ey) < 1.0;
            class_9 next = currentPath.index() + 1 < currentPath.length() ? currentPath.node(currentPath.index() + 1) : null;
            boolean passed = next != null && Math.abs(n.field_39 - ey) < 1.0
                    && sq(next.field_40 + 0.5 - ex, next.field_38 + 0.5 - ez) < sq(next.field_40 - n.field_40, next.field_38 - n.field_38);
            if (!reached && !passed) break;
            currentPath.next();
        }
        if (currentPath.isFinished()) {
            currentPath = null;
            return;
        }
        class_9 n = currentPath.current();
        if (n != lastNode) {
            lastNode = n;
            lastIndexTicks = 0;
        } else if (++lastIndexTicks > STUCK_TICKS) {
            method_6340();
            return;
        }
        entity.method_5962().method_6239(n.field_40 + 0.5, n.field_39, n.field_38 + 0.5, speed);
    }

    private static double sq(double x, double z) { return x * x + z * z; }
}
