// Stand-in for Minecraft's Difficulty (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1267 {
    field_5801("peaceful"), field_5805("easy"), field_5802("normal"), field_5807("hard");  // PEACEFUL, EASY, NORMAL, HARD

    private final String name;

    class_1267(String name) { this.name = name; }

}
