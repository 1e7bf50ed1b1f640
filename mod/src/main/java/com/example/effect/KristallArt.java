package com.example.effect;

/**
 * Die Art einer Kristallstatue.
 */
public enum KristallArt {
    AMETHYST, DIAMANT;

    /** Id für keine Art. */
    public static final int NONE = -1;

    /** Die Art zu einer Daten-Id, {@code null} bei unbekannter Id. */
    public static KristallArt of(int id) {
        KristallArt[] alle = values();
        // Ids follow ordinal order, so reordering or inserting constants changes the meaning of
        // stored ids. Negative or too-large ids give null.
        return id >= 0 && id < alle.length ? alle[id] : null;
    }

    /** Die Daten-Id der Art — {@link #NONE} für {@code null}. */
    public static int idOf(KristallArt art) {
        // idOf(null) is -1 and of(-1) is null, so a missing art round-trips.
        return art == null ? NONE : art.ordinal();
    }

}
