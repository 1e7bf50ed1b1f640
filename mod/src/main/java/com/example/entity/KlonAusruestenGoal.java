package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1352;
import net.minecraft.class_1799;

/**
 * Legt ein Klon bessere Ausruestung aus seinem Rucksack an: er haelt kurz
 * an, blickt nach unten, schwingt die Hand und zieht das Stueck an.
 */
public class KlonAusruestenGoal extends class_1352 {
    /**
     * A run lasts 22 ticks. The swing comes at rest 14, after 8 ticks.
     */
    private static final int DAUER = 22;
    private static final int PAUSE = 8;
    private static final int SCHWINGT = 14;

    private final KlonEntity klon;
    private class_1304 platz;
    private class_1799 stueck = class_1799.field_8037;
    private int rest;
    private int pause;

    public KlonAusruestenGoal(KlonEntity klon) {
        this.klon = klon;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (klon.isSplitting() || klon.method_5968() != null || klon.method_5799()) {
            return false;
        }
        // pause counts down only on start checks, so after each run 8 checks are skipped.
        if (pause > 0) {
            pause--;
            return false;
        }
        return suchen();
    }

    @Override
    public boolean method_6266() {
        return rest > 0 && platz != null && !stueck.method_7960()
                && klon.method_5968() == null && !klon.isSplitting();
    }

    @Override
    public void method_6269() {
        rest = DAUER;
        // The borrowed piece is returned in method_6270, so an interrupted run also gives it back.
        klon.rucksack().leihen(stueck);
    }

    @Override
    public void method_6270() {
        klon.rucksack().zurueckgeben();
        platz = null;
        stueck = class_1799.field_8037;
        rest = 0;
        pause = PAUSE;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (platz == null || stueck.method_7960()) {
            return;
        }

        rest--;
        klon.method_5942().method_6340();
        // Looks at a point 1.2 below method_23320 at the same x and z, which is straight down.
        klon.method_5988().method_20248(klon.method_23317(), klon.method_23320() - 1.2, klon.method_23321());

        if (rest == SCHWINGT) {
            klon.method_6104(class_1268.field_5808);
        }
        // When rest reaches 0 the piece is put on, and method_6266 then fails, so method_6270
        // runs.
        if (rest > 0) {
            return;
        }

        klon.rucksack().zurueckgeben();
        klon.rucksack().anziehen(platz, stueck);
        klon.angezogen(platz);
    }

    /**
     * Geht die Ruestungsplaetze von oben nach unten durch und merkt sich den
     * ersten, fuer den der Rucksack etwas Besseres hat.
     *
     * Pro Durchgang nur ein Stueck; die uebrigen folgen in spaeteren
     * Durchgaengen.
     */
    private boolean suchen() {
        // Slots are checked in this fixed order, and the first one with a better piece wins.
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166}) {
            class_1799 besser = klon.rucksack().besseres(slot);
            if (!besser.method_7960()) {
                platz = slot;
                stueck = besser;
                return true;
            }
        }
        return false;
    }
}
