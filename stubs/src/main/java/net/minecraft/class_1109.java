// Stand-in for Minecraft's PositionedSoundInstance (host): plain, only what this mod uses.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private final float volume;
    private final float pitch;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A user-interface sound: master category, quiet. */
    public static class_1109 method_4758(class_3414 sound, float pitch) {  // master
        return new class_1109(sound, class_3419.field_15250, 0.25F, pitch);
    }

    @Override public class_3414 sound() { return sound; }
    @Override public float method_4781() { return volume; }
    @Override public float method_4782() { return pitch; }
}
