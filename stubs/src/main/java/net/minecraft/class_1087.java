// Stand-in for Minecraft's BakedModel (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

public interface class_1087 {
    /** The quads on one side (null: the quads on no side). */
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);  // getQuads
}
