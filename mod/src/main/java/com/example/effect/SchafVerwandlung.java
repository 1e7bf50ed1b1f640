package com.example.effect;

import com.example.TemplateMod;
import com.example.net.SchafPayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2392;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Turns a living entity with the sheep effect into a sheep.
 * <p>
 * A proxy sheep entity stands in for the owner, who is hidden, shrunk to a
 * sheep's height and given a sheep's speed and health. When the effect ends,
 * the proxy is removed and everything is given back.
 */
public final class SchafVerwandlung {
    private SchafVerwandlung() {
    }

    // ================= tuning knobs =================

    /** How long the morph takes, in server ticks. */
    private static final int MORPH_TICKS = 10;
    private static final int UNMORPH_LEAD = 10;
    /** Visual grow-back time in ticks. */
    private static final int UNMORPH_GROW = 10;
    /** Ticks of blocked growing back after which the body is restored anyway. */
    private static final int STUCK_LIMIT = 200;
    /** Hitbox height of a sheep. */
    private static final float SHEEP_HEIGHT = 1.3F;
    /** 4 hearts as a sheep. */
    private static final double SHEEP_HEALTH = 8.0;
    /** Movement speed as a sheep for owners that are not players. */
    private static final double SHEEP_WALK = 0.23;
    /** Movement speed as a sheep for players. */
    private static final double SHEEP_SPEED = 0.0529;
    /** Total speed factor while sprinting as a sheep. */
    private static final double SHEEP_PANIC = 1.5625;
    /** Speed factor of a normal player sprint. */
    private static final double PLAYER_SPRINT = 1.3;
    /** Minimum ticks between two panic bleats. */
    private static final int BLEAT_COOLDOWN = 20;

    /** Modifier id for the sheep body's scale, speed and health. */
    private static final class_2960 SHEEP_BODY = TemplateMod.id("schaf_koerper");
    /** Separate movement layer for panic, so that we don't fight the body's modifier. */
    private static final class_2960 SHEEP_FLIGHT = TemplateMod.id("schaf_flucht");
    /** How far we move before another hoof pads along. */
    private static final double STEP_DISTANCE = 1.2;
    /** Item particles of white wool. */
    private static final class_2394 WOOL = new class_2392(class_2398.field_11218,
            new class_1799(class_1802.field_19044));

    /** Active transformations per entity UUID. */
    private static final Map<UUID, Verwandlung> ACTIVE = new HashMap<>();

