// Stand-in for Minecraft's MutableText (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** A text that can be formatted and appended to. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final Set<class_124> formattings = EnumSet.noneOf(class_124.class);
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {  // formatted
        formattings.add(formatting);
        return this;
    }




    @Override public List<class_2561> method_10855() { return siblings; }
    @Override public Set<class_124> formattings() { return formattings; }
    @Override public String key() { return key; }

    @Override
    public class_5250 method_27661() {  // copy
        class_5250 copy = new class_5250(literal, key, args);
        copy.formattings.addAll(formattings);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** The content translated through the language files (arguments filled in for %s and %n$s), then the siblings. */
    @Override
    public String getString() {
        StringBuilder s = new StringBuilder();
        if (literal != null) {
            s.append(literal);
        } else {
            String template = class_2477.method_10517().method_48307(key);
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof class_5348 t ? t.getString() : String.valueOf(args[i]);
            try {
                // With no arguments the template is appended untouched, so %% stays doubled;
                // otherwise String.format runs it and accepts any Java specifier, unlike
                // Minecraft, which accepts only %s, %n$s and %% and turns %% into one percent sign
                // either way.
                s.append(args.length == 0 ? template : String.format(template, resolved));
            } catch (java.util.IllegalFormatException e) {
                s.append(template);
            }
        }
        for (class_2561 sibling : siblings) s.append(sibling.getString());
        return s.toString();
    }

    @Override public String toString() { return getString(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && java.util.Objects.equals(t.literal, literal) && java.util.Objects.equals(t.key, key)
                && java.util.Arrays.equals(t.args, args) && t.formattings.equals(formattings) && t.siblings.equals(siblings);
    }

    @Override public int hashCode() { return java.util.Objects.hash(literal, key, formattings, siblings); }
}
