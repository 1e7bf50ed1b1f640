package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_8043;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Die Verkleidung nimmt selbst keinen Schaden: passende Treffer gehen an ihren Träger, alle anderen prallen ab. */
@Mixin(class_1309.class)
public abstract class SchafProxyDamageMixin {
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void templateMod$passHitToOwner(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().field_9236) {
            return; // auf dem Client entscheidet der Server über den Schaden
        }

        class_1309 owner = SchafState.ownerOf(self);
        if (owner == null) {
            return; // keine Verkleidung: gewöhnlicher Schaden
        }

        // Weitergereicht wird nur, was nicht vom Träger selbst kommt und
        // entweder gezielt trifft oder ohne Verursacher hineinläuft.
        if (source.method_5529() != owner
                && source.method_5526() != owner
                && (templateMod$isAimedAt(source)
                        || templateMod$isWalkedInto(source, owner))) {
            // The attacker is passed to the disguise only while the owner does not walk itself,
            // and only for a living source entity.
            if (source.method_5529() instanceof class_1309 angreifer
                    && !SchafState.walksItself(owner)) {
                self.method_6015(angreifer);
            }

            // The owner's own damage handling decides. Its result is what the caller sees, so a
            // hit the owner resists also fails on the disguise.
            boolean hurt = owner.method_5643(source, amount);

            // Feedback only follows a real hit, and only on a class_3218 level.
            if (hurt && self.method_37908() instanceof class_3218 level) {
                // Trefferanimation und Geräusch am Schaf.
                level.method_14178().method_18751(self, new class_8043(self));
                self.method_5783(class_3417.field_14730, 1.0F, self.method_6017());
            }
            // A forwarded hit reports the owner's result, never true unconditionally.
            cir.setReturnValue(hurt);
        } else {
            // Alles andere prallt an der Verkleidung ab.
            cir.setReturnValue(false);
        }
    }

    /** Trifft der Schaden die Verkleidung gezielt? */
    private static boolean templateMod$isAimedAt(class_1282 source) {
        // This tag overrides everything below it. Such a source is never aimed, even if it carries
        // the second tag or a living direct entity.
        if (source.method_48789(class_8103.field_42249)) {
            return false;
        }
        return source.method_48789(class_8103.field_42247)
                || source.method_5526() instanceof class_1309;
    }

    /**
     * Ist der Schaden ohne Verursacher entstanden und von einer Art, die an den
     * Träger gehen soll? Gilt nicht, solange der Träger selbst läuft.
     */
    private static boolean templateMod$isWalkedInto(class_1282 source, class_1309 owner) {
        // Each early false keeps one kind of damage on the disguise, where it bounces off. Only
        // damage that passes every check reaches the owner.
        if (SchafState.walksItself(owner)) return false;
        if (source.method_5529() != null) return false;
        if (source.method_5526() != null) return false;
        if (source.method_48789(class_8103.field_42249)) {
            return false;
        }
        if (source.method_48789(class_8103.field_42251)) {
            return false;
        }
        if (source.method_49708(class_8111.field_42340)
                || source.method_49708(class_8111.field_42335)
                || source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42338)) {
            return false;
        }
        if (source.method_48789(class_8103.field_42242)) {
            return false;
        }
        return true;
    }
}
