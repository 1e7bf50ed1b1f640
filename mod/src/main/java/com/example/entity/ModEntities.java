/*
 * Registers the mod's two entity types in the entity registry when the class is initialized: the
 * clone, player-sized, and the falling statue, which has a placeholder size that its pose
 * replaces. register() adds the clone's default attributes and needs KLON to be set already, which
 * class initialization ensures.
 */
package com.example.entity;

import com.example.TemplateMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Alle Entity-Typen der Mod.
 */
public final class ModEntities {

    /** Der Klon. */
    public static final class_1299<KlonEntity> KLON = class_2378.method_10230(class_7923.field_41177,
            TemplateMod.id("klon"),
            class_1299.class_1300.method_5903(KlonEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f) // wie ein Spieler
                    .method_55687(1.62f)
                    .method_27299(10)
                    .method_5905("klon"));

    /** Eine Kristall-Statue im Fall. */
    public static final class_1299<KristallSturzEntity> KRISTALL_STURZ = class_2378.method_10230(class_7923.field_41177,
            TemplateMod.id("kristall_sturz"),
            class_1299.class_1300.method_5903(KristallSturzEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 1.8f) // Ersatz - method_18382() setzt nach dem Wurf die echte
                    .method_5901().method_19947().method_27299(10).method_27300(20)
                    .method_5905("kristall_sturz"));

    private ModEntities() {
    }

    public static void register() {
        // Only the clone gets attributes; the falling statue is not a living entity and needs
        // none.
        FabricDefaultAttributeRegistry.register(KLON, KlonEntity.createAttributes());
    }
}
