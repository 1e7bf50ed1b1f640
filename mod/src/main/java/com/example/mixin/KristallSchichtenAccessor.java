package com.example.mixin;

import java.util.List;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Die Schichten, die auf einer Wesen-Figur gemalt werden. */
@Mixin(class_922.class)
public interface KristallSchichtenAccessor {
    /**
     * Gives the field's own list, not a copy; changes to it affect the renderer.
     */
    @Accessor("field_4738")
    List<class_3887<?, ?>> templateMod$schichten();
}
