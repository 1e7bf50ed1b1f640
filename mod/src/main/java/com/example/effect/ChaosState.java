package com.example.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * Ob ein Wesen unter dem Chaos-Effekt steht.
 */
public final class ChaosState {

	private ChaosState() {
	}

	/**
	 * This is false for any entity that is not living.
	 */
	public static boolean isOutOfControl(class_1297 entity) {
		return entity instanceof class_1309 livingEntity
				&& livingEntity.method_6059(ModEffects.CHAOS);
	}
}
