/*
 * Client entry point: it registers renderers for two mod entities, the per-tick and rendering
 * hooks, and the bottle predicate and tint. It also adds three network receivers that copy
 * server-sent disguise and crystal state into client-side holders. Each receiver hands its update
 * to the client thread through execute before touching that shared state.
 */
package com.example.client;

import com.example.effect.KristallArt;
import com.example.effect.SchafState;
import com.example.entity.ModEntities;
import com.example.net.KristallPayload;
import com.example.net.KristallStarrePayload;
import com.example.net.SchafPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class TemplateModClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.KLON, KlonRenderer::new);
		EntityRendererRegistry.register(ModEntities.KRISTALL_STURZ, KristallSturzBild::new);

		SchafKoerper.register();
		KristallHaut.register();
		KristallKoerper.register();
		KristallHuelle.register();
		KristallUeberzug.register();
		KristallStandbild.register();

		SchrumpfGlas.register();
		TrankGlas.register();

		ClientPlayNetworking.registerGlobalReceiver(SchafPayload.TYPE, (payload, context) -> {
			context.client().execute(() ->
					SchafState.setClientDisguise(payload.verwandelt(), payload.proxyId()));
		});
		ClientPlayNetworking.registerGlobalReceiver(KristallPayload.TYPE, (payload, context) -> {
			context.client().execute(() ->
					KristallState.set(payload.entityId(), KristallArt.of(payload.art())));
		});
		ClientPlayNetworking.registerGlobalReceiver(KristallStarrePayload.TYPE, (payload, context) -> {
			// The payload carries hundredths, so a value of 50 becomes 0.5f.
			context.client().execute(() ->
					KristallState.setStarre(payload.entityId(), payload.hundert() / 100f));
		});

		// On disconnect both holders are reset, proxy id to -1, so no disguise or crystal state
		// carries over to the next connection.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			SchafState.setClientDisguise(false, -1);
			KristallState.clear();
		});
	}
}
