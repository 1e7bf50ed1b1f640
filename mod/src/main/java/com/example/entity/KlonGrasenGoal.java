package com.example.entity;

import com.example.effect.SchafVerwandlung;

import net.minecraft.class_1309;
import net.minecraft.class_1345;
import net.minecraft.class_3218;

/** Grasen; eine Schaf-Tarnung spielt die Animation mit. */
public class KlonGrasenGoal extends class_1345 {

	private final KlonEntity klon;

	public KlonGrasenGoal(KlonEntity klon) {
		super(klon);
		this.klon = klon;
	}

	@Override
	public void method_6269() {
		super.method_6269();
		// Status 10 lässt die Tarnung die Grasen-Animation zeigen
		class_1309 tarnung = SchafVerwandlung.tarnung(klon);
		// The status byte goes out only from a server world and only while a disguise exists.
		if (tarnung != null && tarnung.method_37908() instanceof class_3218 srv) {
			srv.method_8421(tarnung, (byte) 10);
		}
	}
}
