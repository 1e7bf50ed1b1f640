/*
 * Draws a clone entity with one of two models, built with a false and a true flag, and picks
 * between them on every frame from the skin found for the entity's owner. Each render first swaps
 * field_4737 to the chosen model and writes the sneak flag and both arm poses into it, then lets
 * the parent draw. The skin is looked up from the owner UUID, the player-list entry, or a fixed
 * UUID. The other overrides add a sneak offset, a swim tilt, a growth scale while splitting, and a
 * narrower label rule.
 */
package com.example.client;

import com.example.entity.KlonEntity;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_156;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4506;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_973;
import net.minecraft.class_976;
import net.minecraft.class_979;
import net.minecraft.class_989;
import net.minecraft.class_998;

/**
 * Rendert den Klon wie den Spieler, den er kopiert hat: selbe Haltung, selbes Skelett, selbe
 * Skin-Ebenen. Das Modell wird wie beim Spieler nach der Breiten-Einstellung des Skins gewählt.
 */
public class KlonRenderer extends class_922<KlonEntity, class_591<KlonEntity>> {

    /** Wie beim Spieler. */
    private static final float PLAYER_MODEL_SCALE = 15.0F / 16.0F;

    /**
     * Returned by method_23169 while sneaking, which lowers the render position by 0.125.
     */
    private static final class_243 DUCKEN = new class_243(0.0, -0.125, 0.0);

    /**
     * Both models live for the whole life of the renderer. field_4737 points at one of them per
     * frame, so the two must not be rebuilt between frames.
     */
    private final class_591<KlonEntity> wideModel;
    private final class_591<KlonEntity> slimModel;

