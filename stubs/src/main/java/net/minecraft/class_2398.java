// Stand-in for Minecraft's ParticleTypes (host): plain, only what this mod uses.
package net.minecraft;

/** The mod names these fields without a yarn entry; each one's type is inferred from how it is used. */
public class class_2398 {
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("item");
    public static final class_2400 field_11203 = new class_2400("poof");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11227 = new class_2400("sweep_attack");
    public static final class_2400 field_11231 = new class_2400("angry_villager");
}
