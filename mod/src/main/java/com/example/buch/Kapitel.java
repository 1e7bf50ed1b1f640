/*
 * Holds one book entry: its title, icon, description and steps, with unterpunkt marking a
 * per-potion sub-entry rather than a chapter header.
 */
package com.example.buch;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public record Kapitel(class_2561 titel, class_1799 symbol, class_2561 beschreibung, List<Schritt> schritte, boolean unterpunkt) {}
