// Stand-in for Minecraft's PathNodeMaker (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

public abstract class class_8 {
    protected class_9316 field_49416;  // context
    protected class_1308 entity;
    protected boolean canEnterOpenDoors, canOpenDoors, canSwim;

    public void init(class_9316 context, class_1308 entity) {
        this.field_49416 = context;
        this.entity = entity;
    }

    public void clear() {
        field_49416 = null;
        entity = null;
    }

    public void method_15(boolean canEnterOpenDoors) { this.canEnterOpenDoors = canEnterOpenDoors; }  // setCanEnterOpenDoors
    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
    public void setCanSwim(boolean canSwim) { this.canSwim = canSwim; }
    public boolean method_22() { return canSwim; }  // canSwim

    /** The node the entity stands in. */
    public abstract class_9 start();

    /** Nodes the entity can step to from {@code node}. */
    public abstract List<class_9> successors(class_9 node);
}
