package com.example.effect;

import java.util.List;

import net.minecraft.class_3222;

/** Eine Server-Tracking-Entity, die ihre Beobachter neu bewerten kann. */
public interface SchafTracker {
    /**
     * Called with the level's players whenever the wearer enters or leaves the hidden set.
     */
    void templateMod$refreshTracking(List<class_3222> players);
}
