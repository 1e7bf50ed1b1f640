// Stand-in for Minecraft's TypedActionResult (host): plain, only what this mod uses.
package net.minecraft;

/** An action result with the value it produced (the held stack). */
public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public class_1269 method_5467() { return result; }  // getResult
    public T method_5466() { return value; }  // getValue

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {  // success
        return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466, value);
    }

    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>(class_1269.field_21466, value); }  // consume
    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(class_1269.field_5811, value); }  // pass
}
