package com.example.entity;

import net.minecraft.class_5819;

/**
 * Der Charakter ist das, was an einem Klon verlässlich bleibt. Er besteht
 * aus drei Werten: Zuneigung, Enge und Gelegenheit.
 */
public enum KlonCharakter {
    FREUNDLICH(2.00f, 0.00f, 0.000f),
    EIGENNUETZIG(0.55f, 0.00f, 0.012f),
    EINZELGAENGER(0.00f, 0.80f, 0.000f),
    RAEUBER(0.50f, 0.00f, 0.050f);

    private final float zuneigung;
    private final float enge;
    private final float gelegenheit;

    KlonCharakter(float zuneigung, float enge, float gelegenheit) {
        this.zuneigung = zuneigung;
        this.enge = enge;
        this.gelegenheit = gelegenheit;
    }

    /** Wie stark die Zuneigung zu anderen ist. */
    public float zuneigung() { return zuneigung; }

    public float enge() { return enge; }

    public float gelegenheit() { return gelegenheit; }

    public boolean buendnisfaehig() {
        // Only EINZELGAENGER has zero zuneigung, so it is the only character that cannot form
        // alliances.
        return zuneigung > 0f;
    }

    public static KlonCharakter wuerfeln(class_5819 random) {
        // Uniform over all constants, so adding a constant changes the odds of every other one.
        return values()[random.method_43048(values().length)];
    }

    /** Sucht den Charakter zu einem Namen; unbekannte Namen ergeben den Ersatz. */
    public static KlonCharakter vonNamen(String name, KlonCharakter ersatz) {
        for (KlonCharakter charakter : values()) {
            // Exact, case-sensitive match on the constant name. Renaming a constant makes stored
            // names fall back to ersatz.
            if (charakter.name().equals(name)) return charakter;
        }
        return ersatz;
    }
}
