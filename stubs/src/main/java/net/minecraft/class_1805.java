// Stand-in for Minecraft's MilkBucketItem (host): plain, only what this mod uses.
package net.minecraft;

/** Drinking milk clears the drinker's status effects. */
public class class_1805 extends class_1792 {
    public class_1805(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {  // finishUsing
        if (!world.field_9236) user.method_6012();
        if (!(user instanceof class_1657 p && p.method_7337())) stack.method_7934(1);
        return stack;
    }

    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }  // getUseAction
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 32; }  // getMaxUseTime
}
