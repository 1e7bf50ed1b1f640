// Stand-in for Minecraft's ToolMaterials (host): plain, only what the host needs to arm entities.
package net.minecraft;

public enum class_1834 implements class_1832 {
    IRON(2.0F, 6.0F, 250),
    DIAMOND(3.0F, 8.0F, 1561);

    private final float attackDamage;
    private final float miningSpeed;
    private final int durability;

    class_1834(float attackDamage, float miningSpeed, int durability) {
        this.attackDamage = attackDamage;
        this.miningSpeed = miningSpeed;
        this.durability = durability;
    }

    @Override public float method_8028() { return attackDamage; }  // getAttackDamage
    @Override public float method_8027() { return miningSpeed; }  // getMiningSpeedMultiplier
    @Override public int method_8025() { return durability; }  // getDurability
}
