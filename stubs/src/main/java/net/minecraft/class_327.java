// Stand-in for Minecraft's TextRenderer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Plain metrics: every character is 6 pixels wide, a line 9 high; lines wrap at spaces. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;  // fontHeight

    /** A wrapped line. */
    public record Line(String text) implements class_5481 {
        @Override public String toString() { return text; }
    }

    public int method_1727(String text) { return text.length() * CHAR_WIDTH; }  // getWidth

    public String method_27523(String text, int width) {  // trimToWidth
        return text.substring(0, Math.min(text.length(), Math.max(0, width) / CHAR_WIDTH));
    }

    public List<class_5481> method_1728(class_5348 text, int width) {  // wrapLines
        int max = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > max) {  // a word longer than a line is cut
                    if (line.length() > 0) { lines.add(new Line(line.toString())); line.setLength(0); }
                    lines.add(new Line(word.substring(0, max)));
                    word = word.substring(max);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                    lines.add(new Line(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }
}
