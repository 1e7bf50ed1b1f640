/*
 * While an entity is phasing, this replaces the collision adjustment of its planned movement. Only
 * the vertical part is tested against blocks and entities, and the horizontal parts pass through
 * unchanged.
 */
package com.example.mixin;

import com.example.effect.GeistState;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Geistform: Beim Durchdringen prüfen wir nur die senkrechte Bewegung auf Kollisionen.
 * So steht der Geist weiter auf dem Boden, gleitet waagerecht aber frei durch Wände.
 */
@Mixin(class_1297.class)
public abstract class GeistPhasingMixin {

    @Inject(method = "method_17835", at = @At("HEAD"), cancellable = true)
    private void templateMod$phaseThroughWalls(class_243 movement, CallbackInfoReturnable<class_243> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (!GeistState.isPhasing(self)) return;

        // Zeroing x and z means the collision test can only shorten a fall or a rise. For example,
        // movement (0.3, -0.5, 0.2) is tested as (0, -0.5, 0).
        class_243 yOnlyMovement = new class_243(0.0, movement.field_1351, 0.0);

        class_1937 level = self.method_37908();
        class_238 hitbox = self.method_5829();

        // Entity collision shapes are gathered only in the box stretched by the vertical movement,
        // matching exactly what is tested next.
        List<class_265> entityCollisions = level.method_20743(self, hitbox.method_18804(yOnlyMovement));
        class_243 resolvedY = class_1297.method_20736(self, yOnlyMovement, hitbox, level, entityCollisions);

        // Example: with the floor 0.1 below, (0.3, -0.5, 0.2) becomes (0.3, -0.1, 0.2). The ghost
        // lands on the floor yet keeps its full horizontal move through walls.
        class_243 safeMovement = new class_243(movement.field_1352, resolvedY.field_1351, movement.field_1350);

        cir.setReturnValue(safeMovement);
    }
}
