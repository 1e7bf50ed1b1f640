// Stand-in for Minecraft's ClientWorld (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's world: its own entity objects under the server's ids, created and moved by the tracking
 * (track / untrack), plus the local player.
 */
public class class_638 extends class_1937 {
    private final java.util.Map<Long, class_2586> drawnBlockEntities = new java.util.LinkedHashMap<>();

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

    /** Client tick of the world: only the clock runs (entities are moved by the tracking). */
    public void tickClock() {
        time++;
        if (method_8450().method_8355(class_1928.field_19396)) timeOfDay++;
    }

    /** Tracking: the server's clock. */
    public void syncTime(long time, long timeOfDay) {
        this.time = time;
        this.timeOfDay = timeOfDay;
    }

    @Override
    public void method_8438(class_2586 be) {  // addBlockEntity
        super.method_8438(be);
        drawnBlockEntities.put(be.method_11016().method_10063(), be);
    }

    @Override
    public void method_8544(class_2338 pos) {  // removeBlockEntity
        super.method_8544(pos);
        drawnBlockEntities.remove(pos.method_10063());
    }

    /** Block entities drawn by the world renderer (those still in the world). */
    public List<class_2586> blockEntities() {
        List<class_2586> out = new ArrayList<>();
        for (class_2586 be : drawnBlockEntities.values()) if (method_8321(be.method_11016()) == be) out.add(be);
        return out;
    }

    /**
     * Tracking: the client copy of a server entity (created on first sight with the same id and uuid), brought
     * to the server's state: tracked data, position, angles, limbs, status effects. The local player keeps its
     * own position.
     */
    public class_1297 track(class_1297 server) {
        class_1297 copy = entities.get(server.method_5628());
        if (copy == null) {
            copy = server instanceof class_1657 player ? new class_742(this, player.method_7334()) : server.method_5864().method_5883(this);
            if (copy == null) return null;
            copy.method_5838(server.method_5628());
            copy.method_5826(server.method_5667());
            copy.method_5808(server.method_23317(), server.method_23318(), server.method_23321(), server.method_36454(), server.method_36455());
            copy.method_22862();
            method_53875(copy);
        }
        List<class_2945.class_7834<?>> data = server.method_5841().method_46357();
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
        }
        return copy;
    }

    /** Tracking: the server entity left sight or was removed. */
    public void untrack(int id) { method_2945(id, class_1297.class_5529.field_26999); }
}
