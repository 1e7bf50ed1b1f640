// Stand-in for Minecraft's ClientWorld (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The client's world: its own entity objects under the server's ids, created and moved by the tracking
 * (track / untrack), plus the local player.
 */
public class class_638 extends class_1937 {
    /** The server's world this client shows: blocks the client never set are read from it. */
    public class_1937 server;
    private final Set<Long> written = new HashSet<>();
    private final Map<Long, class_2487> mirrored = new HashMap<>();

    public class_638(class_5455 registryManager) {
        super(true);
        this.registryManager = registryManager;
    }

    public Iterable<class_1297> method_18112() { return getEntities(); }  // getEntities

    public void method_53875(class_1297 entity) { method_8649(entity); }  // addEntity

    public void method_2945(int id, class_1297.class_5529 reason) {  // removeEntity
        class_1297 entity = method_8469(id);
        if (entity != null) entity.method_5650(reason);
        removeRemovedEntities();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {  // getBlockState
        return server != null && !written.contains(pos.method_10063()) ? server.method_8320(pos) : super.method_8320(pos);
    }

    /** The client collides with what it shows: the server's stored blocks and its own written ones (the ground besides). */
    @Override
    protected Set<Long> storedPositions() {
        if (server == null) return super.storedPositions();
        Set<Long> all = new HashSet<>(server.storedPositions());
        all.addAll(written);
        return all;
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {  // setBlockState
        written.add(pos.method_10063());
        return super.method_8652(pos, state, flags);
    }

    /**
     * Client tick of the world: the clock follows the server (or runs on its own), and block entities are
     * mirrored: a client copy per server block entity, re-read from its client data when that changed.
     */
    public void clientTick() {
        if (server == null) {
            time++;
            if (method_8450().method_8355(class_1928.field_19396)) timeOfDay++;
            return;
        }
        time = server.method_8510();
        timeOfDay = server.method_8532();
        Set<Long> seen = new HashSet<>();
        for (class_2586 original : List.copyOf(server.blockEntityList())) {
            class_2338 pos = original.method_11016();
            long key = pos.method_10063();
            seen.add(key);
            if (written.contains(key)) continue;
            class_2586 copy = super.method_8321(pos);
            if (copy == null || copy.method_11017() != original.method_11017()) {
                if (!(original.method_11010().method_26204() instanceof class_2343 provider)) continue;
                copy = provider.method_10123(pos, original.method_11010());
                if (copy == null) continue;
                method_8438(copy);
                mirrored.remove(key);
            }
            copy.method_31664(original.method_11010());
            class_2487 data = original.method_16887(registryManager);
            if (!data.equals(mirrored.get(key))) {
                copy.method_58690(data, registryManager);
                mirrored.put(key, data);
            }
        }
        for (Long key : List.copyOf(mirrored.keySet()))
            if (!seen.contains(key)) {
                mirrored.remove(key);
                method_8544(class_2338.method_10092(key));
            }
    }

    /** Block entities drawn by the world renderer. */
    public List<class_2586> blockEntities() { return List.copyOf(blockEntityList()); }

    /**
     * Tracking: the client copy of a server entity (created on first sight with the same id and uuid), brought
     * to the server's state: tracked data, position, angles, limbs, status effects, equipment (copies of the
     * stacks, replaced only when they differ), main arm and item use. The local player keeps its own position and
     * takes the server player's inventory and selected slot instead.
     */
    public class_1297 track(class_1297 server) {
        class_1297 copy = method_8469(server.method_5628());
        if (copy == null) {
            if (server instanceof class_1657 player) {  // another player: a client player, and on the player list
                copy = new class_742(this, player.method_7334());
                class_634 handler = class_310.method_1551().method_1562();
                if (handler != null) handler.addPlayer(player.method_7334());
            } else {
                copy = server.method_5864().method_5883(this);
            }
            if (copy == null) return null;
            copy.method_5838(server.method_5628());
            copy.method_5826(server.method_5667());
            copy.method_5808(server.method_23317(), server.method_23318(), server.method_23321(), server.method_36454(), server.method_36455());
            copy.method_22862();
            method_53875(copy);
        }
        List<class_2945.class_7834<?>> data = server.method_5841().snapshot();
        if (data != null && !data.isEmpty()) copy.method_5841().method_12779(data);
        copy.field_6012 = server.field_6012;
        if (copy != class_310.method_1551().field_1724) {
            copy.field_6014 = copy.field_6038 = copy.method_23317();
            copy.field_6036 = copy.field_5971 = copy.method_23318();
            copy.field_5969 = copy.field_5989 = copy.method_23321();
            copy.field_5982 = copy.method_36454();
            copy.field_6004 = copy.method_36455();
            copy.method_5814(server.method_23317(), server.method_23318(), server.method_23321());
            copy.method_36456(server.method_36454());
            copy.method_36457(server.method_36455());
            copy.method_18799(server.method_18798());
            if (copy instanceof class_1309 c && server instanceof class_1309 s) {
                c.field_6220 = c.field_6283;
                c.field_6259 = c.field_6241;
                c.field_6283 = s.field_6283;
                c.field_6241 = s.field_6241;
                c.field_6229 = s.field_6229;
                c.field_6251 = s.field_6251;
                c.field_6213 = s.field_6213;
                c.field_6235 = s.field_6235;
                c.field_42108.field_42109 = s.field_42108.field_42109;
                c.field_42108.field_42110 = s.field_42108.field_42110;
                c.field_42108.field_42111 = s.field_42108.field_42111;
            }
        }
        if (copy instanceof class_1309 c && server instanceof class_1309 s) {
            c.method_6088().clear();
            s.method_6088().forEach((type, effect) -> c.method_6088().put(type, new class_1293(effect)));
            if (c == class_310.method_1551().field_1724 && s instanceof class_1657 p) {  // the own inventory
                class_1661 from = p.method_31548(), to = ((class_1657) c).method_31548();
                for (int i = 0; i < from.method_5439(); i++)
                    if (!same(to.method_5438(i), from.method_5438(i))) to.method_5447(i, from.method_5438(i).method_7972());
                to.field_7545 = from.field_7545;
            } else {
                for (class_1304 slot : class_1304.values())
                    if (!same(c.method_6118(slot), s.method_6118(slot))) c.method_5673(slot, s.method_6118(slot).method_7972());
            }
            if (c instanceof class_1308 m) m.method_5937(s.method_6068() == class_1306.field_6182);
            c.method_6021();
            if (s.method_6115()) {
                c.method_6019(s.method_6058());
                c.field_6222 = s.field_6222;
            }
        }
        return copy;
    }

    /** What the game's equipment and inventory updates compare: item, components and count. */
    private static boolean same(class_1799 a, class_1799 b) {
        return class_1799.method_31577(a, b) && a.method_7947() == b.method_7947();
    }

    /** Tracking: the server entity left sight or was removed. */
    public void untrack(int id) { method_2945(id, class_1297.class_5529.field_26999); }
}
