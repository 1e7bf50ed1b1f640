// Stand-in for Minecraft's Perspective (host): plain, only what this mod uses.
package net.minecraft;

public enum class_5498 {
    field_26664,  // FIRST_PERSON
    field_26665,  // THIRD_PERSON_BACK
    field_26666;  // THIRD_PERSON_FRONT

    public boolean method_31034() { return this == field_26664; }  // isFirstPerson
}
