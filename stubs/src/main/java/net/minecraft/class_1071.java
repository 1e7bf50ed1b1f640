// Stand-in for Minecraft's PlayerSkinProvider (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.function.Supplier;

/** No downloads: every profile wears its default skin. */
public class class_1071 {
    public Supplier<class_8685> method_52858(GameProfile profile) {  // getSkinTexturesSupplier
        class_8685 skin = class_1068.method_4648(profile.getId());
        return () -> skin;
    }
}