    public KlonRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        // The model handed to super becomes the wide model, so field_4737 starts out holding it.
        this.wideModel = this.field_4737;
        this.slimModel = new class_591<>(context.method_32167(class_5602.field_27581), true);
        this.wideModel.method_2805(true);
        this.slimModel.method_2805(true);
        this.method_4046(new class_970<>(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_48481()));
        this.method_4046(new class_989(this, context.method_43338()));
        this.method_4046(new class_979(this, context.method_32170()));
        this.method_4046(new class_976(this, context.method_32170(), context.method_43338()));
        this.method_4046(new class_973<>(context, this));
        this.method_4046(new class_4506(this));
        this.method_4046(new class_998<>(this, context.method_32170()));
    }

    @Override
    public void method_4054(KlonEntity klon, float yaw, float partialTick, class_4587 poses,
                            class_4597 buffers, int light) {
        // The model is chosen before super runs, because the parent draws whatever field_4737
        // holds. A skin whose comp_1629 is field_41122 gets the slim model.
        this.field_4737 = skinOf(klon).comp_1629() == class_8685.class_7920.field_41122
                ? this.slimModel : this.wideModel;
        // Must run after the model swap, since haltung writes its flags into the model that was
        // just selected.
        haltung(klon);
        super.method_4054(klon, yaw, partialTick, poses, buffers, light);
    }

    /** Schleich- und Armhaltung wie beim Spieler. */
    private void haltung(KlonEntity klon) {
        this.field_4737.field_3400 = klon.method_18276();
        class_572.class_573 haupt = armhaltung(klon, class_1268.field_5808);
        class_572.class_573 neben = armhaltung(klon, class_1268.field_5810);
        // When the main-hand pose reports method_30156, the off-hand pose is overridden. An empty
        // off hand gives field_3409, anything else field_3410.
        if (haupt.method_30156()) {
            neben = klon.method_6079().method_7960() ? class_572.class_573.field_3409
                    : class_572.class_573.field_3410;
        }
        // With method_6068 equal to field_6183, the main-hand pose goes to field_3395 and the
        // off-hand pose to field_3399. Any other value swaps them.
        if (klon.method_6068() == class_1306.field_6183) {
            this.field_4737.field_3395 = haupt;
            this.field_4737.field_3399 = neben;
        } else {
            this.field_4737.field_3395 = neben;
            this.field_4737.field_3399 = haupt;
        }
    }

    @Override
    public class_243 method_23169(KlonEntity entity, float partialTick) {
        return entity.method_18276() ? DUCKEN : super.method_23169(entity, partialTick);
    }

    /**
     * Checks run in this order: an empty hand, then active use in this hand with a positive count
     * (mapped by the stack's use action), then a charged crossbow stack while field_6252 is false,
     * and finally field_3410.
     */
    private static class_572.class_573 armhaltung(KlonEntity klon, class_1268 hand) {
        class_1799 stack = klon.method_5998(hand);
        if (stack.method_7960()) {
            return class_572.class_573.field_3409;
        }
        if (klon.method_6058() == hand && klon.method_6014() > 0) {
            return switch (stack.method_7976()) {
                case field_8949 -> class_572.class_573.field_3406;
                case field_8953 -> class_572.class_573.field_3403;
                case field_8951 -> class_572.class_573.field_3407;
                case field_8947 -> class_572.class_573.field_3405;
                case field_27079 -> class_572.class_573.field_27434;
                case field_39058 -> class_572.class_573.field_39071;
                case field_42717 -> class_572.class_573.field_42877;
                default -> class_572.class_573.field_3410;
            };
        }
        if (!klon.field_6252 && stack.method_31574(class_1802.field_8399)
                && class_1764.method_7781(stack)) {
            return class_572.class_573.field_3408;
        }
        return class_572.class_573.field_3410;
    }

    @Override
    protected void method_4058(KlonEntity klon, class_4587 poses, float bob, float bodyRot,
                               float partialTick, float scale) {
        // Read before super, so the tilt below uses the same amount. A value at or below zero adds
        // no tilt.
        float schwimmt = klon.method_6024(partialTick);
        super.method_4058(klon, poses, bob, bodyRot, partialTick, scale);
        if (schwimmt <= 0.0F) {
            return;
        }
        // Schwimmhaltung wie beim Spieler
        float ziel = klon.method_5799() ? -90.0F - klon.method_36455() : -90.0F;
        // The angle is interpolated from 0 to ziel by schwimmt. Example: schwimmt 0.5 with
        // method_5799 false gives ziel -90 and a tilt of -45 degrees.
        poses.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_16439(schwimmt, 0.0F, ziel)));
        // The extra shift of (0, -1, 0.3) applies only after the tilt, and only when method_20232
        // is true.
        if (klon.method_20232()) {
            poses.method_46416(0.0F, -1.0F, 0.3F);
        }
    }

    @Override
    protected void method_4042(KlonEntity entity, class_4587 poses, float partialTick) {
        super.method_4042(entity, poses, partialTick);
        // 15/16 = 0.9375, applied on top of the parent's scaling.
        poses.method_22905(PLAYER_MODEL_SCALE, PLAYER_MODEL_SCALE, PLAYER_MODEL_SCALE);
        // Während des Abspaltens wächst der Klon von einem Fünftel zur vollen Größe.
        float progress = entity.getSplitProgress(partialTick);
        if (progress < 1.0F) {
            // progress 0 gives 0.2 and progress 0.5 gives 0.6, an overall 0.5625 with the 0.9375
            // above. At 1 or more, no extra scale is applied.
            float factor = 0.2F + 0.8F * progress;
            poses.method_22905(factor, factor, factor);
        }
    }

    @Override
    protected boolean method_4055(KlonEntity entity) {
        // The label needs the parent's consent plus either method_5733, or method_16914 together
        // with this entity being field_4676.field_4678.
        return super.method_4055(entity)
                && (entity.method_5733() || (entity.method_16914() && entity == this.field_4676.field_4678));
    }

    @Override
    public class_2960 method_3931(KlonEntity entity) {
        return skinOf(entity).comp_1626();
    }

    private static class_8685 skinOf(KlonEntity entity) {
        UUID owner = entity.getOwnerUuid().orElse(null);
        if (owner == null) {
            // Without an owner, a default skin is derived from the fixed UUID field_25140.
            return class_1068.method_4648(class_156.field_25140);
        }
        // With no connection, or no list entry for the owner, the default skin is derived from the
        // owner UUID instead.
        class_634 connection = class_310.method_1551().method_1562();
        if (connection != null) {
            class_640 info = connection.method_2871(owner);
            if (info != null) {
                return info.method_52810();
            }
        }
        return class_1068.method_4648(owner);
    }
}
