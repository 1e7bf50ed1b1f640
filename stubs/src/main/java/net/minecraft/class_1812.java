// Stand-in for Minecraft's PotionItem (and its splash/lingering kin) (host): plain, only what this mod uses.
package net.minecraft;

/** A potion bottle: drunk (or, when thrown, splashed on those within 4 blocks), it gives its contents' effects. */
public class class_1812 extends class_1792 {
    private final String prefix;
    private final boolean thrown;

    /** prefix names the kind, e.g. "item.minecraft.potion.effect." */
    public class_1812(class_1792.class_1793 settings, String prefix, boolean thrown) {
        super(settings.method_57349(class_9334.field_49651, class_1844.field_49274));
        this.prefix = prefix;
        this.thrown = thrown;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
        class_1799 stack = user.method_5998(hand);
        if (!thrown) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        if (!world.field_9236) {
            class_1844 contents = stack.method_57825(class_9334.field_49651, class_1844.field_49274);
            for (class_1309 target : world.method_8390(class_1309.class, user.method_5829().method_1014(4.0), class_1309::method_5805)) {
                contents.apply(target, user);
            }
        }
        if (!user.method_7337()) stack.method_7934(1);
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {  // finishUsing
        if (!world.field_9236) stack.method_57825(class_9334.field_49651, class_1844.field_49274).apply(user, user);
        if (!(user instanceof class_1657 p && p.method_7337())) stack.method_7934(1);
        return stack;
    }

    @Override public class_1839 method_7853(class_1799 stack) { return thrown ? class_1839.field_8952 : class_1839.field_8946; }  // getUseAction
    @Override public int method_7881(class_1799 stack, class_1309 user) { return thrown ? 0 : 32; }  // getMaxUseTime

    @Override
    public String method_7866(class_1799 stack) {  // getTranslationKey
        return class_1842.method_8051(stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378(), prefix);
    }
}
