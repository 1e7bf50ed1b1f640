package com.example.client;

import com.example.TemplateMod;
import com.example.effect.KristallArt;
import com.example.mixin.KristallSchichtenAccessor;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_765;

/**
 * Zeichnet über ein Wesen, das eine Kristallgestalt trägt, eine
 * Kristallhaut und läßt dessen übrige Schichten in der Kristallfarbe
 * nachziehen.
 */
public class KristallUeberzug<T extends class_1309, M extends class_583<T>>
        extends class_3887<T, M> {

    /** Rückt den Überzug im Sichtraum minimal zur Kamera hin. */
    private static final float VORNE = 0.9995F;

    /**
     * Kept so the renderer's layer list can be reached through the accessor.
     */
    private final class_3883<T, M> eltern;

    public KristallUeberzug(class_3883<T, M> parent) {
        super(parent);
        this.eltern = parent;
    }

    public static void register() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (type, renderer, helper, context) ->
                        helper.register(new KristallUeberzug<>(renderer)));
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int packedLight,
                       T wesen, float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // Cheap exit while no entity wears a shape or stands as a statue.
        if (KristallState.leer()) {
            return;
        }
        // Standbilder werden hier übergangen.
        if (KristallState.istStandbild(wesen.method_5628())) {
            return;
        }
        KristallArt art = KristallState.art(wesen.method_5628());
        // Invisible entities get no overlay.
        if (art == null || wesen.method_5767()) {
            return;
        }

        float deckung = KristallFarbe.deckung(
                KristallState.starre(wesen.method_5628(), partialTick));
        // If the current rigidity gives no coverage, there is nothing to draw.
        if (deckung <= 0.0F) {
            return;
        }

        KristallKoerper.Schliff schliff = art == KristallArt.DIAMANT
                ? KristallKoerper.DIAMANT
                : KristallKoerper.AMETHYST;
        // Blocklicht mindestens so hell, wie der Schliff selbst leuchtet.
        int light = class_765.method_23687(
                Math.max(class_765.method_24186(packedLight),
                        schliff.glow()),
                class_765.method_24187(packedLight));
        int farbe = KristallFarbe.farbe(schliff, deckung);

        // Bisher Gepuffertes zuerst zeichnen.
        if (KristallFarbe.roh(buffers) instanceof class_4597.class_4598 sofort) {
            sofort.method_22993();
        }
        class_4587 eigen = vorn(pose);

        // Kristallhaut über das Grundmodell, sofern es für die Textur eine gibt.
        class_1921 stein = KristallHaut.stein(method_23194(wesen));
        // Textures without a crystal layer skip the skin, but the other layers are still redrawn.
        if (stein != null) {
            method_17165().method_2828(eigen, buffers.getBuffer(stein),
                    light, class_4608.field_21444, farbe);
        }

        // The other layers are redrawn through a wrapper that carries the crystal colour and
        // light, on the same slightly nearer pose.
        nachziehen(eigen, new KristallLack(buffers, farbe, light, null), light,
                wesen, limbSwing, limbSwingAmount, partialTick, ageInTicks,
                netHeadYaw, headPitch);
    }

    /** Kopie der Stellung, im Sichtraum um {@link #VORNE} verkleinert; die Normalen bleiben. */
    private class_4587 vorn(class_4587 pose) {
        class_4587 eigen = new class_4587();
        // Scaling in view space pulls every point toward the camera. Example: a point 10 blocks
        // away moves 0.005 blocks nearer.
        eigen.method_23760().method_23761().set(pose.method_23760().method_23761())
                .scaleLocal(VORNE, VORNE, VORNE);
        // A uniform scale leaves directions unchanged, so the normal matrix is copied as it is.
        eigen.method_23760().method_23762().set(pose.method_23760().method_23762());
        return eigen;
    }

    /** Zeichnet die übrigen Schichten desselben Wesens noch einmal in den Kristalllack. */
    private void nachziehen(class_4587 eigen, KristallLack lack, int light,
                            T wesen, float limbSwing, float limbSwingAmount,
                            float partialTick, float ageInTicks,
                            float netHeadYaw, float headPitch) {
        for (class_3887<?, ?> schicht : schichten()) {
            if (uebergehen(schicht)) {
                continue;
            }
            // Eine fehlschlagende Schicht darf den Überzug nicht abbrechen.
            try {
                ((class_3887) schicht).method_4199(eigen, lack, light,
                        wesen, limbSwing, limbSwingAmount, partialTick,
                        ageInTicks, netHeadYaw, headPitch);
            } catch (RuntimeException gescheitert) {
                // The log names the failing layer's class, and the loop goes on with the next
                // layer.
                TemplateMod.LOGGER.warn(
                        "Kristallschicht {} konnte nicht gezeichnet werden",
                        schicht.getClass().getSimpleName(), gescheitert);
            }
        }
    }

    /** Die Schichten des Renderers, sofern der Accessor sie offenlegt. */
    private List<class_3887<?, ?>> schichten() {
        // Renderers without the accessor yield no layers, so only the skin is drawn.
        return eltern instanceof KristallSchichtenAccessor zugriff
                ? zugriff.templateMod$schichten()
                : List.of();
    }

    /** Eigene Kristallschichten und körperfremde Schichten werden nicht nachgezogen. */
    private static boolean uebergehen(class_3887<?, ?> schicht) {
        // This overlay is itself in the layer list, so redrawing it would recurse without end. The
        // other crystal layers are skipped as well.
        return schicht instanceof KristallUeberzug
                || schicht instanceof KristallHuelle
                || schicht instanceof KristallKoerper
                || KristallFarbe.koerperfremd(schicht);
    }
}
