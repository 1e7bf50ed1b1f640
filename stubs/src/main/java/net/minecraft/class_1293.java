// Stand-in for Minecraft's StatusEffectInstance (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Objects;

/** One effect on an entity: type, remaining ticks (-1 lasts forever), amplifier and display flags. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type) { this(type, 0, 0); }
    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = Math.max(0, Math.min(255, amplifier));
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_6880<class_1291> method_5579() { return type; }  // getEffectType
    public int method_5584() { return duration; }  // getDuration
    public int method_5578() { return amplifier; }  // getAmplifier
    public boolean method_5591() { return ambient; }  // isAmbient
    public boolean method_5581() { return showParticles; }  // shouldShowParticles
    public boolean method_5592() { return showIcon; }  // shouldShowIcon
    public String method_5586() { return type.comp_349().method_5567(); }  // getTranslationKey

    /** Counts one tick down; false once it has run out. */
    public boolean method_5585(class_1309 entity) {  // update
        // Only counts the ticks down; unlike the game's instance, this never runs the effect's
        // per-tick action.
        if (duration == -1) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    /** Takes over a stronger or (same strength) longer instance; true if anything changed. */
    public boolean method_5590(class_1293 that) {  // upgrade
        // Keeps no hidden weaker but longer effect and ignores ambient or icon changes at the same
        // strength, unlike the game's instance.
        boolean stronger = that.amplifier > amplifier;
        boolean longer = that.amplifier == amplifier && (that.duration == -1 ? duration != -1 : duration != -1 && that.duration > duration);
        if (!stronger && !longer) return false;
        amplifier = that.amplifier;
        duration = that.duration;
        ambient = that.ambient;
        showParticles = that.showParticles;
        showIcon = that.showIcon;
        return true;
    }

    public void method_52523(class_1309 entity) { type.comp_349().method_52520(entity, amplifier); }  // onApplied
    public void method_58623(class_1309 entity) { type.comp_349().method_58614(entity, amplifier); }  // playApplySound

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 e && duration == e.duration && amplifier == e.amplifier && ambient == e.ambient
                && showParticles == e.showParticles && showIcon == e.showIcon && type.equals(e.type);
    }

    @Override
    public int hashCode() { return Objects.hash(type, duration, amplifier, ambient); }

    @Override
    public String toString() { return method_5586() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
