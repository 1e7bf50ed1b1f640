/*
 * Tells the client whether the player is transformed and gives the id of the proxy entity, as one
 * server-to-client payload. CODEC encodes verwandelt with a boolean-typed field codec and then
 * proxyId with the codec the other payloads use for entity ids.
 */
package com.example.net;

import com.example.TemplateMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: Verwandlungsstatus des Spielers und ID seines Schaf-Proxys. */
public record SchafPayload(boolean verwandelt, int proxyId) implements class_8710 {
    public static final class_8710.class_9154<SchafPayload> TYPE = new class_8710.class_9154<>(TemplateMod.id("schaf_verwandlung"));
    public static final class_9139<class_9129, SchafPayload> CODEC =
            class_9139.method_56435(class_9135.field_48547, SchafPayload::verwandelt,
                    class_9135.field_48550, SchafPayload::proxyId,
                    SchafPayload::new);

    public static void register() {
        // The payload must be registered before the first transformation update is sent.
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returning TYPE links the payload to its registered codec.
        return TYPE;
    }
}
