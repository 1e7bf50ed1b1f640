// Stand-in for Minecraft's Screen (host): plain, only what this mod uses.
package net.minecraft;

public abstract class class_437 implements class_4068, class_364 {
    protected final class_2561 field_22785;  // title
    public int field_22789;  // width
    public int field_22790;  // height
    protected class_310 field_22787;  // client
    protected class_327 field_22793;  // textRenderer

    protected class_437(class_2561 title) { this.field_22785 = title; }


    /** Opened (or resized): takes the client's size and text renderer, then init(). */
    public final void method_25423(class_310 client, int width, int height) {  // init
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}  // init

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}  // render

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }  // mouseClicked

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }  // mouseScrolled

    public boolean method_25421() { return true; }  // shouldPause


    public void method_25432() {}  // removed
}
