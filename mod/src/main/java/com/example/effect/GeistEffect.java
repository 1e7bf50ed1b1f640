package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * Geist — ein Effekt ohne eigene Wirkung; abgefragt wird er über {@link GeistState}.
 */
public class GeistEffect extends class_1291 {

	/**
	 * This effect has no behaviour of its own. Only its presence counts, and GeistState checks for
	 * it.
	 */
	protected GeistEffect(class_4081 category, int color) {
		super(category, color);
	}
}
