/*
 * Registers the crystal statue block and its block entity type under the same id, both in static
 * initializers that run when the class is first loaded.
 */
package com.example.block;

import com.example.TemplateMod;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Die Blöcke und ihre {@link KristallStatueBlockEntity Trägerdaten}.
 */
public final class ModBlocks {

    /**
     * Light level is 3 in every state; this registered block is the one the entity type below is
     * bound to.
     */
    public static final class_2248 KRISTALL_STATUE = class_2378.method_10230(class_7923.field_41175,
            TemplateMod.id("kristall_statue"), new KristallStatueBlock(class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16014)
                    .method_9632(1.5F)
                    .method_9626(class_2498.field_27203)
                    .method_9631(state -> 3)
                    .method_22488()
                    .method_9624()
                    .method_50012(class_3619.field_15972)
                    .method_42327()));

    /**
     * Declared after the block so that its initializer already sees the registered block; the
     * build gets null instead of a data-fixer type.
     */
    public static final class_2591<KristallStatueBlockEntity> KRISTALL_STATUE_TEIL = class_2378.method_10230(
            class_7923.field_41181, TemplateMod.id("kristall_statue"), class_2591.class_2592
                    .method_20528(KristallStatueBlockEntity::new, KRISTALL_STATUE).method_11034(null));

    private ModBlocks() {
    }

    /**
     * Calling this loads the class, which runs both registrations.
     */
    public static void register() {
    }
}
