/*
 * After a target goal has run its own search, goals that target players also look for the nearest
 * clone inside the same search box. The clone replaces the found target when no target was found
 * or the clone is closer. On peaceful difficulty this extra search is skipped.
 */
package com.example.mixin;

import com.example.entity.KlonEntity;

import net.minecraft.class_1267;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_4051;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mobs, die Spieler als Ziel suchen, suchen auch nach Klonen.
 * Ist der nächste Klon näher als das bisherige Ziel, wird er zum neuen Ziel.
 */
@Mixin(class_1400.class)
public abstract class KlonZielMixin {

    /**
     * The class the goal searches for. Only goals aimed at players are extended.
     */
    @Shadow
    @Final
    protected Class<? extends class_1309> field_6643;

    /**
     * The target chosen by the original search, or null if none was found. It is overwritten here
     * when a closer clone exists.
     */
    @Shadow
    protected class_1309 field_6644;

    /**
     * The goal's targeting predicate, reused so that clones are filtered by the same rules as
     * players.
     */
    @Shadow
    protected class_4051 field_6642;

    /**
     * The search box around the mob, grown by the given distance.
     */
    @Shadow
    protected abstract class_238 method_6321(double distance);

    @Inject(method = "method_18415", at = @At("TAIL"))
    private void templateMod$auchKloneSuchen(CallbackInfo ci) {
        if (this.field_6643 != class_1657.class && this.field_6643 != class_3222.class) return;

        class_1308 mob = ((KlonZielAccessor) this).templateMod$getMob();
        class_1937 welt = mob.method_37908();
        if (welt.method_8407() == class_1267.field_5801) return; // friedlich = keine Klone als Ziel

        // The search starts at the mob's eye height and uses its follow-range attribute as the box
        // distance, just like the player search.
        KlonEntity klon = welt.method_21726(KlonEntity.class, this.field_6642, mob,
                mob.method_23317(), mob.method_23320(), mob.method_23321(),
                this.method_6321(mob.method_45325(class_5134.field_23717)));
        if (klon == null) return;

        // Squared distances keep the same order as real ones. For example, a clone 3 blocks away
        // (9) beats a player 5 blocks away (25).
        if (this.field_6644 == null || mob.method_5858(klon) < mob.method_5858(this.field_6644)) {
            this.field_6644 = klon;
        }
    }
}
