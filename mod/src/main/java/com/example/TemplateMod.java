/*
 * Fabric mod entry point: `onInitialize` runs each `register()` hook in a fixed sequence
 * (entities, blocks, effects, potions, items, commands, then seven effect classes) and then logs a
 * greeting. `MOD_ID` names both the logger and the namespace that `id` prefixes to resource paths.
 */
package com.example;

import com.example.block.ModBlocks;
import com.example.command.ModCommands;
import com.example.effect.KristallPanzer;
import com.example.effect.KristallSonne;
import com.example.effect.KristallTod;
import com.example.effect.ModEffects;
import com.example.effect.SchafVerwandlung;
import com.example.effect.SchrumpfKoerper;
import com.example.effect.SuperTrankCrash;
import com.example.effect.TrankTraeger;
import com.example.entity.ModEntities;
import com.example.item.ModItems;
import com.example.potion.ModPotions;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateMod implements ModInitializer {
	public static final String MOD_ID = "template-mod";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
public void onInitialize() {
    ModEntities.register();
    ModBlocks.register();
    ModEffects.register();
    ModPotions.register();
    ModItems.register();
    ModCommands.register();
    SuperTrankCrash.register();
    SchafVerwandlung.register();
    KristallPanzer.register();
    KristallSonne.register();
    KristallTod.register();
	SchrumpfKoerper.register();
	TrankTraeger.register();
    LOGGER.info("Hello Fabric world!");
}

	/**
	 * Combines `MOD_ID` as namespace with the given path, so `id("statue")` yields the identifier
	 * `template-mod:statue`.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
