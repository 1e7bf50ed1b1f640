/*
 * Renders a falling crystal figure entity by drawing the statue picture it carries, turned to the
 * fall's current orientation. The texture is fixed, the radius comes from the entity's posture,
 * and the drawing itself is handed to one KristallStandbild built from the renderer context.
 */
package com.example.client;

import com.example.TemplateMod;
import com.example.block.KristallStatueBlockEntity;
import com.example.effect.KristallHaltung;
import com.example.entity.KristallSturzEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Vector3f;

/**
 * Zeichnet eine stürzende Kristallfigur mit dem Bild ihrer Statue, in
 * der Lage, die der Sturz gerade hat.
 */
public class KristallSturzBild extends class_897<KristallSturzEntity> {

    private static final class_2960 HAUT =
            TemplateMod.id("textures/entity/kristall_haut.png");

    private final KristallStandbild figur;

    public KristallSturzBild(class_5617.class_5618 context) {
        super(context);
        this.figur = new KristallStandbild(context.method_32170());
    }

    @Override
    public class_2960 method_3931(KristallSturzEntity sturz) {
        return HAUT;
    }

    @Override
    protected float method_55831(KristallSturzEntity sturz) {
        KristallHaltung haltung = sturz.haltung();
        // Half the posture's breadth, but at least 0.05; for example, breadth 1.2 gives 0.6, and
        // without a posture the result is 0.
        return haltung == null ? 0.0F : Math.max(haltung.breite(), 0.1F) * 0.5F;
    }

    @Override
    public void method_3936(KristallSturzEntity sturz, float entityYaw, float partialTick,
                       class_4587 pose, class_4597 buffers, int packedLight) {
        KristallStatueBlockEntity bild = sturz.bild();
        // Without a statue picture nothing is drawn.
        if (bild == null) {
            return;
        }
        // Eigener Stapel mit der aktuellen Stellung, gedreht in die Lage des Sturzes.
        class_4587 eigen = new class_4587();
        // The caller's stack is left as it is: its pose and normal matrices are copied into a
        // fresh stack, and only that stack receives the rotations.
        eigen.method_23760().method_23761().set(pose.method_23760().method_23761());
        eigen.method_23760().method_23762().set(pose.method_23760().method_23762());
        Vector3f lage = sturz.lage(partialTick);
        // The rotations apply in y, x, z order using lage's degrees at this partial tick, and
        // changing that order changes the resulting orientation.
        eigen.method_22907(class_7833.field_40716.rotationDegrees(lage.y()));
        eigen.method_22907(class_7833.field_40714.rotationDegrees(lage.x()));
        eigen.method_22907(class_7833.field_40718.rotationDegrees(lage.z()));
        figur.zeichnen(bild, eigen, buffers, packedLight);
    }
}
