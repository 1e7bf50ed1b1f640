package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.block.ModBlocks;
import com.example.entity.ModEntities;
import com.example.item.ModItems;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

import standin.Host;

/** J1: the loader reads fabric.mod.json, applies every mixin and calls both entry points. */
class TemplateModTest {

    @Test
    void startRegistersTheModAndEveryMixinApplies() {
        Host.boot();
        assertEquals(ModItems.REZEPTBUCH, class_7923.field_41178.method_10223(TemplateMod.id("rezeptbuch")));
        assertEquals(ModBlocks.KRISTALL_STATUE, class_7923.field_41175.method_10223(TemplateMod.id("kristall_statue")));
        assertEquals(ModEntities.KLON, class_7923.field_41177.method_10223(TemplateMod.id("klon")));
        // Loads every mixin target; a mixin that does not apply halts the JVM in the agent.
        MixinEnvironment.getCurrentEnvironment().audit();
        assertTrue(Host.start().player.method_5805());
    }
}
