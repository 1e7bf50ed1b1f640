/*
 * Applies to the nested class class_3898$class_3208 and implements SchafTracker on it. Code
 * holding that interface can then call the shadowed method_18729 with a list of class_3222
 * players.
 */
package com.example.mixin;

import com.example.effect.SchafTracker;

import java.util.List;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Macht die Beobachter-Aktualisierung der verfolgten Entität über SchafTracker aufrufbar. */
@Mixin(targets = "net/minecraft/class_3898$class_3208")
public abstract class SchafTrackingMixin implements SchafTracker {
    @Shadow
    public abstract void method_18729(List<class_3222> players);

    @Override
    public void templateMod$refreshTracking(List<class_3222> players) {
        this.method_18729(players);
    }
}
