// Stand-in for Minecraft's Path (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_9> nodes;
    private final class_2338 target;
    private final boolean reachesTarget;
    private int index;

    public class_11(List<class_9> nodes, class_2338 target, boolean reachesTarget) {
        this.nodes = nodes;
        this.target = target;
        this.reachesTarget = reachesTarget;
    }

    public boolean isFinished() { return index >= nodes.size(); }
    public void next() { index++; }
    public class_9 current() { return nodes.get(index); }
    public int index() { return index; }
    public class_9 node(int i) { return nodes.get(i); }
    public int length() { return nodes.size(); }
    public class_2338 target() { return target; }
    public boolean reachesTarget() { return reachesTarget; }
}
