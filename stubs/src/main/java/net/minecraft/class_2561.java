// Stand-in for Minecraft's Text (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.Set;

/** A text: literal or translatable content, its formattings and appended siblings. getString() translates. */
public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }  // literal
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }  // translatable

    List<class_2561> method_10855();  // getSiblings

    /** The formattings this text carries (host: its style). */
    Set<class_124> formattings();

    class_5250 method_27661();  // copy

    /** The translation key, or null for a literal. */
    String key();
}
