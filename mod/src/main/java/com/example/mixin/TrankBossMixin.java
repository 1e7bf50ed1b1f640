/*
 * For class_1510 and class_1528, replaces method_37222 whenever the effect's method_5579 passes
 * Milch.eigen; other effects take the normal path. It applies the effect through method_26082 and
 * calls method_58623 only if the effect is new. It then calls method_52523 and returns whether the
 * effect is now present.
 */
package com.example.mixin;

import com.example.effect.Milch;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Die Bosse nehmen die eigenen Effekte der Mod trotzdem an. */
@Mixin({class_1510.class, class_1528.class})
public abstract class TrankBossMixin {
    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
    private void templateMod$bossesDrinkOurs(class_1293 trank, class_1297 quelle, CallbackInfoReturnable<Boolean> cir) {
        if (!Milch.eigen(trank.method_5579())) return;

        class_1309 boss = (class_1309) (Object) this;
        // This is read before method_26082 runs, because afterwards the presence check can no
        // longer tell a new effect from a repeat.
        boolean neu = !boss.method_6059(trank.method_5579());
        boss.method_26082(trank, quelle);
        if (neu) trank.method_58623(boss);
        trank.method_52523(boss);
        cir.setReturnValue(boss.method_6059(trank.method_5579()));
    }
}
