// Stand-in for Minecraft's RotationAxis (host): plain, only what this mod uses.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = r -> new Quaternionf().rotationX(r);  // POSITIVE_X
    class_7833 field_40716 = r -> new Quaternionf().rotationY(r);  // POSITIVE_Y
    class_7833 field_40718 = r -> new Quaternionf().rotationZ(r);  // POSITIVE_Z

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * 0.017453292F); }
}
