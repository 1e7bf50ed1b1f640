// Stand-in for Minecraft's SoundManager (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Records what was played. */
public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); }  // play
}
