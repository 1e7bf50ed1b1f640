/*
 * Exposes setters for the limb animation's position, speed and previous speed. Other code can then
 * overwrite the walking animation state directly.
 */
package com.example.mixin;

import net.minecraft.class_8080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Setzt Stelle, Tempo und vorheriges Tempo der Gliederbewegung.
 */
@Mixin(class_8080.class)
public interface KristallSchrittAccessor {
    @Accessor("field_42111")
    void templateMod$stelle(float stelle);

    @Accessor("field_42109")
    void templateMod$tempoVorher(float tempo);

    @Accessor("field_42110")
    void templateMod$tempo(float tempo);
}
