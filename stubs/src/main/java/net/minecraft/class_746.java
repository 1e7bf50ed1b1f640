// Stand-in for Minecraft's ClientPlayerEntity (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** The local player: moves by its keyboard input, is pushed out of blocks it stands in, sprints while fed. */
public class class_746 extends class_742 {
    protected final class_310 field_3937;  // client
    public class_744 field_3913;  // input

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.field_3937 = client;
        this.field_3913 = new class_743(client.field_1690);
    }

    @Override
    public void method_6007() {  // tickMovement
        field_3913.method_3129(method_18276(), 0.3F);
        method_5660(field_3913.field_3903);
        if (!field_5960) {
            double w = method_17681() * 0.35;
            method_30673(method_23317() - w, method_23321() + w);
            method_30673(method_23317() - w, method_23321() - w);
            method_30673(method_23317() + w, method_23321() - w);
            method_30673(method_23317() + w, method_23321() + w);
        }
        if (method_5624() && (field_3913.field_3905 <= 0 || !method_46743())) method_5728(false);
        field_6212 = field_3913.field_3907;
        field_6250 = field_3913.field_3905;
        method_6100(field_3913.field_3904);
        super.method_6007();
    }

    public boolean method_46743() {  // canSprint
        return method_5765() || method_7344().method_7586() > 6;
    }

    /** Standing inside a block at (x, z): pushed toward the nearest free side. */
    public void method_30673(double x, double z) {  // pushOutOfBlocks
        class_2338 pos = class_2338.method_49637(x, method_23318(), z);
        if (!blocked(pos)) return;
        double fx = x - pos.method_10263(), fz = z - pos.method_10260();
        double[][] sides = {{fx, -1, 0}, {1 - fx, 1, 0}, {fz, 0, -1}, {1 - fz, 0, 1}};
        double[] best = null;
        for (double[] side : sides) {
            class_2338 next = new class_2338(pos.method_10263() + (int) side[1], pos.method_10264(), pos.method_10260() + (int) side[2]);
            if (!blocked(next) && (best == null || side[0] < best[0])) best = side;
        }
        if (best == null) return;
        class_243 v = method_18798();
        method_18800(best[1] != 0 ? 0.1 * best[1] : v.field_1352, v.field_1351, best[2] != 0 ? 0.1 * best[2] : v.field_1350);
    }

    private boolean blocked(class_2338 pos) {
        class_1937 world = method_37908();
        return !world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215();
    }
}
