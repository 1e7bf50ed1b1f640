// Stand-in for Minecraft's MinecraftClient (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * The one client: options, text metrics, textures, sounds, renderers, the screen, and (once joined) the client
 * world, the local player and the connection. Tasks handed to execute() run at the start of the next tick.
 */
public class class_310 {
    /** GUI size of a 854 x 480 window at scale 2. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static class_310 instance;

    public class_638 field_1687;  // world
    public class_746 field_1724;  // player
    public final class_315 field_1690 = new class_315();  // options
    public final class_327 field_1772 = new class_327();  // textRenderer
    public class_437 field_1755;  // currentScreen
    public class_239 field_1765;  // crosshairTarget
    /** The client's resources: assets on the classpath. */
    public class_3300 resources = class_3300.classpath(class_3264.field_14188);
    private class_634 networkHandler;
    /** The server player this client plays (when joined through it): its own state is synced each tick. */
    private class_1657 serverPlayer;
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final class_1071 skinProvider = new class_1071();
    private final class_1092 bakedModelManager = new class_1092(this);
    private final class_776 blockRenderManager = new class_776();
    private final class_918 itemRenderer = new class_918(bakedModelManager);
    private final class_898 entityRenderDispatcher;
    private final class_761 worldRenderer;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    private class_310() {
        instance = this;
        entityRenderDispatcher = new class_898(this, itemRenderer);
        worldRenderer = new class_761(this);
    }

    public static class_310 method_1551() {  // getInstance
        return instance == null ? new class_310() : instance;
    }

    public class_3300 method_1478() { return resources; }  // getResourceManager
    public class_1060 method_1531() { return textureManager; }  // getTextureManager
    public class_1144 method_1483() { return soundManager; }  // getSoundManager
    public class_1071 method_1582() { return skinProvider; }  // getSkinProvider
    public class_1092 method_1554() { return bakedModelManager; }  // getBakedModelManager
    public class_776 method_1541() { return blockRenderManager; }  // getBlockRenderManager
    public class_918 method_1480() { return itemRenderer; }  // getItemRenderer
    public class_898 method_1561() { return entityRenderDispatcher; }  // getEntityRenderDispatcher
    public class_761 worldRenderer() { return worldRenderer; }
    public class_634 method_1562() { return networkHandler; }  // getNetworkHandler

    public void method_1507(class_437 screen) {  // setScreen
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** Host: connects as the given server player: client world showing its world, local player at its place, tracking. */
    public class_746 join(class_1657 serverPlayer, class_5455 registries) {
        class_746 player = join(serverPlayer.method_7334(), serverPlayer.method_5628(), registries);
        this.serverPlayer = serverPlayer;
        field_1687.server = serverPlayer.method_37908();
        player.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                serverPlayer.method_36454(), serverPlayer.method_36455());
        player.method_22862();
        field_1687.track(serverPlayer);
        return player;
    }

    /** Host: connects as the given player (same id as its server player): client world, local player, player list. */
    public class_746 join(GameProfile profile, int playerId, class_5455 registries) {
        networkHandler = new class_634();
        networkHandler.addPlayer(profile);
        field_1687 = new class_638(registries);
        field_1724 = new class_746(this, field_1687, profile);
        field_1724.method_5838(playerId);
        field_1687.method_53875(field_1724);
        class_3898.clientLink = new class_3898.ClientLink() {
            private boolean mine(class_3222 player) { return field_1724 != null && player.method_5628() == field_1724.method_5628(); }
            @Override public void startTracking(class_1297 entity, class_3222 player) { if (mine(player)) field_1687.track(entity); }
            @Override public void stopTracking(class_1297 entity, class_3222 player) { if (mine(player)) field_1687.untrack(entity.method_5628()); }
            @Override public void sync(class_1297 entity, class_3222 player) { if (mine(player)) field_1687.track(entity); }
        };
        return field_1724;
    }

    /** Host: leaves the world; Fabric's DISCONNECT fires. */
    public void disconnect() {
        if (networkHandler == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler = null;
        serverPlayer = null;
        class_3898.clientLink = null;
        field_1687 = null;
        field_1724 = null;
        method_1507(null);
    }

    /** One client tick: queued tasks, the local player, then Fabric's END_CLIENT_TICK. */
    public void method_1574() {  // tick
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (field_1687 != null) {
            field_1687.clientTick();
            if (serverPlayer != null) field_1687.track(serverPlayer);
        }
        if (field_1724 != null && field_1687 != null) field_1724.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Host: renders one frame (crosshair target, world, then the first-person hands) into a recording provider
     * and returns it; the open screen draws into a recording draw context, kept in lastScreenDraw.
     */
    public class_4597.class_4598 renderFrame(float tickDelta, int mouseX, int mouseY) {
        class_4597.class_4598 out = new class_4597.class_4598();
        class_4587 matrices = new class_4587();
        updateCrosshairTarget(tickDelta);
        worldRenderer.render(tickDelta, matrices, out);
        if (field_1724 != null && field_1690.method_31044().method_31034())
            entityRenderDispatcher.method_43336().method_22976(tickDelta, new class_4587(), out, field_1724, class_765.field_32767);
        if (field_1755 != null) {
            lastScreenDraw = new class_332(this);
            field_1755.method_25394(lastScreenDraw, mouseX, mouseY, tickDelta);
        }
        out.method_22993();
        return out;
    }

    /** The camera's ray from its eye along its look against the blocks' outline shapes, as far as its block reach. */
    private void updateCrosshairTarget(float tickDelta) {
        class_746 camera = field_1724;
        if (camera == null || field_1687 == null) { field_1765 = null; return; }
        class_243 eye = new class_243(class_3532.method_16436(tickDelta, camera.field_6014, camera.method_23317()),
                class_3532.method_16436(tickDelta, camera.field_6036, camera.method_23318()) + camera.method_23320() - camera.method_23318(),
                class_3532.method_16436(tickDelta, camera.field_5969, camera.method_23321()));
        class_243 end = eye.method_1019(camera.method_5828(tickDelta).method_1021(camera.method_45325(class_5134.field_47758)));
        field_1765 = field_1687.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, camera));
    }

    /** What the open screen drew in the last frame. */
    public class_332 lastScreenDraw;
}
