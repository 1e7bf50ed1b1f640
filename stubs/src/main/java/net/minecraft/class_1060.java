// Stand-in for Minecraft's TextureManager (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Textures registered by id. */
public class class_1060 {
    public final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {  // registerTexture
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public class_1044 method_4619(class_2960 id) { return textures.get(id); }  // getTexture
    public class_1044 method_34590(class_2960 id, class_1044 fallback) { return textures.getOrDefault(id, fallback); }  // getOrDefault

    public void method_4615(class_2960 id) {  // destroyTexture
        class_1044 old = textures.remove(id);
        if (old != null) old.close();
    }
}
