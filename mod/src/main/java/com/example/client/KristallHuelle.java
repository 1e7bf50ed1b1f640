/*
 * Adds a crystal layer to every living-entity renderer whose model is not a class_591, leaving
 * those to KristallKoerper. Each frame it reads the entity's crystal kind, growth and starre from
 * KristallState, picks the matching Schliff, raises block light to at least its glow and passes
 * the scaled growth to KristallGerippe.zeichnen.
 */
package com.example.client;

import com.example.effect.KristallArt;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_765;

/**
 * Kristalle fuer alle Lebewesen ausser denen mit Spielermodell; diese bekommen
 * {@link KristallKoerper}. Gesetzt werden die Kristalle von {@code KristallGerippe}.
 */
public class KristallHuelle<T extends class_1309, M extends class_583<T>>
        extends class_3887<T, M> {

    /** Zusaetzliches Wachstum bei voller Starre. */
    private static final float STARRE_WUCHS = 0.9F;

    public KristallHuelle(class_3883<T, M> parent) {
        super(parent);
    }

    /** An Fabric gemeldet; Spielermodelle werden uebersprungen. */
    public static void register() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT
                .register((type, renderer, helper, context) -> {
                    // Player-model renderers are skipped so they do not get both this layer and
                    // KristallKoerper, which registers only for them.
                    if (renderer.method_4038() instanceof class_591) {
                        return;
                    }
                    helper.register(new KristallHuelle<>(renderer));
                });
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int packedLight, T wesen,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        if (KristallState.leer()) {
            return;
        }
        KristallArt art = KristallState.art(wesen.method_5628());
        float grown = KristallState.progress(wesen.method_5628(), partialTick);
        // Nothing is drawn without a kind, at zero or negative growth, or when method_5767 is true
        // for the entity.
        if (art == null || grown <= 0.0F || wesen.method_5767()) {
            return;
        }
        KristallKoerper.Schliff schliff =
                art == KristallArt.DIAMANT ? KristallKoerper.DIAMANT : KristallKoerper.AMETHYST;
        // Sky light is kept and only block light is lifted to the glow: with glow 13, block light
        // 4 becomes 13, while block light 15 stays 15.
        int light = class_765.method_23687(
                Math.max(class_765.method_24186(packedLight), schliff.glow()),
                class_765.method_24187(packedLight));
        float starre = KristallState.starre(wesen.method_5628(), partialTick);
        // With starre 1.0 and grown 1.0 the growth passed on is 1.0 * (1 + 0.9) = 1.9, the same
        // value KristallKoerper.ausgewachsen returns.
        KristallGerippe.zeichnen(pose, buffers, light, method_17165(),
                grown * (1.0F + STARRE_WUCHS * starre), schliff);
    }
}
