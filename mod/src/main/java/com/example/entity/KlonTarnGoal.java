/*
 * Wraps another goal so that it may start or keep running only while the clone's camouflage state,
 * as reported by getarnt(), matches the state fixed when the wrapper was built. The two factories
 * choose that state: mensch for uncamouflaged, tier for camouflaged. Every other callback passes
 * straight through to the inner goal.
 */
package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;

/**
 * Lässt ein inneres Goal nur laufen, wenn der Tarnzustand des Klons passt:
 * {@link #mensch} für ungetarnt, {@link #tier} für getarnt.
 */
public class KlonTarnGoal extends class_1352 {

    private final KlonEntity klon;
    private final boolean alsTier;
    private final class_1352 innen;

    private KlonTarnGoal(KlonEntity klon, boolean alsTier, class_1352 innen) {
        this.klon = klon;
        this.alsTier = alsTier;
        this.innen = innen;
    }

    public static class_1352 mensch(KlonEntity klon, class_1352 innen) {
        return new KlonTarnGoal(klon, false, innen);
    }

    public static class_1352 tier(KlonEntity klon, class_1352 innen) {
        return new KlonTarnGoal(klon, true, innen);
    }

    /**
     * True when getarnt() equals alsTier, so a tier wrapper counts only while camouflaged and a
     * mensch wrapper only while not.
     */
    private boolean dran() {
        return klon.getarnt() == alsTier;
    }

    @Override
    public boolean method_6264() {
        return dran() && innen.method_6264();
    }

    @Override
    public boolean method_6266() {
        // The state is checked again here, so this returns false as soon as the camouflage state
        // flips, even if the inner goal would go on.
        return dran() && innen.method_6266();
    }

    @Override
    public boolean method_6267() {
        return innen.method_6267();
    }

    @Override
    public void method_6269() {
        innen.method_6269();
    }

    @Override
    public void method_6270() {
        innen.method_6270();
    }

    @Override
    public boolean method_38846() {
        return innen.method_38846();
    }

    @Override
    public void method_6268() {
        innen.method_6268();
    }

    @Override
    public EnumSet<class_1352.class_4134> method_6271() {
        // The flags come from the inner goal, so the wrapper claims exactly the controls the inner
        // goal uses.
        return innen.method_6271();
    }

    @Override
    public void method_6265(EnumSet<class_1352.class_4134> flags) {
        innen.method_6265(flags);
    }

    @Override
    public String toString() {
        // Reports the inner goal's class name, so goal listings show the wrapped goal rather than
        // this wrapper.
        return innen.getClass().getSimpleName();
    }
}
