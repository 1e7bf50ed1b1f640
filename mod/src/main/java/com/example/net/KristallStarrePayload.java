/*
 * Sends an entity id and the int hundert from server to client as one custom payload. It is built
 * like the crystal-armour payload, but both components use the same field codec here. CODEC
 * handles entityId first and then hundert, so both sides must agree on that order.
 */
package com.example.net;

import com.example.TemplateMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: Entity-ID und Wert der Kristall-Starre. */
public record KristallStarrePayload(int entityId, int hundert) implements class_8710 {
    public static final class_8710.class_9154<KristallStarrePayload> TYPE = new class_8710.class_9154<>(TemplateMod.id("kristall_starre"));
    public static final class_9139<class_9129, KristallStarrePayload> CODEC =
            class_9139.method_56435(class_9135.field_48550, KristallStarrePayload::entityId,
                    class_9135.field_48550, KristallStarrePayload::hundert,
                    KristallStarrePayload::new);

    public static void register() {
        // The payload must be registered for play-phase server-to-client use before the server
        // sends it.
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
