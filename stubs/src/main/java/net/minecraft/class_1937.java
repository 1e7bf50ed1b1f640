// Stand-in for Minecraft's World (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The behaviour shared by the server and the client world: sparse block states over a flat ground as a
 * superflat world has (bedrock, two dirt, grass under y 0; air where nothing else is set), fluids taken from
 * the block states, block entities with their tickers, scheduled block ticks, the entity list, time and
 * weather, game rules, difficulty, and a record of the sounds and particles played.
 */
public class class_1937 implements class_1936 {
    /** Block-state flags: notify neighbours, send to clients, skip neighbour shape updates, moved by a piston. */
    public static final int NOTIFY_NEIGHBORS = 1, NOTIFY_LISTENERS = 2, FORCE_STATE = 16, MOVED = 64;

    public final boolean field_9236;  // isClient
    public final class_5819 field_9229 = class_5819.method_43047();  // random
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Long, class_5558<class_2586>> tickers = new HashMap<>();
    private final List<ScheduledTick<class_2248>> blockTicks = new ArrayList<>();
    private final List<ScheduledTick<class_3611>> fluidTicks = new ArrayList<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private final class_2784 border = new class_2784();
    private class_8109 damageSources;
    protected class_5455 registryManager;
    protected class_1267 difficulty = class_1267.field_5802;
    protected long time, timeOfDay;
    protected boolean raining, thundering;

    /** What was played and spawned, in order (the stand-in has no speakers or particle engine). */
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticles> particles = new ArrayList<>();

