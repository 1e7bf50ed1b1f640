// Stand-in for Minecraft's HitResult (host): plain, only what this mod uses.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329;  // pos

    protected class_239(class_243 pos) { field_1329 = pos; }

    public abstract class_239.class_240 method_17783();  // getType
    public class_243 method_17784() { return field_1329; }  // getPos

    public static enum class_240 {  // Type
        field_1333, field_1332, field_1331;  // MISS, BLOCK, ENTITY
    }
}
