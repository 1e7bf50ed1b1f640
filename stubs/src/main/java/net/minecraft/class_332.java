// Stand-in for Minecraft's DrawContext (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Records what a screen draws: rectangles, strings, items and tooltips, each with the scissor then active. */
public class class_332 {
    /** One drawing; clip is the active scissor (x1, y1, x2, y2) or null. */
    public record Op(String kind, int x1, int y1, int x2, int y2, int color, String text, class_1799 item, int[] clip) {}

    public final List<Op> ops = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public class_332(class_310 client) {}

    private void add(String kind, int x1, int y1, int x2, int y2, int color, String text, class_1799 item) {
        ops.add(new Op(kind, x1, y1, x2, y2, color, text, item, scissors.peek()));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {  // fill
        add("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, null, null);
    }

    public void method_25292(int x1, int x2, int y, int color) {  // drawHorizontalLine
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void method_25301(int x, int y1, int y2, int color) {  // drawVerticalLine
        method_25294(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    public void method_49601(int x, int y, int width, int height, int color) {  // drawBorder
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * Pushed as given, whereas Minecraft's draw context intersects a nested scissor with the one
     * already active, so a clip recorded here can reach beyond its enclosing clip.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { scissors.push(new int[] {x1, y1, x2, y2}); }  // enableScissor
    public void method_44380() { scissors.pop(); }  // disableScissor

    public int method_25303(class_327 font, String text, int x, int y, int color) {  // drawTextWithShadow
        add("text", x, y, x + font.method_1727(text), y + font.field_2000, color, text, null);
        return x + font.method_1727(text) + 1;
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {  // drawTextWithShadow
        return method_25303(font, text.getString(), x, y, color);
    }

    public int method_35720(class_327 font, class_5481 text, int x, int y, int color) {  // drawTextWithShadow
        return method_25303(font, text.toString(), x, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {  // drawItem
        if (!stack.method_7960()) add("item", x, y, x + 16, y + 16, -1, null, stack);
    }

    /**
     * Records only the stack's name at (x, y); Minecraft draws the item's full tooltip lines,
     * offset from (x, y) and kept on screen.
     */
    public void method_51446(class_327 font, class_1799 stack, int x, int y) {  // drawItemTooltip
        add("tooltip", x, y, x + font.method_1727(stack.method_7964().getString()), y + font.field_2000, -1,
                stack.method_7964().getString(), stack);
    }

    /** All strings drawn, in order. */
    public List<String> texts() {
        return ops.stream().filter(o -> o.text() != null).map(Op::text).toList();
    }
}
