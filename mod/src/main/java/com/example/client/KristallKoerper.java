/*
 * Draws block models as crystal buds fixed to the six limbs of player-shaped models, sized by the
 * entity's growth from KristallState. method_4199 reads kind, growth and starre, builds tint and
 * light, and calls the static zeichnen, which other renderers may also call with any class_591.
 * zeichnen walks the fixed BUDS table, moves the pose stack onto each limb part, scales by size
 * times growth and renders every quad of the block model tinted by a Schliff. Around that loop it
 * sets KristallLack's bud flag so those buffers pass straight through.
 */
package com.example.client;

import com.example.effect.KristallArt;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5819;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_765;
import net.minecraft.class_776;
import net.minecraft.class_777;

import org.joml.Quaternionf;

/**
 * Zeichnet Amethystknospen an den Gliedern eines Wesens mit Spielermodell.
 */
public class KristallKoerper<T extends class_1309>
        extends class_3887<T, class_591<T>> {

    /** Die Glieder des Modells, an denen Knospen sitzen. */
    private enum Limb {
        HEAD,
        BODY,
        RIGHT_ARM,
        LEFT_ARM,
        RIGHT_LEG,
        LEFT_LEG
    }

    /** Eine Knospe: an welchem Glied, welcher Block, wohin gesetzt und wie geneigt. */
    private record Bud(Limb limb, class_2680 crystal, float x, float y, float z,
                       float size, Quaternionf neigung) {
        /**
         * The tilt quaternion is built once per table entry; rotateZ followed by rotateX means a
         * vector is turned about X first and then about Z.
         */
        static Bud of(Limb limb, class_2680 crystal, float x, float y, float z, float size,
                      float tiltX, float tiltZ) {
            Quaternionf neigung = new Quaternionf()
                    .rotateZ((float) Math.toRadians(tiltZ))
                    .rotateX((float) Math.toRadians(tiltX));
            return new Bud(limb, crystal, x, y, z, size, neigung);
        }
    }

    /**
     * Default states of four blocks whose models serve as bud shapes; the names give the size each
     * one plays in the BUDS table.
     */
    private static final class_2680 LARGE = class_2246.field_27162.method_9564();
    private static final class_2680 MEDIUM = class_2246.field_27163.method_9564();
    private static final class_2680 SMALL = class_2246.field_27164.method_9564();
    private static final class_2680 CLUSTER = class_2246.field_27161.method_9564();

    /** Die Palette: wohin ein Kristall am Wesen gesetzt und wie er gedreht wird. */
    private static final Bud[] BUDS = {
            // Der Kopf.
            Bud.of(Limb.HEAD, MEDIUM, 0.0F, 0.48F, 0.04F, 0.34F, 14.0F, 0.0F),
            Bud.of(Limb.HEAD, SMALL, 0.22F, 0.32F, -0.02F, 0.24F, 0.0F, -72.0F),
            Bud.of(Limb.HEAD, SMALL, -0.22F, 0.32F, -0.02F, 0.24F, 0.0F, 72.0F),
            // Der Rumpf.
            Bud.of(Limb.BODY, LARGE, 0.2F, -0.05F, 0.0F, 0.46F, -8.0F, -60.0F),
            Bud.of(Limb.BODY, LARGE, -0.2F, -0.05F, 0.0F, 0.46F, -8.0F, 60.0F),
            Bud.of(Limb.BODY, CLUSTER, 0.07F, -0.22F, 0.12F, 0.5F, 62.0F, -14.0F),
            Bud.of(Limb.BODY, MEDIUM, -0.08F, -0.5F, 0.12F, 0.34F, 76.0F, 10.0F),
            Bud.of(Limb.BODY, SMALL, -0.06F, -0.34F, -0.12F, 0.28F, -58.0F, 0.0F),
            Bud.of(Limb.BODY, SMALL, 0.24F, -0.42F, 0.02F, 0.26F, 0.0F, -78.0F),
            Bud.of(Limb.BODY, SMALL, -0.24F, -0.42F, 0.02F, 0.26F, 0.0F, 78.0F),
            // Die Arme.
            Bud.of(Limb.RIGHT_ARM, MEDIUM, 0.12F, -0.18F, 0.0F, 0.28F, 0.0F, -74.0F),
            Bud.of(Limb.RIGHT_ARM, SMALL, 0.11F, -0.46F, -0.02F, 0.22F, -16.0F, -84.0F),
            Bud.of(Limb.LEFT_ARM, MEDIUM, -0.12F, -0.18F, 0.0F, 0.28F, 0.0F, 74.0F),
            Bud.of(Limb.LEFT_ARM, SMALL, -0.11F, -0.46F, -0.02F, 0.22F, -16.0F, 84.0F),
            // Die Beine.
            Bud.of(Limb.RIGHT_LEG, SMALL, 0.11F, -0.22F, 0.04F, 0.26F, 18.0F, -66.0F),
            Bud.of(Limb.LEFT_LEG, SMALL, -0.11F, -0.22F, 0.04F, 0.26F, 18.0F, 66.0F)
    };

    /** Wie ein Kristall aussieht: seine Toenung und wie hell er leuchtet. */
    record Schliff(float red, float green, float blue, int glow) {
    }

    /** Amethyst: ungetoent. */
    static final Schliff AMETHYST = new Schliff(1.0F, 1.0F, 1.0F, 10);

    /** Diamant: blau getoent und heller leuchtend. */
    static final Schliff DIAMANT = new Schliff(0.40F, 0.88F, 1.0F, 13);

    /** Zufall fuer die Modellvarianten, vor jeder Seite neu gesetzt. */
    private static final class_5819 SHAPE = class_5819.method_43047();

    /** Gleicher Seed -> gleiche Form. */
    private static final long SHAPE_SEED = 42L;

    /** Zusaetzliches Wachstum bei voller Starre. */
    private static final float STARRE_WUCHS = 0.9F;

    public KristallKoerper(class_3883<T, class_591<T>> parent) {
        super(parent);
    }

    /** An Fabric gemeldet; nur fuer Spielermodelle. */
    public static void register() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT
                .register((type, renderer, helper, context) -> {
                    if (renderer.method_4038() instanceof class_591) {
                        // The raw cast is needed because the callback offers a renderer for any
                        // entity model; the instanceof check above is what makes the class_591
                        // model type hold.
                        helper.register(new KristallKoerper<>((class_3883) renderer));
                    }
                });
        // Registered alongside the layer, so KristallState.prune runs at the end of every client
        // tick once this register is called.
        ClientTickEvents.END_CLIENT_TICK.register(client -> KristallState.prune());
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int packedLight, T wesen,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // Early exit before any per-entity lookups when KristallState reports nothing.
        if (KristallState.leer()) {
            return;
        }
        float grown = KristallState.progress(wesen.method_5628(), partialTick);
        KristallArt art = KristallState.art(wesen.method_5628());
        // Same guards as in KristallHuelle: no kind, no positive growth, or method_5767 true means
        // no buds.
        if (grown <= 0.0F || art == null || wesen.method_5767()) {
            return;
        }
        float starre = KristallState.starre(wesen.method_5628(), partialTick);
        // Example: grown 0.5 with starre 0.5 becomes 0.5 * (1 + 0.45) = 0.725.
        grown *= 1.0F + STARRE_WUCHS * starre;
        Schliff schliff = art == KristallArt.DIAMANT ? DIAMANT : AMETHYST;
        // Block light is raised to at least the Schliff glow, 10 for amethyst or 13 for diamond;
        // sky light is kept.
        int light = class_765.method_23687(
                Math.max(class_765.method_24186(packedLight), schliff.glow()),
                class_765.method_24187(packedLight));
        zeichnen(pose, buffers, light, method_17165(), grown, schliff);
    }

    /** Steckt jede Knospe auf ihr Glied und zeichnet sie. */
    static void zeichnen(class_4587 pose, class_4597 buffers, int light,
                         class_591<?> model, float grown, Schliff schliff) {
        // The block render manager supplies the baked block model for each bud state in draw.
        class_776 renderer = class_310.method_1551().method_1541();
        // Knospen laufen ungefiltert durch einen umhuellenden KristallLack.
        KristallLack.knospen(true);
        // The flag is static, so the outer finally clears it even if a bud throws; otherwise later
        // entity faces would bypass the recolouring too.
        try {
            for (Bud bud : BUDS) {
                // Each bud has its own push and pop so transforms never accumulate from one bud to
                // the next; the inner finally keeps the stack balanced on failure.
                pose.method_22903();
                try {
                    // Applies the limb part's pivot, rotation and scale, so each bud follows the
                    // animated limb.
                    limb(model, bud.limb()).method_22703(pose);
                    pose.method_22905(-1.0F, -1.0F, 1.0F); // Modell -> Spiel.
                    pose.method_46416(bud.x(), bud.y(), bud.z());
                    pose.method_22907(bud.neigung());
                    // Example: a large bud of size 0.46 at grown 1.9 is drawn at scale 0.874.
                    float size = bud.size() * grown;
                    pose.method_22905(size, size, size);
                    // Applied after scaling, in unit block space: the block moves from 0..1 to
                    // -0.5..0.5 in X and Z, centred on the offset with its base at the attachment
                    // point.
                    pose.method_46416(-0.5F, 0.0F, -0.5F);
                    draw(renderer, bud.crystal(), pose, buffers, light, schliff);
                } finally {
                    pose.method_22909();
                }
            }
        } finally {
            KristallLack.knospen(false);
        }
    }

    private static void draw(class_776 renderer, class_2680 crystal, class_4587 pose,
                             class_4597 buffers, int light, Schliff schliff) {
        // The layer is chosen from the block state rather than the entity, so one buffer serves
        // all seven quad lists of this model.
        class_1087 model = renderer.method_3349(crystal);
        class_4588 buffer = buffers.getBuffer(class_4696.method_23683(crystal, false));
        // null: die Flaechen ohne Seite.
        face(model, crystal, null, pose, buffer, light, schliff);
        // All six directional lists are drawn as well, since a bud has no neighbouring block that
        // would hide a face.
        for (class_2350 side : class_2350.values()) {
            face(model, crystal, side, pose, buffer, light, schliff);
        }
    }

    private static void face(class_1087 model, class_2680 crystal, class_2350 side, class_4587 pose,
                             class_4588 buffer, int light, Schliff schliff) {
        // Reseeding before each query makes the unsided list and every side come from the same
        // model variant; without it the random would advance and sides could mix variants.
        SHAPE.method_43052(SHAPE_SEED);
        for (class_777 quad : model.method_4707(crystal, side, SHAPE)) {
            // Each quad gets the Schliff colour at full alpha, the given light and the no-overlay
            // value.
            buffer.method_22919(pose.method_23760(), quad, schliff.red(), schliff.green(),
                    schliff.blue(), 1.0F, light, class_4608.field_21444);
        }
    }

    /** Der groesste Wachstumsfaktor, bei voller Starre. */
    static float ausgewachsen() {
        // Equals 1 + STARRE_WUCHS, the factor method_4199 reaches at growth 1.0 with starre 1.0.
        return 1.9F;
    }

    /** Das Modellteil zu einem Glied. */
    private static class_630 limb(class_591<?> model, Limb limb) {
        // The switch covers every Limb constant with no default, so a new constant will not
        // compile until it is mapped here.
        return switch (limb) {
            case HEAD -> model.field_3398;
            case BODY -> model.field_3391;
            case RIGHT_ARM -> model.field_3401;
            case LEFT_ARM -> model.field_27433;
            case RIGHT_LEG -> model.field_3392;
            case LEFT_LEG -> model.field_3397;
        };
    }
}
