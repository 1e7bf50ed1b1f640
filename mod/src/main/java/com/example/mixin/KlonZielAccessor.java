package com.example.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1405;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Gibt das Mob frei, dem ein Ziel-Goal gehört. */
@Mixin(class_1405.class)
public interface KlonZielAccessor {
    /**
     * The string must match the target's field name exactly, or applying fails.
     */
    @Accessor("field_6660")
    class_1308 templateMod$getMob();
}
