package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Auf dem Client ist die eigene Verkleidung nicht anvisierbar. */
@Mixin(class_1309.class)
public abstract class SchafPickMixin {
    @Inject(method = "method_5863", at = @At("HEAD"), cancellable = true)
    private void templateMod$lookThroughOwnDisguise(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Nur ich selbst sehe durch die eigene Verkleidung hindurch;
        // jede andere Gestalt bleibt ein Ziel wie sonst.
        if (self.method_37908().field_9236 && SchafState.isClientDisguised()) {
            // Entities are compared by id with the local proxy, so other players' disguises stay
            // targetable. On a server level this branch never applies.
            if (self.method_5628() == SchafState.clientProxyId()) {
                cir.setReturnValue(false);
            }
        }
    }
}