    public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }
    public record SpawnedParticles(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }
    private record ScheduledTick<T>(class_2338 pos, T type, long due) { }

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    // ---- height, registries, rules -------------------------------------------------------------

    public int method_31607() { return -64; }  // getBottomY
    public int method_31605() { return 384; }  // getHeight
    public class_5455 method_30349() { return registryManager; }  // getRegistryManager
    public class_1928 method_8450() { return gameRules; }  // getGameRules
    public class_2784 method_8621() { return border; }  // getWorldBorder
    public class_1267 method_8407() { return difficulty; }  // getDifficulty
    /** Host: the difficulty chosen for this world (the server's /difficulty). */
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    public class_5819 method_8409() { return field_9229; }  // getRandom
    public class_8109 method_48963() {  // getDamageSources
        if (damageSources == null) damageSources = new class_8109(method_30349());
        return damageSources;
    }

    // ---- time and weather ----------------------------------------------------------------------

    public long method_8510() { return time; }  // getTime
    public long method_8532() { return timeOfDay; }  // getTimeOfDay
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }  // setTimeOfDay
    /** Daytime is the first half of each 24000-tick day. */
    public boolean method_8530() { return Math.floorMod(timeOfDay, 24000L) < 12000L; }  // isDay
    public boolean method_8419() { return raining; }  // isRaining
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {  // setWeather
        this.raining = raining; this.thundering = thundering;
    }

    // ---- blocks --------------------------------------------------------------------------------

    public class_2680 method_8320(class_2338 pos) {  // getBlockState
        class_2680 s = blocks.get(pos.method_10063());
        return s != null ? s : ground(pos.method_10264());
    }

    /** The flat ground's state at height y: bedrock at -4, dirt at -3 and -2, grass at -1, air elsewhere. */
    private static class_2680 ground(int y) {
        return (y == -1 ? class_2246.field_10219 : y == -2 || y == -3 ? class_2246.field_10566 : y == -4 ? class_2246.BEDROCK : class_2246.field_10124).method_9564();
    }

    /** Host: the positions whose states may differ from the ground (this world's stored ones). */
    protected Set<Long> storedPositions() { return blocks.keySet(); }

    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }  // getFluidState
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }  // getBlockEntity
    /** Host: every block entity of the world (the client mirrors them). */
    public java.util.Collection<class_2586> blockEntityList() { return java.util.Collections.unmodifiableCollection(blockEntities.values()); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, NOTIFY_NEIGHBORS | NOTIFY_LISTENERS); }  // setBlockState

    /**
     * Stores the state, lets the old block react to its replacement (which may drop its block entity), lets the new
     * block react to its placement, gives it its block entity, then tells listeners and neighbours as the flags ask.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {  // setBlockState
        if (method_31606(pos)) return false;
        pos = pos.method_10062();
        long key = pos.method_10063();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state == ground(pos.method_10264())) blocks.remove(key); else blocks.put(key, state);
        boolean moved = (flags & MOVED) != 0;
        boolean sameBlock = old.method_27852(state.method_26204());
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, moved);
        else if (!sameBlock && old.method_31709()) method_8544(pos);
        if (method_8320(pos) != state) return true;  // the old block's reaction already replaced it
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, moved);
        if (state.method_31709()) {
            class_2586 be = method_8321(pos);
            if (be == null) {
                be = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (be != null) method_8438(be);
            } else {
                be.method_31664(state);
                updateTicker(be);
            }
        }
        if ((flags & NOTIFY_LISTENERS) != 0) method_8413(pos, old, state, flags);
        if ((flags & NOTIFY_NEIGHBORS) != 0) method_8408(pos, state.method_26204());
        if ((flags & FORCE_STATE) == 0) updateNeighborShapes(pos, state, flags);
        return true;
    }

    /** Replaces the block by its fluid (air when dry). */
    public boolean method_8650(class_2338 pos, boolean move) {  // removeBlock
        return method_8652(pos, method_8316(pos).method_15759(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS | (move ? MOVED : 0));
    }

    /** Breaks the block the way a player or explosion does: it gives way to its fluid (the stand-in has no loot tables). */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {  // breakBlock
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        return method_8652(pos, method_8316(pos).method_15759(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }
    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }  // breakBlock

    /** Tells a listener (the server's client sync) that a block changed; nothing listens in the plain world. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }  // updateListeners

    /** Calls neighborUpdate on the six neighbours. */
    public void method_8408(class_2338 pos, class_2248 source) {  // updateNeighbors
        if (field_9236) return;
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            class_2680 s = method_8320(n);
            s.method_26204().method_9612(s, this, n, source, pos, false);
        }
    }

    /** Lets each neighbour adapt its state to the changed block. */
    private void updateNeighborShapes(class_2338 pos, class_2680 state, int flags) {
        if (field_9236) return;
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            class_2680 s = method_8320(n);
            if (s.method_26215()) continue;
            class_2680 next = s.method_26204().method_9559(s, d.method_10153(), state, this, n, pos);
            if (next != s) method_8652(n, next, (flags & ~NOTIFY_NEIGHBORS) | FORCE_STATE);
        }
    }

    public void method_8438(class_2586 be) {  // addBlockEntity
        long key = be.method_11016().method_10063();
        class_2586 old = blockEntities.put(key, be);
        if (old != null && old != be) old.method_11012();
        be.method_31662(this);
        be.method_10996();
        updateTicker(be);
    }

    public void method_8544(class_2338 pos) {  // removeBlockEntity
        class_2586 be = blockEntities.remove(pos.method_10063());
        tickers.remove(pos.method_10063());
        if (be != null) be.method_11012();
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(class_2586 be) {
        class_2680 state = be.method_11010();
        long key = be.method_11016().method_10063();
        class_5558<class_2586> ticker = state.method_26204() instanceof class_2343 p
                ? (class_5558<class_2586>) p.method_31645(this, state, (class_2591<class_2586>) be.method_11017()) : null;
        if (ticker == null) tickers.remove(key); else tickers.put(key, ticker);
    }

    // ---- scheduled ticks -----------------------------------------------------------------------

    public void method_39279(class_2338 pos, class_2248 block, int delay) { schedule(blockTicks, pos, block, delay); }  // scheduleBlockTick
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) { schedule(fluidTicks, pos, fluid, delay); }  // scheduleFluidTick

    /** A tick of the same kind at the same place that is already waiting is kept as it is. */
    private <T> void schedule(List<ScheduledTick<T>> list, class_2338 pos, T type, int delay) {
        class_2338 p = pos.method_10062();
        for (ScheduledTick<T> t : list) if (t.pos.equals(p) && t.type == type) return;
        list.add(new ScheduledTick<>(p, type, time + delay));
    }

    // ---- entities ------------------------------------------------------------------------------

    /** Adds the entity to the world's list (once). */
    public boolean method_8649(class_1297 entity) {  // spawnEntity
        if (entity.method_31481()) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public class_1297 method_8469(int id) {  // getEntityById
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    /** Every entity in the world, in the order they were added. */
    public List<class_1297> getEntities() { return List.copyOf(entities); }

    public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> filter) {  // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && cls.isInstance(e) && e.method_5829().method_994(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        }
        return out;
    }

    public List<? extends class_1657> method_18456() {  // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }

    /** No entity of the stand-in is solid to others (boats and shulkers are not modelled), so there are none. */
    public List<class_265> method_20743(class_1297 entity, class_238 box) { return new ArrayList<>(); }  // getEntityCollisions

    /**
     * Like the interface's search, but when the box holds more positions than there are stored blocks: over the
     * stored blocks, then the ground's layers within the box where nothing is stored.
     */
    @Override
    public Iterable<class_265> method_20812(class_1297 entity, class_238 box) {  // getBlockCollisions
        double volume = (box.method_17939() + 3) * (box.method_17940() + 3) * (box.method_17941() + 3);
        Set<Long> stored = storedPositions();
        if (volume <= stored.size()) return class_1936.super.method_20812(entity, box);
        List<class_265> out = new ArrayList<>();
        class_3726 ctx = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        class_238 near = box.method_1014(1.0);
        for (long key : List.copyOf(stored)) {
            class_2338 p = class_2338.method_10092(key);
            if (!near.method_994(new class_238(p))) continue;
            class_1941.addShape(out, method_8320(p).method_26194(this, p, ctx), p.method_10263(), p.method_10264(), p.method_10260(), box);
        }
        int x0 = class_3532.method_15357(box.field_1323 - 1.0E-7) - 1, x1 = class_3532.method_15357(box.field_1320 + 1.0E-7) + 1;
        int y0 = Math.max(class_3532.method_15357(box.field_1322 - 1.0E-7) - 1, -4), y1 = Math.min(class_3532.method_15357(box.field_1325 + 1.0E-7) + 1, -1);
        int z0 = class_3532.method_15357(box.field_1321 - 1.0E-7) - 1, z1 = class_3532.method_15357(box.field_1324 + 1.0E-7) + 1;
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) {
            if (stored.contains(p.method_10103(x, y, z).method_10063())) continue;
            class_2680 state = method_8320(p);
            if (!state.method_26215()) class_1941.addShape(out, state.method_26194(this, p.method_10062(), ctx), x, y, z, box);
        }
        return out;
    }

    /** Status bytes go to the entity's watchers; the plain world has none. */
    public void method_8421(class_1297 entity, byte status) { }  // sendEntityStatus

    // ---- sounds and particles ------------------------------------------------------------------

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {  // playSound
        sounds.add(new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }
    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {  // playSound
        method_43128(except, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    // ---- ticking -------------------------------------------------------------------------------

    /** One world tick: time, due scheduled ticks (server only), every entity, then block-entity tickers. */
    public void tickWorld() {
        time++;
        if (gameRules.method_8355(class_1928.field_19396)) timeOfDay++;
        if (this instanceof class_3218 server) runScheduledTicks(server);
        for (class_1297 e : List.copyOf(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        removeRemovedEntities();
        for (Long key : List.copyOf(tickers.keySet())) {
            class_5558<class_2586> ticker = tickers.get(key);
            class_2586 be = blockEntities.get(key);
            if (ticker == null || be == null || be.method_11015()) continue;
            class_2680 state = method_8320(be.method_11016());
            if (be.method_11017().method_20526(state)) ticker.method_31663(this, be.method_11016(), state, be);
        }
    }

    /** Drops entities that were removed; each one is handed to {@link #onEntityRemoved}. */
    protected void removeRemovedEntities() {
        for (Iterator<class_1297> it = entities.iterator(); it.hasNext(); ) {
            class_1297 e = it.next();
            if (e.method_31481()) {
                it.remove();
                onEntityRemoved(e);
            }
        }
    }

    /** Called once for each entity that left the world's list. */
    protected void onEntityRemoved(class_1297 entity) { }

    private void runScheduledTicks(class_3218 server) {
        List<ScheduledTick<class_2248>> due = takeDue(blockTicks);
        for (ScheduledTick<class_2248> t : due) {
            class_2680 state = method_8320(t.pos);
            if (state.method_27852(t.type)) t.type.method_9588(state, server, t.pos, field_9229);
        }
        takeDue(fluidTicks);  // fluids do not flow in the stand-in
    }

    /** Removes and returns the ticks whose time has come, in the order they were scheduled. */
    private <T> List<ScheduledTick<T>> takeDue(List<ScheduledTick<T>> list) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        for (Iterator<ScheduledTick<T>> it = list.iterator(); it.hasNext(); ) {
            ScheduledTick<T> t = it.next();
            if (t.due <= time) { due.add(t); it.remove(); }
        }
        return due;
    }
}
