// Stand-in for Fabric API's WorldRenderEvents: only BLOCK_OUTLINE; a listener returning false cancels the default outline.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    public static final Event<BlockOutline> BLOCK_OUTLINE = EventFactory.createArrayBacked(BlockOutline.class, listeners -> (world, block) -> {
        for (BlockOutline l : listeners) {
            if (!l.onBlockOutline(world, block)) return false;
        }
        return true;
    });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface BlockOutline {
        boolean onBlockOutline(WorldRenderContext worldRenderContext, WorldRenderContext.BlockOutlineContext blockOutlineContext);
    }
}
