// Stand-in for Minecraft's ServerCommonNetworkHandler (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_8609 {
    /** Every packet sent through this handler, in order (the stand-in has no connection to write them to). */
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    public void method_14364(class_2596<?> packet) { sentPackets.add(packet); }  // sendPacket
}
