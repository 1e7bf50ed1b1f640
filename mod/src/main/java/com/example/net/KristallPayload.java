/*
 * Sends an entity id and an art value from server to client as one custom payload. CODEC writes
 * and reads the two components in declaration order, entityId first and then art, and uses a
 * different field codec for art than for entityId.
 */
package com.example.net;

import com.example.TemplateMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: Entity-ID und Art eines Kristallpanzers. */
public record KristallPayload(int entityId, int art) implements class_8710 {
    public static final class_8710.class_9154<KristallPayload> TYPE = new class_8710.class_9154<>(TemplateMod.id("kristall_panzer"));
    public static final class_9139<class_9129, KristallPayload> CODEC =
            class_9139.method_56435(class_9135.field_48550, KristallPayload::entityId,
                    class_9135.field_49675, KristallPayload::art,
                    KristallPayload::new);

    public static void register() {
        // Adds TYPE and CODEC to the play-phase server-to-client registry; this must happen before
        // any such payload is sent.
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returning the shared TYPE ties each instance to the codec registered for it.
        return TYPE;
    }
}
