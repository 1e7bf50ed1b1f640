// Stand-in for Minecraft's CustomPayload (host): plain, only what this mod uses.
package net.minecraft;

/** A mod's own packet content, named by its id. */
public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();  // getId

    /** The id of a payload type. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {  // Id(id)
    }
}
