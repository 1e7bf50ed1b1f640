package com.example.effect;

import java.util.function.Supplier;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

/**
 * Kristall — entfernt bei jedem Wirkungsschritt den ersetzten Effekt und heilt
 * das Wesen.
 */
public class KristallEffect extends class_1291 {

    /** Um wie viel das Wesen geheilt wird. */
    private final float extraHealth;

    /** Der Effekt, den dieser ersetzt. */
    private final Supplier<class_6880<class_1291>> replaces;

    protected KristallEffect(class_4081 category, int color,
            float extraHealth, Supplier<class_6880<class_1291>> replaces) {
        super(category, color);
        this.extraHealth = extraHealth;
        this.replaces = replaces;
    }

    /**
     * The order is fixed: remember the carrier, remove the replaced effect, then heal. The heal
     * amount is fixed and the amplifier is ignored.
     */
    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        TrankTraeger.merken(entity);
        entity.method_6016(replaces.get());
        entity.method_6025(extraHealth);
    }
}
