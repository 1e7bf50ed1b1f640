// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (host): plain, only what this mod uses.
package net.minecraft;

/** A block entity's data for the client. */
public record class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 blockEntity) {  // create
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(),
                blockEntity.method_16887(blockEntity.method_10997() == null ? class_5455.host() : blockEntity.method_10997().method_30349()));
    }
}
