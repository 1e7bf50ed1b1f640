package com.example.client;

import com.example.effect.SchafState;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Clientseitiger Nachzieher des Schaf-Effekts.
 *
 * <p>Solange der eigene Spieler verwandelt ist, übernimmt der Stellvertreter in jedem Client-Tick
 * Position, Blickrichtung, Körperwinkel und Gliederbewegung des Spielers.
 */
public final class SchafKoerper {

	private SchafKoerper() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(SchafKoerper::tick);
	}

	private static void tick(class_310 client) {
		if (!SchafState.isClientDisguised()) {
			return;
		}
		class_746 player = client.field_1724;
		class_638 world = client.field_1687;
		if (player == null || world == null) {
			return;
		}

		// The proxy may not yet exist on the client; the tick is then skipped.
		class_1297 proxy = world.method_8469(SchafState.clientProxyId());
		// If the ID points to the player, the player would be copied onto itself.
		if (proxy == null || proxy == player) {
			return;
		}

		// Runs at the end of every client tick, so the proxy lags the player by at most that tick.
		proxy.method_5814(player.method_23317(), player.method_23318(), player.method_23321());

		// Auch die vorigen Positionen übernehmen, damit zwischen den Ticks nichts springt.
		proxy.field_6014 = player.field_6014;
		proxy.field_6036 = player.field_6036;
		proxy.field_5969 = player.field_5969;
		proxy.field_6038 = player.field_6038;
		proxy.field_5971 = player.field_5971;
		proxy.field_5989 = player.field_5989;

		// Blickrichtung samt Vorwerten
		proxy.method_36456(player.method_36454());
		proxy.field_5982 = player.field_5982;
		proxy.method_36457(player.method_36455());
		proxy.field_6004 = player.field_6004;

		// Only living entities have body and head angles and limb movement to copy.
		if (proxy instanceof class_1309 living) {
			// Körper- und Kopfwinkel sowie die Beinbewegung mitziehen
			living.field_6283 = player.field_6283;
			living.field_6220 = player.field_6220;
			living.field_6241 = player.field_6241;
			living.field_6259 = player.field_6259;

			living.field_42108.method_48567(player.field_42108.method_48566());
		}
	}
}
