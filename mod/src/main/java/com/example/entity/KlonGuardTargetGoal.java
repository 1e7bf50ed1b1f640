/*
 * Chooses a target for a guardian clone from its owning player's recent fights. The avengeOwner
 * flag selects whether it takes the one who hit the owner or the one the owner hit. Each fight
 * event is identified by a player timestamp, and start records it so the same event is not
 * targeted twice.
 */
package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1405;
import net.minecraft.class_1657;
import net.minecraft.class_4051;

/**
 * Wehrt für seinen Besitzer ab: wo dieser schlägt oder geschlagen wird.
 */
public class KlonGuardTargetGoal extends class_1405 {

	private final KlonEntity klon;
	private final boolean avengeOwner;
	private class_1309 candidate;
	/**
	 * Timestamp of the owner's last fight event already acted on; it starts at zero.
	 */
	private int handledTimestamp;

	public KlonGuardTargetGoal(KlonEntity klon, boolean avengeOwner) {
		super(klon, false);
		this.klon = klon;
		this.avengeOwner = avengeOwner;
		// Claims only the target control, so movement and look goals keep running alongside.
		method_6265(EnumSet.of(class_1352.class_4134.field_18408));
	}

	@Override
	public boolean method_6264() {
		if (!klon.isGuardian()) return false;
		class_1657 player = klon.getOwnerPlayer();
		if (player == null) return false;

		candidate = avengeOwner ? player.method_6065() : player.method_6052();
		int timestamp = avengeOwner ? player.method_6117() : player.method_6083();
		// An unchanged timestamp means no new fight event since the last start.
		if (timestamp == handledTimestamp) return false;
		// Never turns on the owner or on the clone itself.
		if (candidate == player || candidate == klon) return false;

		return method_6328(candidate, class_4051.field_18092);
	}

	@Override
	public void method_6269() {
		this.field_6660.method_5980(candidate);
		class_1657 player = klon.getOwnerPlayer();
		if (player != null) {
			handledTimestamp = avengeOwner ? player.method_6117() : player.method_6083();
		}
		super.method_6269();
	}
}
