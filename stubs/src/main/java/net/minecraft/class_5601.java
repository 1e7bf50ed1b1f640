// Stand-in for Minecraft's EntityModelLayer (host): plain, only what this mod uses.
package net.minecraft;

public record class_5601(class_2960 comp_1645, String comp_1646) {  // id, name
    @Override
    public String toString() { return comp_1645 + "#" + comp_1646; }
}
