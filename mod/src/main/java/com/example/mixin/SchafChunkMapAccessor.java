package com.example.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liefert die Tabelle der verfolgten Wesen aus der Chunk-Verwaltung. */
@Mixin(class_3898.class)
public interface SchafChunkMapAccessor {
    /**
     * Values are typed with a wildcard, so callers must cast them.
     */
    @Accessor("field_18242")
    Int2ObjectMap<?> templateMod$entityMap();
}
