// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload into a netty-backed buffer, decodes it and hands it to the client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Only the player the (single) client plays as has a client that receives. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return PayloadTypeRegistry.playS2C().get(id) != null && ClientPlayNetworking.hasGlobalReceiver(id)
                && ClientPlayNetworking.isClientOf(player);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9139<? super class_9129, class_8710> codec = codecOf(payload);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered for S2C");
        }
        if (!ClientPlayNetworking.isClientOf(player)) return;
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        try {
            codec.encode(buf, payload);
            ClientPlayNetworking.receive(codec.decode(buf));
        } finally {
            buf.release();
        }
    }

    @SuppressWarnings("unchecked")
    private static class_9139<? super class_9129, class_8710> codecOf(class_8710 payload) {
        return PayloadTypeRegistry.playS2C().get((class_8710.class_9154<class_8710>) payload.method_56479());
    }
}
