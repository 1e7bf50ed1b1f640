// Stand-in for Minecraft's PlayerListEntry (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.function.Supplier;

public class class_640 {
    private final GameProfile profile;
    private final Supplier<class_8685> skin;

    public class_640(GameProfile profile, boolean secureChatEnforced) {
        this.profile = profile;
        this.skin = new class_1071().method_52858(profile);
    }

    public class_8685 method_52810() { return skin.get(); }  // getSkinTextures
}
