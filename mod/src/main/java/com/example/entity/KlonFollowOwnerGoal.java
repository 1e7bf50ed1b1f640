package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_5532;
import net.minecraft.class_7;

/**
 * Ein Beschützer folgt seinem Eigner, sobald dieser sich zu weit entfernt,
 * und rennt, wenn der Abstand groß wird. Findet er keinen Weg, versucht er
 * es eine Weile nicht mehr.
 */
public class KlonFollowOwnerGoal extends class_1352 {
    /**
     * Starts following at 5 blocks and keeps going until within 2, so it does not flicker between
     * standing and walking.
     */
    private static final float START_DISTANCE = 5.0F;
    private static final float STOP_DISTANCE = 2F;
    /** Ab diesem Abstand zum Eigner rennt der Klon. */
    private static final float LAUFEN_AB = 8F;
    private static final int BLOCKED_COOLDOWN = 40;

    private final KlonEntity klon;
    private final class_1408 navigation;
    private final double speedModifier;

    private class_1657 owner;
    private int timeToRecalcPath;
    private int blockedCooldown;
    private float oldWaterCost;

    public KlonFollowOwnerGoal(KlonEntity klon, double speedModifier) {
        this.klon = klon;
        this.navigation = klon.method_5942();
        this.speedModifier = speedModifier;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!klon.isGuardian() || klon.isSplitting())
            return false;
        // The cooldown only counts down in these start checks, so it lasts 40 of them.
        if (blockedCooldown > 0) {
            blockedCooldown--;
            return false;
        }

        class_1657 owner = klon.getOwnerPlayer();
        if (owner == null || owner.method_7325() || owner.method_29504()) return false;
        // Squared comparison: 25.
        if (klon.method_5858(owner) < START_DISTANCE * START_DISTANCE) return false;

        this.owner = owner;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (navigation.method_6357() || !klon.isGuardian() || owner == null || owner.method_31481()
                || !owner.method_5805()) {
            return false;
        }
        // Bis in den Stoppradius hinein; nicht hartkantig zwischen stehen und laufen flackern.
        return klon.method_5858(owner) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void method_6269() {
        timeToRecalcPath = 0;
        // The saved cost is restored in stop. Start and stop must pair, or the water cost would
        // stay at 0.
        oldWaterCost = klon.method_5944(class_7.field_18);
        // Wasser nicht meiden, solange er dem Eigner folgt.
        klon.method_5941(class_7.field_18, 0f);
    }

    @Override
    public void method_6270() {
        owner = null;
        navigation.method_6340();
        klon.method_5941(class_7.field_18, oldWaterCost);
    }

    @Override
    public void method_6268() {
        if (owner == null) return;
        klon.method_5988().method_6226(owner, 30f, klon.method_5978());

        double weit = klon.method_5858(owner);
        // Runs beyond 8 blocks, that is, a squared distance above 64. This is checked every tick,
        // independent of repathing.
        if (weit > LAUFEN_AB * LAUFEN_AB) {
            klon.rennenWollen();
        }

        // Looking at the owner and running happen every tick; the path is recomputed only when
        // this countdown expires.
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = method_38847(10);

        if (klon.method_5765() || klon.method_60953()) return;

        if (navigation.method_6335(owner, speedModifier)) return;
        // If no direct path to the owner is found, a fallback point around the owner's position is
        // tried.
        class_243 ziel = class_5532.method_31512(klon, 14, 7, owner.method_19538(),
                1.5707963705062866);
        if (ziel != null
                && navigation.method_6337(ziel.field_1352, ziel.field_1351, ziel.field_1350, speedModifier)) {
            return;
        }
        // Kein Weg gefunden: eine Weile nicht mehr versuchen.
        blockedCooldown = BLOCKED_COOLDOWN;
    }
}
