// Stand-in for Minecraft's SoundInstance (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();
    float method_4781();  // getVolume
    float method_4782();  // getPitch
}
