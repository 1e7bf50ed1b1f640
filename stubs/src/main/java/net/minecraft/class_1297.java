// Stand-in for Minecraft's Entity (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Position, velocity, box, pose, flags, tracked data, plain box collision and NBT of any entity. */
public class class_1297 implements class_5568, class_1275, net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final class_2940<Byte> FLAGS = class_2945.method_12791(class_1297.class, class_2943.field_13319);
    private static final class_2940<Integer> AIR = class_2945.method_12791(class_1297.class, class_2943.field_13327);
    private static final class_2940<Boolean> NAME_VISIBLE = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> SILENT = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    protected static final class_2940<class_4050> field_18064 = class_2945.method_12791(class_1297.class, class_2943.field_18238);  // POSE
    private static final int ON_FIRE = 0, SNEAKING = 1, SPRINTING = 3, SWIMMING = 4, INVISIBLE = 5;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final class_5819 random = class_5819.method_43047();
    public final class_2945 field_6011;  // dataTracker
    private class_243 pos = class_243.field_1353;
    private class_2338 blockPos = new class_2338(0, 0, 0);
    private class_238 boundingBox;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private class_4048 dimensions;
    private boolean onGround;
    private class_1297.class_5529 removalReason;
    private int fireTicks;
    private boolean invulnerable;
    /**
     * The custom name is a plain field here, not tracked data as in the game, so it is neither
     * synced nor saved to NBT.
     */
    private class_2561 customName;
    private final Set<String> commandTags = new HashSet<>();
    private boolean touchingWater, submergedInWater, inLava;
    private double waterHeight, lavaHeight;
    private float nextStepDistance = 1.0F;

    public double field_6014, field_6036, field_5969;  // prevX, prevY, prevZ
    public double field_6038, field_5971, field_5989;  // lastRenderX, lastRenderY, lastRenderZ
    public float field_5982, field_6004;  // prevYaw, prevPitch
    public float field_5973;  // horizontalSpeed
    public float field_6017;  // fallDistance
    public int field_6012;  // age
    public boolean field_5976;  // horizontalCollision
    public boolean field_5992;  // verticalCollision
    public boolean field_36331;  // groundCollision
    public boolean field_6037;  // velocityModified
    public boolean field_5960;  // noClip

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(FLAGS, (byte) 0);
        builder.method_56912(AIR, method_5748());
        builder.method_56912(NAME_VISIBLE, false);
        builder.method_56912(SILENT, false);
        builder.method_56912(NO_GRAVITY, false);
        builder.method_56912(field_18064, class_4050.field_18076);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
        method_5814(0, 0, 0);
    }

    protected void method_5693(class_2945.class_9222 builder) { }  // initDataTracker

    /** Called for every tracked value that changes (also on the client when an update arrives). */
    public void method_5674(class_2940<?> data) {  // onTrackedDataSet
        if (field_18064.equals(data)) method_18382();
    }

    public class_2945 method_5841() { return field_6011; }  // getDataTracker

    // ---- identity ----------------------------------------------------------------------------

    public class_1299<?> method_5864() { return type; }  // getType
    public class_1937 method_37908() { return world; }  // getWorld
    public int method_5628() { return id; }  // getId
    public void method_5838(int id) { this.id = id; }  // setId
    public UUID method_5667() { return uuid; }  // getUuid
    public void method_5826(UUID uuid) { this.uuid = uuid; }  // setUuid
    public class_5819 method_59922() { return random; }  // getRandom
    public class_5455 method_56673() { return world.method_30349(); }  // getRegistryManager

    public class_2561 method_5477() {  // getName
        return customName != null ? customName : type.method_5897();
    }
    public boolean method_16914() { return customName != null; }  // hasCustomName
    public class_2561 method_5797() { return customName; }  // getCustomName
    public void method_5665(class_2561 name) { this.customName = name; }  // setCustomName
    public void method_5880(boolean visible) { field_6011.method_12778(NAME_VISIBLE, visible); }  // setCustomNameVisible
    public boolean method_5807() { return field_6011.method_12789(NAME_VISIBLE); }  // isCustomNameVisible
    public boolean method_5733() { return method_5807() && method_16914(); }  // shouldRenderName
    public Set<String> method_5752() { return commandTags; }  // getCommandTags
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }  // addCommandTag
    /**
     * Always false: this stub has no scoreboard teams, where the game compares the two entities'
     * teams.
     */
    public boolean method_5722(class_1297 other) { return false; }  // isTeammate

    // ---- position, rotation, box --------------------------------------------------------------

    public double method_23317() { return pos.field_1352; }  // getX
    public double method_23318() { return pos.field_1351; }  // getY
    public double method_23321() { return pos.field_1350; }  // getZ
    public class_243 method_19538() { return pos; }  // getPos
    public class_2338 method_24515() { return blockPos; }  // getBlockPos
    public double method_23323(double heightScale) { return pos.field_1351 + method_17682() * heightScale; }  // getBodyY
    public double method_23320() { return pos.field_1351 + dimensions.comp_2187(); }  // getEyeY
    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }  // getEyePos

    public void method_5814(double x, double y, double z) {  // setPosition
        pos = new class_243(x, y, z);
        blockPos = class_2338.method_49637(x, y, z);
        boundingBox = dimensions.method_30231(x, y, z);
    }

    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); }  // setPosition

    public void method_5808(double x, double y, double z, float yaw, float pitch) {  // refreshPositionAndAngles
        method_36456(yaw);
        method_36457(pitch);
        method_5814(x, y, z);
        method_22862();
    }

    public void method_22862() {  // resetPosition
        field_6014 = field_6038 = pos.field_1352;
        field_6036 = field_5971 = pos.field_1351;
        field_5969 = field_5989 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public float method_36454() { return yaw; }  // getYaw
    public float method_36455() { return pitch; }  // getPitch
    public void method_36456(float yaw) { this.yaw = Float.isFinite(yaw) ? yaw : this.yaw; }  // setYaw
    public void method_36457(float pitch) { this.pitch = Float.isFinite(pitch) ? Math.max(-90, Math.min(90, pitch % 360)) : this.pitch; }  // setPitch
    public float method_5791() { return 0; }  // getHeadYaw
    public void method_5847(float headYaw) { }  // setHeadYaw
    public void method_5636(float bodyYaw) { }  // setBodyYaw

    public class_243 method_5720() { return method_5631(pitch, yaw); }  // getRotationVector
    /**
     * Ignores tickDelta; the game interpolates between the previous and current pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) { return method_5631(pitch, yaw); }  // getRotationVec

    public final class_243 method_5631(float pitch, float yaw) {  // getRotationVector
        float p = pitch * 0.017453292F, w = -yaw * 0.017453292F;
        float c = (float) Math.cos(w), s = (float) Math.sin(w), cp = (float) Math.cos(p), sp = (float) Math.sin(p);
        return new class_243(s * cp, -sp, c * cp);
    }

    public class_238 method_5829() { return boundingBox; }  // getBoundingBox
    public float method_17681() { return dimensions.comp_2185(); }  // getWidth
    public float method_17682() { return dimensions.comp_2186(); }  // getHeight
    public float method_5871() { return 0; }  // getTargetingMargin

    public class_4050 method_18376() { return field_6011.method_12789(field_18064); }  // getPose
    public void method_18380(class_4050 pose) { field_6011.method_12778(field_18064, pose); }  // setPose
    public boolean method_18276() { return method_18376() == class_4050.field_18081; }  // isInSneakingPose
    public boolean method_20232() { return method_18376() == class_4050.field_18079; }  // isInSwimmingPose

    public class_4048 method_18377(class_4050 pose) { return type.method_18386(); }  // getDimensions

    /** Takes the dimensions of the current pose; the box keeps its bottom centre. */
    public void method_18382() {  // calculateDimensions
        class_4048 now = method_18377(method_18376());
        if (now.equals(dimensions)) return;
        dimensions = now;
        boundingBox = dimensions.method_30231(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    // ---- velocity and movement ----------------------------------------------------------------

    public class_243 method_18798() { return velocity; }  // getVelocity
    public void method_18799(class_243 v) { velocity = v; }  // setVelocity
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }  // setVelocity
    public void method_5762(double x, double y, double z) {  // addVelocity
        velocity = velocity.method_1031(x, y, z);
        field_6037 = true;
    }

    public boolean method_24828() { return onGround; }  // isOnGround
    public void method_24830(boolean onGround) { this.onGround = onGround; }  // setOnGround
    public boolean method_5740() { return field_6011.method_12789(NO_GRAVITY); }  // hasNoGravity
    public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); }  // setNoGravity
    protected double method_7490() { return 0.0; }  // getGravity
    public final double method_23314() { return method_5740() ? 0.0 : method_7490(); }  // getFinalGravity

    public void method_56990() {  // applyGravity
        double g = method_23314();
        if (g != 0.0) velocity = velocity.method_1031(0.0, -g, 0.0);
    }

    public float method_49476() { return 0.0F; }  // getStepHeight

    /** Moves by the collision-adjusted movement and updates the collision flags and fall distance. */
    public void method_5784(class_1313 type, class_243 movement) {  // move
        if (field_5960) {
            method_5814(pos.field_1352 + movement.field_1352, pos.field_1351 + movement.field_1351, pos.field_1350 + movement.field_1350);
            return;
        }
        class_243 done = method_17835(movement);
        if (done.method_1027() > 1.0E-7) {
            method_5814(pos.field_1352 + done.field_1352, pos.field_1351 + done.field_1351, pos.field_1350 + done.field_1350);
        }
        boolean hitX = Math.abs(movement.field_1352 - done.field_1352) > 1.0E-5;
        boolean hitZ = Math.abs(movement.field_1350 - done.field_1350) > 1.0E-5;
        field_5976 = hitX || hitZ;
        field_5992 = movement.field_1351 != done.field_1351;
        field_36331 = field_5992 && movement.field_1351 < 0.0;
        method_24830(field_36331);
        if (field_5976 || field_5992) {
            velocity = new class_243(hitX ? 0 : velocity.field_1352, field_5992 ? 0 : velocity.field_1351, hitZ ? 0 : velocity.field_1350);
        }
        if (onGround) {
            // Lands with a null damage source and the fixed multiplier 1, where the game lets the
            // block landed on handle the fall and passes its fall damage source.
            if (field_6017 > 0) method_5747(field_6017, 1.0F, null);
            field_6017 = 0;
        } else if (done.field_1351 < 0) {
            field_6017 -= (float) done.field_1351;
        }
        field_5973 += (float) done.method_37267() * 0.6F;
        if (onGround && field_5973 > nextStepDistance) {
            nextStepDistance = field_5973 + 1.0F;
            class_2338 below = class_2338.method_49637(pos.field_1352, pos.field_1351 - 0.2, pos.field_1350);
            class_2680 state = world.method_8320(below);
            if (!state.method_26215()) method_5712(below, state);
        }
    }

    /** Handles landing; the living stand-in deals fall damage. */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }  // handleFallDamage

    /** The part of the movement the world lets through (the mixins hook this). */
    public class_243 method_17835(class_243 movement) {  // adjustMovementForCollisions
        if (movement.method_1027() == 0.0) return movement;
        class_238 box = method_5829();
        List<class_265> entities = world.method_20743(this, box.method_18804(movement));
        class_243 done = method_20736(this, movement, box, world, entities);
        float step = method_49476();
        boolean blocked = Math.abs(done.field_1352 - movement.field_1352) > 1.0E-5 || Math.abs(done.field_1350 - movement.field_1350) > 1.0E-5;
        if (step > 0 && blocked && (onGround || (movement.field_1351 < 0 && done.field_1351 != movement.field_1351))) {
            class_243 up = method_20736(this, new class_243(movement.field_1352, step, movement.field_1350), box, world, entities);
            class_238 raised = box.method_989(up.field_1352, up.field_1351, up.field_1350);
            class_243 down = method_20736(this, new class_243(0, -up.field_1351 + Math.min(0, movement.field_1351), 0), raised, world, entities);
            class_243 stepped = up.method_1019(down);
            if (stepped.method_37268() > done.method_37268()) return stepped;
        }
        return done;
    }

    /** Moves the box axis by axis (Y first) against the given shapes and the world's block shapes. */
    public static class_243 method_20736(class_1297 entity, class_243 movement, class_238 box, class_1937 world, List<class_265> collisions) {  // adjustMovementForCollisions
        // The world border is not added to the shapes here, unlike the game, so movement is never
        // stopped by it.
        List<class_265> shapes = new ArrayList<>(collisions);
        for (class_265 shape : world.method_20812(entity, box.method_18804(movement))) shapes.add(shape);
        double x = movement.field_1352, y = movement.field_1351, z = movement.field_1350;
        if (y != 0) {
            y = class_259.method_1085(class_2350.class_2351.field_11052, box, shapes, y);
            box = box.method_989(0, y, 0);
        }
        boolean zFirst = Math.abs(x) < Math.abs(z);
        if (zFirst && z != 0) {
            z = class_259.method_1085(class_2350.class_2351.field_11051, box, shapes, z);
            box = box.method_989(0, 0, z);
        }
        if (x != 0) {
            x = class_259.method_1085(class_2350.class_2351.field_11048, box, shapes, x);
            box = box.method_989(x, 0, 0);
        }
        if (!zFirst && z != 0) z = class_259.method_1085(class_2350.class_2351.field_11051, box, shapes, z);
        return new class_243(x, y, z);
    }

    /**
     * Pushes both entities regardless of noClip, vehicles or pushability, which the game checks
     * first.
     */
    public void method_5697(class_1297 other) {  // pushAwayFrom
        double dx = other.method_23317() - method_23317(), dz = other.method_23321() - method_23321();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
        dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
        method_5762(-dx, 0, -dz);
        other.method_5762(dx, 0, dz);
    }

    // ---- tick -----------------------------------------------------------------------------------

    /** One tick: previous position kept, age counted, fluids and fire updated. */
    public void method_5773() {  // tick
        method_5670();
    }

    /**
     * Burning and lava only set fire ticks here: no fire, lava or void damage is dealt, unlike the
     * game's base tick.
     */
    public void method_5670() {  // baseTick
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        updateFluids();
        // Swimming needs the eyes under water on every tick here; the game keeps an entity
        // swimming while it only touches water.
        method_5796(method_5624() && submergedInWater && !method_5765());
        if (fireTicks > 0) fireTicks--;
        if (inLava && !method_5753()) fireTicks = Math.max(fireTicks, 300);
        if (touchingWater) fireTicks = 0;
        if (!world.field_9236) setFlag(ON_FIRE, fireTicks > 0);
    }

    /**
     * Only measures fluids: currents never push the entity here, and the eye itself is tested for
     * submersion, where the game tests a point slightly below it.
     */
    private void updateFluids() {
        class_238 box = method_5829().method_1011(0.001);
        touchingWater = inLava = submergedInWater = false;
        waterHeight = lavaHeight = 0;
        double eye = method_23320();
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.ceil(box.field_1320);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.ceil(box.field_1325);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.ceil(box.field_1324);
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) for (int z = z0; z < z1; z++) {
            p.method_10103(x, y, z);
            class_3610 fluid = world.method_8316(p);
            if (fluid.method_15769()) continue;
            double top = y + fluid.method_15763(world, p);
            if (top < box.field_1322) continue;
            boolean water = fluid.method_15767(class_3486.field_15517);
            if (water) {
                touchingWater = true;
                waterHeight = Math.max(waterHeight, top - box.field_1322);
                if (eye >= y && eye < top) submergedInWater = true;
            } else if (fluid.method_15767(class_3486.field_15518)) {
                inLava = true;
                lavaHeight = Math.max(lavaHeight, top - box.field_1322);
            }
        }
    }

    public boolean method_5799() { return touchingWater; }  // isTouchingWater
    public boolean method_5869() { return submergedInWater; }  // isSubmergedInWater
    public boolean method_5771() { return inLava; }  // isInLava
    public boolean method_5777(class_6862<class_3611> tag) {  // isSubmergedIn
        return tag == class_3486.field_15517 ? submergedInWater : tag == class_3486.field_15518 && lavaHeight > method_23320() - pos.field_1351;
    }
    public double method_5861(class_6862<class_3611> tag) {  // getFluidHeight
        return tag == class_3486.field_15517 ? waterHeight : tag == class_3486.field_15518 ? lavaHeight : 0;
    }
    public double method_29241() { return method_23320() - pos.field_1351 < 0.4 ? 0.0 : 0.4; }  // getSwimHeight

    // ---- flags ----------------------------------------------------------------------------------

    protected boolean getFlag(int index) { return (field_6011.method_12789(FLAGS) & 1 << index) != 0; }

    protected void setFlag(int index, boolean value) {
        byte b = field_6011.method_12789(FLAGS);
        field_6011.method_12778(FLAGS, (byte) (value ? b | 1 << index : b & ~(1 << index)));
    }

    public boolean method_5715() { return getFlag(SNEAKING); }  // isSneaking
    public void method_5660(boolean sneaking) { setFlag(SNEAKING, sneaking); }  // setSneaking
    public boolean method_5624() { return getFlag(SPRINTING); }  // isSprinting
    public void method_5728(boolean sprinting) { setFlag(SPRINTING, sprinting); }  // setSprinting
    public boolean method_5681() { return getFlag(SWIMMING); }  // isSwimming
    public void method_5796(boolean swimming) { setFlag(SWIMMING, swimming); }  // setSwimming
    public boolean method_5767() { return getFlag(INVISIBLE); }  // isInvisible
    public void method_5648(boolean invisible) { setFlag(INVISIBLE, invisible); }  // setInvisible
    public boolean method_5701() { return field_6011.method_12789(SILENT); }  // isSilent
    public void method_5803(boolean silent) { field_6011.method_12778(SILENT, silent); }  // setSilent
    public boolean method_5809() { return !method_5753() && (fireTicks > 0 || world.field_9236 && getFlag(ON_FIRE)); }  // isOnFire
    public int method_20802() { return fireTicks; }  // getFireTicks
    public void method_20803(int ticks) { fireTicks = ticks; }  // setFireTicks
    public boolean method_5753() { return type.method_19946(); }  // isFireImmune
    public int method_5669() { return field_6011.method_12789(AIR); }  // getAir
    public void method_5855(int air) { field_6011.method_12778(AIR, air); }  // setAir
    public int method_5748() { return 300; }  // getMaxAir
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }  // setInvulnerable
    public boolean method_5655() { return invulnerable; }  // isInvulnerable

    /** Whether the eyes are inside a block: a flat box of 0.8 times the width around them meets a block shape. */
    public boolean method_5757() {  // isInsideWall
        // Any collision the world reports counts here; the game only counts blocks that suffocate.
        if (field_5960) return false;
        double w = method_17681() * 0.4, eye = method_23320();
        return !world.method_8587(this, new class_238(pos.field_1352 - w, eye - 1.0E-6, pos.field_1350 - w, pos.field_1352 + w, eye + 1.0E-6, pos.field_1350 + w));
    }
    public boolean method_7325() { return false; }  // isSpectator
    /**
     * This stub has no riding: there is never a vehicle, and stopping or dismounting does nothing.
     */
    public boolean method_5765() { return false; }  // hasVehicle
    public void method_5848() { }  // stopRiding
    public void method_5772() { }  // removeAllPassengers

    // ---- damage ---------------------------------------------------------------------------------

    public boolean method_5679(class_1282 source) {  // isInvulnerableTo
        // Leaves out the game's bypass tag and its fire and fall immunities; only a creative
        // player attacker gets past the invulnerable flag.
        return method_31481() || invulnerable && !(source.method_5529() instanceof class_1657 p && p.method_7337());
    }

    public boolean method_5643(class_1282 source, float amount) {  // damage
        // Returns true for any attackable, non-invulnerable entity, while the game's base entity
        // reports no damage taken.
        return !method_5679(source) && method_5732();
    }

    public boolean method_5659(class_1927 explosion) { return false; }  // isImmuneToExplosion
    public boolean method_5732() { return true; }  // isAttackable
    public boolean method_5698(class_1297 attacker) { return false; }  // handleAttack
    public boolean method_5863() { return false; }  // canHit
    public boolean method_49108() { return method_5805() && !method_7325(); }  // canBeHitByProjectile
    public boolean method_5805() { return !method_31481(); }  // isAlive
    public boolean method_5680(class_3222 spectator) { return true; }  // canBeSpectated
    public class_1799 method_59958() { return null; }  // getWeaponStack

    // ---- removal --------------------------------------------------------------------------------

    public void method_5650(class_1297.class_5529 reason) { if (removalReason == null) removalReason = reason; }  // remove
    public void method_31472() { method_5650(class_5529.field_26999); }  // discard
    public boolean method_31481() { return removalReason != null; }  // isRemoved
    public boolean method_31746() { return !method_31481() || removalReason == class_5529.field_27002; }  // shouldSave

    // ---- distance -------------------------------------------------------------------------------

    public double method_5649(double x, double y, double z) {  // squaredDistanceTo
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }  // squaredDistanceTo
    public double method_5858(class_1297 e) { return method_5707(e.method_19538()); }  // squaredDistanceTo
    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }  // distanceTo

    // ---- sounds and drops -----------------------------------------------------------------------

    public class_3419 method_5634() { return class_3419.field_15254; }  // getSoundCategory

    public void method_5783(class_3414 sound, float volume, float pitch) {  // playSound
        if (!method_5701() && sound != null) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
        }
    }

    protected class_3414 method_5737() { return null; }  // getSwimSound
    protected class_3414 method_5625() { return null; }  // getSplashSound
    protected class_3414 method_5672() { return null; }  // getHighSpeedSplashSound
    public void method_51295() { method_5783(method_5737(), 0.05F, 1.0F); }  // playSwimSound
    /**
     * Plays nothing; the game plays the block's step sound.
     */
    protected void method_5712(class_2338 pos, class_2680 state) { }  // playStepSound
    public void method_51296(class_2680 state) { }  // playSecondaryStepSound
    public void method_49787(class_2680 primary, class_2680 secondary) { }  // playCombinationStepSounds
    public class_2338 method_49788(class_2338 pos) { return pos; }  // getStepSoundPos

    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0.0F); }  // dropStack

    public class_1542 method_5699(class_1799 stack, float yOffset) {  // dropStack
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, method_23317(), method_23318() + yOffset, method_23321(), stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    // ---- NBT ------------------------------------------------------------------------------------

    public class_2487 method_5647(class_2487 nbt) {  // writeNbt
        // Saves position, motion and rotation under separate keys, and fire and air as ints, where
        // the game uses Pos, Motion and Rotation lists and shorts; custom name and command tags
        // are not saved.
        nbt.method_10549("PosX", pos.field_1352);
        nbt.method_10549("PosY", pos.field_1351);
        nbt.method_10549("PosZ", pos.field_1350);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10569("Air", method_5669());
        nbt.method_10556("OnGround", onGround);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_25927("UUID", uuid);
        if (method_5807()) nbt.method_10556("CustomNameVisible", true);
        if (method_5701()) nbt.method_10556("Silent", true);
        if (method_5740()) nbt.method_10556("NoGravity", true);
        method_5652(nbt);
        net.fabricmc.fabric.api.attachment.v1.AttachmentTarget.writeAttachments(this, nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {  // readNbt
        // Takes the position values as they are, without the game's finite and range checks.
        method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        velocity = new class_243(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        method_36456(nbt.method_10583("Yaw"));
        method_36457(nbt.method_10583("Pitch"));
        method_22862();
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        if (nbt.method_10545("Air")) method_5855(nbt.method_10550("Air"));
        onGround = nbt.method_10577("OnGround");
        invulnerable = nbt.method_10577("Invulnerable");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        method_5880(nbt.method_10577("CustomNameVisible"));
        method_5803(nbt.method_10577("Silent"));
        method_5875(nbt.method_10577("NoGravity"));
        method_5749(nbt);
        net.fabricmc.fabric.api.attachment.v1.AttachmentTarget.readAttachments(this, nbt);
    }

    protected void method_5652(class_2487 nbt) { }  // writeCustomDataToNbt
    protected void method_5749(class_2487 nbt) { }  // readCustomDataFromNbt

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + pos.field_1352 + ", " + pos.field_1351 + ", " + pos.field_1350 + "]";
    }

    public static enum class_5529 {
        field_26998,  // KILLED
        field_26999,  // DISCARDED
        field_27002;  // UNLOADED_TO_CHUNK
    }
}
