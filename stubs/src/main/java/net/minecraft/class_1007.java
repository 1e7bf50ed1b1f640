// Stand-in for Minecraft's PlayerEntityRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Players: the player model (wide or slim) with the skin, armour, held items and the usual feature layers. */
public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(ctx.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5F);
        method_4046(new class_970<>(this, new class_572<>(ctx.method_32167(class_5602.field_27579)),
                new class_572<>(ctx.method_32167(class_5602.field_27580)), ctx.method_48481()));
        method_4046(new class_989<>(this, ctx.method_43338()));
        method_4046(new class_973<>(ctx, this));
        method_4046(new class_976<>(this, ctx.method_32170(), ctx.method_43338()));
        method_4046(new class_979<>(this, ctx.method_32170()));
        method_4046(new class_998<>(this, ctx.method_32170()));
        method_4046(new class_4506<>(this));
    }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 m, class_4597 vcp, int light) {
        class_591<class_742> model = method_4038();
        // Every part is always shown here, whereas the game hides all but the head for spectators
        // and the skin layers a player has switched off.
        model.method_2805(true);
        model.field_3400 = player.method_18276();
        // Only empty or item poses are chosen here; the game also picks poses for items in use,
        // such as drawn bows, raised shields or charged crossbows.
        class_572.class_573 main = player.method_6047().method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
        class_572.class_573 off = player.method_6079().method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
        boolean right = player.method_6068() == class_1306.field_6183;
        model.field_3395 = right ? main : off;
        model.field_3399 = right ? off : main;
        super.method_4054(player, yaw, tickDelta, m, vcp, light);
    }

    @Override
    public class_243 method_23169(class_742 player, float tickDelta) {
        return player.method_18276() ? new class_243(0.0, -0.125, 0.0) : super.method_23169(player, tickDelta);
    }

    @Override
    public class_2960 method_3931(class_742 player) { return player.method_52814().comp_1626(); }

    public void method_4220(class_4587 m, class_4597 vcp, int light, class_742 player) {  // renderRightArm
        arm(m, vcp, light, player, method_4038().field_3401, method_4038().field_3486);
    }

    public void method_4221(class_4587 m, class_4597 vcp, int light, class_742 player) {  // renderLeftArm
        arm(m, vcp, light, player, method_4038().field_27433, method_4038().field_3484);
    }

    /** First-person arm: the arm part at rest, skin solid, sleeve translucent. */
    private void arm(class_4587 m, class_4597 vcp, int light, class_742 player, class_630 arm, class_630 sleeve) {
        class_591<class_742> model = method_4038();
        model.field_3447 = 0.0F;
        model.field_3400 = false;
        arm.field_3654 = arm.field_3675 = arm.field_3674 = 0.0F;
        sleeve.method_17138(arm);
        class_2960 skin = method_3931(player);
        arm.method_22698(m, vcp.getBuffer(class_1921.method_23572(skin)), light, class_4608.field_21444);
        sleeve.method_22698(m, vcp.getBuffer(class_1921.method_23580(skin)), light, class_4608.field_21444);
    }
}
