// Stand-in for Minecraft's PathNodeType (host): plain, only what this mod uses.
package net.minecraft;

/** Node kinds with their default pathfinding penalty (negative: not walkable). */
public enum class_7 {
    field_22(-1F),  // BLOCKED
    field_7(0F),    // OPEN
    field_12(0F),   // WALKABLE
    field_18(8F),   // WATER
    field_23(-1F);  // DOOR_WOOD_CLOSED

    public final float defaultPenalty;

    class_7(float defaultPenalty) { this.defaultPenalty = defaultPenalty; }
}
