// Stand-in for Minecraft's ServerWorld (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/** The server's world: fires Fabric's entity load/unload, keeps entity trackers, ticks them after the world. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
        this.registryManager = class_5455.host();
        this.chunkManager = new class_3215(this);
    }

    public class_3215 method_14178() { return chunkManager; }  // getChunkManager

    public class_1297 method_14190(java.util.UUID uuid) {  // getEntity
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    @Override
    public List<class_3222> method_18456() {  // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.method_31481()) players.add(p);
        return players;
    }

    /** Adds the entity once; new ones fire ENTITY_LOAD and get a tracker. */
    @Override
    public boolean method_8649(class_1297 entity) {  // spawnEntity
        boolean known = entities.contains(entity);
        if (!super.method_8649(entity)) return false;
        if (!known) {
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
            chunkManager.field_17254.method_18701(entity);
        }
        return true;
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        chunkManager.field_17254.method_18716(entity);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** One server tick of this world: the world (blocks, entities) then the trackers. */
    public void method_18765(java.util.function.BooleanSupplier shouldKeepTicking) {  // tick
        tickWorld();
        chunkManager.method_12127();
    }

    /** Records the particles (count spread by delta at speed); the number of players who see them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {  // spawnParticles
        particles.add(new SpawnedParticles(particle, x, y, z, count, deltaX, deltaY, deltaZ, speed));
        return method_18456().size();
    }
}