    /** Registers the payload, the tick handler and disconnect/shutdown cleanup. */
    public static void register() {
        // The payload is registered before the tick handler exists, so sync never sends a type
        // that is not yet known.
        SchafPayload.register();

        // beschaeftigt is true exactly while ACTIVE holds an entry for the entity; loslassen
        // undoes that entry at once.
        TrankTraeger.betreut(new TrankTraeger.Betreuer() {
            public void betreuen(class_1309 wesen, class_3218 level) {
                SchafVerwandlung.pruefen(wesen, level);
            }

            public boolean beschaeftigt(class_1309 wesen) {
                return ACTIVE.containsKey(wesen.method_5667());
            }

            public void loslassen(class_1309 wesen) {
                SchafVerwandlung.end(wesen);
            }
        });

        // Undo the morph when a player disconnects.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> end(handler.method_32311()));

        // Undo all morphs before the server stops.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Online players are restored one by one, then the other entities found in the worlds,
            // so no proxy sheep and no sheep body is saved.
            for (class_3222 player : server.method_3760().method_14571()) {
                end(player);
            }
            for (class_3218 level : server.method_3738()) {
                for (UUID id : List.copyOf(ACTIVE.keySet())) {
                    if (level.method_14190(id) instanceof class_1309 wesen) end(wesen);
                }
            }
            ACTIVE.clear();
            // These maps are static and outlive one server run in the same JVM, so they are
            // emptied here as well.
            SchafState.clearServerState();
        });
    }

    /**
     * Per-tick check for one living thing: starts, advances and ends morphs.
     */
    private static void pruefen(class_1309 wesen, class_3218 level) {
        // Entries are keyed by UUID, so an entity has at most one morph at a time.
        Verwandlung laufend = ACTIVE.get(wesen.method_5667());

        if (laufend != null) {
            // The entry is removed before abort, so the map never points to a proxy that has been
            // discarded.
            if (!wesen.method_5805()) {
                // No longer alive: undo everything at once.
                ACTIVE.remove(wesen.method_5667());
                laufend.abort(wesen.method_5667(), wesen);
            } else if (!laufend.advance(wesen, level)) {
                ACTIVE.remove(wesen.method_5667());
            }
            // While an entry exists no new morph starts; if the effect is still present after
            // removal, a new morph begins on the next tick.
            return;
        }

        // begin only prepares; the swap to the proxy happens after MORPH_TICKS ticks.
        if (wesen.method_5805() && wesen.method_6059(ModEffects.SCHAF)) {
            Verwandlung started = new Verwandlung();
            started.begin(wesen, level);
            ACTIVE.put(wesen.method_5667(), started);
        }
    }

    /** The sheep that stands in for a living thing, or null if there is none. */
    public static net.minecraft.class_1309 tarnung(net.minecraft.class_1309 wesen) {
        // Null also during MORPH_IN before the swap and during grow-back after the swap back.
        Verwandlung verwandlung = ACTIVE.get(wesen.method_5667());
        return verwandlung == null ? null : verwandlung.proxy;
    }

    /**
     * Writes the real silence flag and health into saved data while the entity is disguised.
     */
    public static void stripDisguise(net.minecraft.class_1309 wesen, net.minecraft.class_2487 daten) {
        // writeBodyBack does nothing while there is no proxy, when the live values are already the
        // real ones.
        Verwandlung verwandlung = ACTIVE.get(wesen.method_5667());
        if (verwandlung != null) verwandlung.writeBodyBack(wesen, daten);
    }

    /**
     * Immediately undoes the morph of a living thing, if there is one.
     */
    private static void end(net.minecraft.class_1309 wesen) {
        // Does nothing for entities without an entry, such as a player who leaves unmorphed.
        Verwandlung verwandlung = ACTIVE.remove(wesen.method_5667());
        if (verwandlung != null) verwandlung.abort(wesen.method_5667(), wesen);
    }

    /** Scale that brings the entity down to a sheep's height; smaller entities keep their size. */
    private static float schafGroesse(net.minecraft.class_1309 wesen) {
        // Example: a height of 1.8 gives 1.3 / 1.8 ≈ 0.72; heights up to 1.3 are never enlarged.
        float eigen = wesen.method_5864().method_18386().comp_2186();
        return eigen <= SHEEP_HEIGHT ? 1.0F : SHEEP_HEIGHT / eigen;
    }

    /** Movement speed as a sheep; players get their own value. */
    private static double schafTempo(net.minecraft.class_1309 wesen) {
        return wesen instanceof net.minecraft.class_1657 ? SHEEP_SPEED : SHEEP_WALK;
    }

    /** Tells the owner's client whether it is a sheep and which entity is its proxy. */
    private static void sync(net.minecraft.class_1309 owner, boolean verwandelt, int proxyId) {
        // Entities that are not players, and players whose client cannot receive the payload, get
        // no message.
        if (owner instanceof net.minecraft.class_3222 player && net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.canSend(player, SchafPayload.TYPE)) {
            net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, new SchafPayload(verwandelt, proxyId));
        }
    }

    /** Sheds wool around the entity; the amount follows the intensity. */
    private static void woolSwirl(net.minecraft.class_3218 level, net.minecraft.class_1297 around, float intensity) {
        // Particle count is 1 + round(4 × intensity): 1 at intensity 0, 3 at 0.5, 5 at 1.
        level.method_14199(WOOL, around.method_23317(), around.method_23318() + 0.7, around.method_23321(), 1 + Math.round(4 * intensity), 0.35, 0.5, 0.35, 0.02);
    }

    /** Puff and wool where a shape begins or ends. */
    private static void burst(net.minecraft.class_3218 level, double x, double y, double z) {
        level.method_14199(net.minecraft.class_2398.field_11203, x, y + 0.6, z, 25, 0.35, 0.4, 0.35, 0.02);
        level.method_14199(WOOL, x, y + 0.6, z, 20, 0.3, 0.4, 0.3, 0.06);
    }

    /** Phases of a morph. */
    private enum Phase {
        MORPH_IN,
        SHEEP,
        MORPH_OUT
    }

    /**
     * One active transformation. Records everything that was changed on the
     * owner so that all of it can be taken back exactly.
     */
    private static final class Verwandlung {
        private SchafVerwandlung.Phase phase = SchafVerwandlung.Phase.MORPH_IN;
        /**
         * Counts ticks within the phase; it is incremented before the switch, so the first tick of
         * a phase sees 1.
         */
        private int tick;
        /**
         * Null before the swap to the sheep and after the swap back.
         */
        private class_1472 proxy;

        /**
         * Captured at the swap, before the owner is silenced, and written back on reveal.
         */
        private boolean wasSilent;
        private boolean fleeing;
        private int bleatCooldown;
        /**
         * Horizontal distance walked since the last hoof sound.
         */
        private double stepDistance;
        private double lastX;
        private double lastZ;

        /**
         * Last scale given to resize; grow-back is finished once this reaches 1.
         */
        private float bodyScale = 1.0F;
        /** Body scale of the owner while a sheep. */
        private float sheepScale = 1.0F;
        /**
         * healthBefore is the real health at the swap, sheepHealth the health right after the
         * sheep maximum was applied; their difference to the current health is the damage taken as
         * a sheep.
         */
        private float healthBefore;
        private float sheepHealth;

        /** Prepares the morph and plays its starting sound. */
        void begin(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            // Seeded with the start position so the first step does not count distance from the
            // origin.
            lastX = owner.method_23317();
            lastZ = owner.method_23321();
            // Computed once, so MORPH_IN and grow-back use the same target even if the height
            // changes.
            sheepScale = SchafVerwandlung.schafGroesse(owner);
            level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), net.minecraft.class_3417.field_14941, net.minecraft.class_3419.field_15248, 0.9F, 1.4F);
        }

        /**
         * One tick. Returns false when the morph is over and the entry
         * can be removed.
         */
        boolean advance(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            boolean stillSheep = owner.method_6059(ModEffects.SCHAF);

            // Only leaving MORPH_IN or SHEEP restarts the count; effect loss during MORPH_OUT
            // keeps the running count.
            if (!stillSheep && phase != SchafVerwandlung.Phase.MORPH_OUT) {
                // Effect is gone: start turning back. Without a proxy there is no sheep to leave, so go straight to growing back.
                phase = SchafVerwandlung.Phase.MORPH_OUT;
                // With tick set to MORPH_TICKS, the increment below gives 11, so swapToPlayer is
                // skipped; the owner was never hidden.
                tick = proxy == null ? MORPH_TICKS : 0;
            } else if (stillSheep && phase == SchafVerwandlung.Phase.MORPH_OUT && tick < MORPH_TICKS) {
                // Effect came back before the swap back: stay a sheep.
                phase = SchafVerwandlung.Phase.SHEEP;
            }

            // After a reset to 0, MORPH_OUT runs ticks 1–9 as a sheep, swaps back on tick 10 and
            // grows back from tick 11.
            tick++;
            switch (phase) {
                case MORPH_IN -> {
                    // Example: a sheepScale of 0.72 at tick 5 gives a scale of 1 + (−0.28 × 0.5) =
                    // 0.86.
                    woolSwirl(level, owner, tick / (float) MORPH_TICKS);
                    // Shrink gradually while the wool swirls.
                    resize(owner, 1F + (sheepScale - 1F) * tick / MORPH_TICKS);
                    if (tick >= MORPH_TICKS) {
                        // At tick MORPH_TICKS the scale already equals sheepScale.
                        if (!swapToSheep(owner, level)) return false;
                        phase = SchafVerwandlung.Phase.SHEEP;
                    }
                }
                case SHEEP -> {
                    together(owner, level);
                    flee(owner, level);
                }
                case MORPH_OUT -> {
                    // A returning effect only counts before tick MORPH_TICKS; after the swap back
                    // the morph runs to its end.
                    if (tick < MORPH_TICKS) {
                        // The first part of turning back still runs as a sheep.
                        together(owner, level);
                        flee(owner, level);
                        woolSwirl(level, owner, tick / (float) MORPH_TICKS);
                    } else if (tick == MORPH_TICKS) {
                        // giveBackBody, not releaseBody: the scale stays small here and grows back
                        // over the following ticks.
                        swapToPlayer(owner, level);
                    } else {
                        // grown is 1 on the first grow-back tick.
                        int grown = tick - MORPH_TICKS;
                        // Intensity falls from 0.9 to 0 and stays at 0 after UNMORPH_GROW ticks.
                        woolSwirl(level, owner, 1F - Math.min(grown, UNMORPH_GROW) / (float) UNMORPH_GROW);
                        growBack(owner, sheepScale + (1F - sheepScale) * grown / UNMORPH_GROW);
                        // Past UNMORPH_GROW the target exceeds 1, so the first growBack that fits
                        // sets bodyScale to 1 or more. STUCK_LIMIT counts from the swap back,
                        // including the grow ticks.
                        if (grown >= UNMORPH_GROW && (bodyScale >= 1F || grown >= STUCK_LIMIT)) {
                            // Fully grown, or stuck for too long: restore the body.
                            releaseBody(owner);
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Replaces the owner with the proxy sheep and gives it a sheep's body.
         */
        private boolean swapToSheep(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            class_1472 sheep = spawn(owner, level);
            if (sheep == null) return false;
            proxy = sheep;

            // Read before silencing, otherwise reveal would restore the forced value.
            wasSilent = owner.method_5701();
            owner.method_5803(true);
            SchafState.hide(owner);
            takeSheepBody(owner);
            putDownEverythingElse(owner);

            // Sent after spawning, since the client needs the id of the living proxy.
            sync(owner, true, sheep.method_5628());
            burst(level, owner.method_23317(), owner.method_23318(), owner.method_23321());
            level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), net.minecraft.class_3417.field_14603, net.minecraft.class_3419.field_15254, 1.0F, 1.0F);
            return true;
        }

        /** and back. */
        private void swapToPlayer(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            burst(level, owner.method_23317(), owner.method_23318(), owner.method_23321());
            level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), net.minecraft.class_3417.field_14941, net.minecraft.class_3419.field_15248, 0.9F, 1.4F);

            dropProxy();

            reveal(owner);
            giveBackBody(owner);
        }

        /** Ends the morph at once, without the swirl and the grow-back. */
        void abort(UUID ownerId, net.minecraft.class_1309 owner) {
            // Particles only if the proxy is in a server world; the proxy is removed either way.
            if (proxy != null && proxy.method_37908() instanceof net.minecraft.class_3218 level) {
                burst(level, proxy.method_23317(), proxy.method_23318(), proxy.method_23321());
            }
            dropProxy();

            // Without an owner object only the hidden state stored under its id is dropped.
            if (owner == null) {
                // No owner left: only forget its hidden state.
                SchafState.forget(ownerId);
            } else {
                reveal(owner);
                releaseBody(owner);
            }
        }

        /** The client may draw who walks here again. */
        private void reveal(net.minecraft.class_1309 owner) {
            SchafState.show(owner);
            owner.method_5803(wasSilent);
            sync(owner, false, -1);
        }

        /** Removes the proxy sheep and forgets it. */
        private void dropProxy() {
            // Repeated calls do nothing, so swapToPlayer, abort and together may all call this.
            if (proxy == null) return;
            SchafState.removeProxy(proxy);
            proxy.method_31472();
            // Cleared so tarnung returns null and writeBodyBack stops writing.
            proxy = null;
        }

        /**
         * Spawns the white proxy sheep at the owner's position and facing.
         */
        private class_1472 spawn(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            // May return null; callers then run without a proxy.
            class_1472 sheep = net.minecraft.class_1299.field_6115.method_5883(level);
            if (sheep == null) return null;

            // The proxy takes the owner's yaw, but its pitch is always 0.
            sheep.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), 0.0F);
            sheep.method_5847(owner.method_5791());
            sheep.method_5636(owner.field_6283);
            sheep.method_6631(class_1767.field_7952);
            sheep.method_5977(SchafState.walksItself(owner));
            sheep.method_5971();
            sheep.method_5684(true);
            sheep.method_5780(SchafState.PROXY_TAG);

            // Added to the world before SchafState learns about it.
            level.method_8649(sheep);
            SchafState.addProxy(sheep, owner);
            return sheep;
        }

        /**
         * Sets the body scale modifier; a target of 1 or more removes it.
         */
        private void resize(net.minecraft.class_1309 owner, float target) {
            net.minecraft.class_1324 scale = owner.method_5996(net.minecraft.class_5134.field_47760);
            if (scale == null) return;
            // Recorded even when the modifier is removed. Without a scale attribute bodyScale
            // stays 1, so grow-back counts as finished after UNMORPH_GROW ticks.
            bodyScale = target;
            // Example: a target of 0.72 gives a modifier value of −0.28.
            if (target >= 1F) {
                scale.method_6200(SHEEP_BODY);
            } else {
                scale.method_55696(new net.minecraft.class_1322(SHEEP_BODY, target - 1F, net.minecraft.class_1322.class_1323.field_6331));
            }
        }

        /** Grows only if the bigger hitbox fits; otherwise waits until there is space. */
        private void growBack(net.minecraft.class_1309 owner, float target) {
            float current = owner.method_55693();
            // The check on current keeps the division below from dividing by zero. A target that
            // is not larger than the current scale needs no room.
            if (current <= 0.0F || target <= current) return;

            // Example: from 0.72 to 0.86 the hitbox is tested at 0.86 / 0.72 ≈ 1.19 times its size
            // at the current position.
            net.minecraft.class_4048 grown = owner.method_18377(owner.method_18376()).method_18383(target / current);
            if (owner.method_37908().method_8587(owner, grown.method_30757(owner.method_19538()))) {
                resize(owner, target);
            }
        }


        /** Gives the owner a sheep's speed and health and remembers the health it had. */
        private void takeSheepBody(net.minecraft.class_1309 owner) {
            net.minecraft.class_1324 speed = owner.method_5996(net.minecraft.class_5134.field_23719);
            if (speed != null) {
                // The value makes base × (1 + value) equal the sheep speed; a base of 0.1 gives
                // 0.0529 / 0.1 − 1 = −0.471.
                speed.method_55696(new net.minecraft.class_1322(SHEEP_BODY, schafTempo(owner) / speed.method_6201() - 1.0, net.minecraft.class_1322.class_1323.field_6331));
            }

            // Cleared together with fleeing, so that flee starts from matching states and only
            // reacts to a new sprint.
            owner.method_5728(false);
            fleeing = false;

            net.minecraft.class_1324 health = owner.method_5996(net.minecraft.class_5134.field_23716);
            if (health == null) return;
            healthBefore = owner.method_6032();
            // Example: a base of 20 gives −12, so the maximum becomes 8.
            health.method_55696(new net.minecraft.class_1322(SHEEP_BODY, SHEEP_HEALTH - health.method_6201(), net.minecraft.class_1322.class_1323.field_6328));
            // Current health is capped at the new maximum, so 20 health becomes 8.
            owner.method_6033(Math.min(owner.method_6032(), owner.method_6063()));
            sheepHealth = owner.method_6032();
        }

        /**
         * Dismounts the owner, drops its passengers and, for mobs, clears target and path.
         * Skipped for owners that move themselves.
         */
        private static void putDownEverythingElse(net.minecraft.class_1309 owner) {
            // Owners that move themselves keep their mount and passengers.
            if (SchafState.walksItself(owner)) return;

            owner.method_5848();
            owner.method_5772();
            if (owner instanceof net.minecraft.class_1308 mob) {
                mob.method_5980(null);
                mob.method_5942().method_6340();
            }
        }

        /** Removes the sheep speed and health; damage taken as a sheep is carried over to the real health. */
        private void giveBackBody(net.minecraft.class_1309 owner) {
            net.minecraft.class_1324 speed = owner.method_5996(net.minecraft.class_5134.field_23719);
            if (speed != null) {
                speed.method_6200(SHEEP_BODY);
                // Also drop the panic layer.
                speed.method_6200(SHEEP_FLIGHT);
            }
            fleeing = false;

            net.minecraft.class_1324 health = owner.method_5996(net.minecraft.class_5134.field_23716);
            // Without the health modifier nothing is changed. This covers morphs that ended before
            // the swap, when healthBefore was never set, and the second call through releaseBody
            // after swapToPlayer.
            if (health == null || !health.method_6196(SHEEP_BODY)) return;
            // Read before the maximum is restored. Example: before 20, sheep 8, now 5 gives lost
            // 3, and health 17.
            float lost = sheepHealth - owner.method_6032();
            health.method_6200(SHEEP_BODY);
            // The result is kept between 1 and the restored maximum.
            if (owner.method_5805()) {
                owner.method_6033(class_3532.method_15363(healthBefore - lost, 1F, owner.method_6063()));
            }
        }

        /** Saves the real silence flag and health instead of the sheep values. */
        void writeBodyBack(net.minecraft.class_1309 owner, net.minecraft.class_2487 daten) {
            // Without a proxy the live values already are the real ones.
            if (proxy == null) return;
            daten.method_10556("Silent", wasSilent);

            float lost = sheepHealth - owner.method_6032();
            // Same arithmetic as giveBackBody, but capped at healthBefore, since the live maximum
            // is still the sheep's.
            daten.method_10548("Health", class_3532.method_15363(healthBefore - lost, 1F, healthBefore));
        }

        /** Restores full scale and the owner's own stats. */
        private void releaseBody(net.minecraft.class_1309 owner) {
            // A target of 1 removes the scale modifier; giveBackBody leaves health alone if it was
            // already restored.
            resize(owner, 1F);
            giveBackBody(owner);
        }

        /**
         * A player sprinting as a sheep panics: the panic speed layer is added
         * and the sheep bleats, at most once per cooldown.
         */
        private void flee(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            if (!(owner instanceof net.minecraft.class_1657)) return;
            // The cooldown only runs down on ticks that call flee, which are SHEEP and early
            // MORPH_OUT.
            if (bleatCooldown > 0) bleatCooldown--;

            // Acts only when the sprint state changes.
            if (owner.method_5624() == fleeing) return;
            fleeing = !fleeing;

            net.minecraft.class_1324 speed = owner.method_5996(net.minecraft.class_5134.field_23719);
            if (speed == null) return;

            // Entering panic adds SHEEP_PANIC / PLAYER_SPRINT − 1 ≈ 0.202; with the sprint factor,
            // 1.3 × 1.202 ≈ 1.5625.
            if (!fleeing) {
                speed.method_6200(SHEEP_FLIGHT);
                return;
            }

            // Together with the sprint factor this gives the panic factor.
            speed.method_55696(new net.minecraft.class_1322(SHEEP_FLIGHT, SHEEP_PANIC / PLAYER_SPRINT - 1.0, net.minecraft.class_1322.class_1323.field_6331));

            // Quick sprint toggles bleat at most once per BLEAT_COOLDOWN calls.
            if (bleatCooldown == 0) {
                bleatCooldown = BLEAT_COOLDOWN;
                level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), net.minecraft.class_3417.field_14603, net.minecraft.class_3419.field_15254, 1.0F, 1.3F);
            }
        }

        /** Keeps owner and proxy together; respawns the proxy if it is gone or in another world. */
        private void together(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            if (proxy == null) return;
            // A proxy that changed worlds or was removed is replaced, and the client gets the new
            // id.
            if (proxy.method_37908() != level || proxy.method_31481()) {
                dropProxy();
                proxy = spawn(owner, level);
                if (proxy == null) return;
                sync(owner, true, proxy.method_5628());
            }

            // Either the owner drives the proxy, or the proxy drives the owner.
            if (SchafState.walksItself(owner)) {
                carryProxy(owner, level);
            } else {
                carryOwner(owner);
            }
        }

        /** Moves the proxy to where the owner is. */
        private void carryProxy(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            proxy.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
            proxy.method_36456(owner.method_36454());
            proxy.method_36457(owner.method_36455());
            proxy.method_5636(owner.field_6283);
            proxy.method_5847(owner.method_5791());

            proxy.method_18799(owner.method_18798());
            proxy.method_24830(owner.method_24828());
            proxy.method_20803(owner.method_20802());

            stepSound(owner, level);
        }

        /** Moves the owner to where the proxy is. */
        private void carryOwner(net.minecraft.class_1309 owner) {
            owner.method_5814(proxy.method_23317(), proxy.method_23318(), proxy.method_23321());
            owner.method_36456(proxy.method_36454());
            owner.method_36457(proxy.method_36455());
            owner.method_5636(proxy.field_6283);
            owner.method_5847(proxy.method_5791());
            owner.method_18799(proxy.method_18798());
            owner.method_24830(proxy.method_24828());
            owner.method_20803(proxy.method_20802());
            // The proxy does the falling; the owner collects no fall distance.
            owner.field_6017 = 0F;
        }

        /** Plays a hoof step every STEP_DISTANCE blocks walked. */
        private void stepSound(net.minecraft.class_1309 owner, net.minecraft.class_3218 level) {
            // Only x and z count; falling and jumping make no hoof sounds.
            double dx = owner.method_23317() - lastX;
            double dz = owner.method_23321() - lastZ;
            lastX = owner.method_23317();
            lastZ = owner.method_23321();
            // Example: walking 0.3 blocks a tick gives a sound every fourth tick.
            stepDistance += Math.sqrt(dx * dx + dz * dz);
            if (stepDistance < STEP_DISTANCE) return;
            // Reset even when no sound plays, so distance walked in the air or while riding is
            // dropped.
            stepDistance = 0.0;

            // Only on the ground and not while riding.
            if (owner.method_24828() && !owner.method_5765()) {
                level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), net.minecraft.class_3417.field_14870, net.minecraft.class_3419.field_15254, 0.15F, 1.0F);
            }
        }
    }
}
