// Stand-in for Fabric API's WorldRenderContext: plain records of what the mod reads, built by the host's world renderer.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;

public record WorldRenderContext(class_4587 matrixStack, class_638 world) {
    public record BlockOutlineContext(class_4588 vertexConsumer, class_1297 entity, double cameraX, double cameraY,
                                      double cameraZ, class_2338 blockPos, class_2680 blockState) {
    }
}
