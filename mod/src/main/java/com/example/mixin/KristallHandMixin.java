/*
 * After a held item has been rendered, this passes the entity, the stack, the display context, the
 * left-hand flag and the pose, buffer and light to KristallHand.gegenstand, which paints the
 * crystal over the item.
 */
package com.example.mixin;

import com.example.client.KristallHand;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Malt den Kristall über die Gegenstände, die ein Wesen hält. */
@Mixin(class_759.class)
public abstract class KristallHandMixin {

    @Inject(method = "method_3233", at = @At("TAIL"))
    private void templateMod$crystalOverTheItem(class_1309 wesen, class_1799 stueck,
                                                class_811 sicht, boolean links,
                                                class_4587 pose, class_4597 buffer,
                                                int licht, CallbackInfo ci) {
        // No check happens here. It is called for every held-item render, so any filtering is left
        // to KristallHand.gegenstand.
        KristallHand.gegenstand(wesen, stueck, sicht, links, pose, buffer, licht);
    }
}
