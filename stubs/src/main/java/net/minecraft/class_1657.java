// Stand-in for Minecraft's PlayerEntity (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

/** A player: profile, inventory as equipment, hunger, pose by sneaking/swimming, attacking, dropping, messages. */
public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    protected class_1702 field_7493 = new class_1702();  // hungerManager
    private final GameProfile gameProfile;
    private class_1306 mainArm = class_1306.field_6183;
    /** What this player was sent (chat and overlay), in order. */
    public final List<class_2561> received = new ArrayList<>();

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        method_5826(gameProfile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        method_5847(yaw);
        method_5636(yaw);
    }

    public static class_5132.class_5133 method_26956() {  // createPlayerAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23723).method_26867(class_5134.field_47758).method_26867(class_5134.field_47759)
                .method_26867(class_5134.field_51577);
    }

    public GameProfile method_7334() { return gameProfile; }  // getGameProfile
    public class_1661 method_31548() { return inventory; }  // getInventory
    public class_1702 method_7344() { return field_7493; }  // getHungerManager
    /**
     * Always false in this stub; in Minecraft it follows the player's game mode.
     */
    public boolean method_7337() { return false; }  // isCreative
    @Override
    public boolean method_7325() { return false; }  // isSpectator
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(gameProfile.getName()); }  // getName
    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }  // getSoundCategory

    /** Sounds played to this player only, in order. */
    public final List<class_3414> heard = new ArrayList<>();

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { heard.add(sound); }  // playSoundToPlayer

    public void method_7353(class_2561 message, boolean overlay) { received.add(message); }  // sendMessage

    // ---- dimensions and pose ------------------------------------------------------------------

    @Override
    protected class_4048 method_55694(class_4050 pose) {  // getBaseDimensions
        return switch (pose) {
            case field_18081 -> class_4048.method_18384(0.6F, 1.5F).method_55685(1.27F);
            case field_18079, field_18077, field_18080 -> class_4048.method_18384(0.6F, 0.6F).method_55685(0.4F);
            case field_18078, field_18082 -> class_4048.method_18385(0.2F, 0.2F).method_55685(1.62F);
            default -> method_5864().method_18386();
        };
    }

    /** Swimming, else crouching while sneaking, else standing (each only if it fits). */
    protected void method_7338() {  // updatePose
        if (method_29504()) return;
        // Gliding, sleeping, riptide spinning and flying are not considered; Minecraft picks those
        // poses first and does not crouch while flying.
        class_4050 want = method_5681() ? class_4050.field_18079 : method_5715() ? class_4050.field_18081 : class_4050.field_18076;
        if (!fits(want)) want = fits(class_4050.field_18081) ? class_4050.field_18081 : class_4050.field_18079;
        method_18380(want);
    }

    private boolean fits(class_4050 pose) {
        return method_37908().method_8587(this, method_18377(pose).method_30757(method_19538()).method_1011(1.0E-7));
    }

    @Override
    public void method_5773() {  // tick
        super.method_5773();
        if (!method_37908().field_9236) field_7493.method_7588(this);
        method_7338();
    }

    @Override
    public void method_6007() {  // tickMovement
        method_6119();
        if (method_5805()) method_6125((float) method_45325(class_5134.field_23719));
        super.method_6007();
    }

    // ---- equipment through the inventory ------------------------------------------------------

    @Override
    public class_1799 method_6118(class_1304 slot) {  // getEquippedStack
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {  // equipStack
        switch (slot) {
            case field_6173 -> inventory.method_5447(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    @Override
    public class_1306 method_6068() { return mainArm; }  // getMainArm
    public void method_7283(class_1306 arm) { mainArm = arm; }  // setMainArm

    // ---- fighting, eating, dropping -----------------------------------------------------------

    /** A plain melee hit with the attack damage attribute and a little knockback. */
    public void method_7324(class_1297 target) {  // attack
        // Minecraft also scales the hit by attack cooldown, adds critical, sweeping and
        // enchantment damage and uses the knockback attribute; none of that happens in this stub.
        if (!target.method_5732() || target.method_5698(this)) return;
        float amount = (float) method_45325(class_5134.field_23721);
        if (amount <= 0.0F) return;
        if (target.method_5643(method_37908().method_48963().method_48802(this), amount)) {
            float r = method_36454() * 0.017453292F;
            if (target instanceof class_1309 l) l.method_6005(0.4, Math.sin(r), -Math.cos(r));
            method_6114(target);
            field_7493.method_7583(0.1F);
        }
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {  // eatFood
        field_7493.method_7579(food);
        return super.method_18866(world, stack, food);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_7329(stack, false, retainOwnership); }  // dropItem

    /** Throws the stack from eye height: forward, or scattered when dropped on death. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {  // dropItem
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        if (throwRandomly) {
            float s = random.method_43057() * 0.5F, a = random.method_43057() * 6.2831855F;
            item.method_18800(-Math.sin(a) * s, 0.2, Math.cos(a) * s);
        } else {
            class_243 look = method_5631(method_36455(), method_36454());
            item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        }
        method_37908().method_8649(item);
        return item;
    }

    @Override
    protected void method_16078() {  // dropInventory
        // Items with Curse of Vanishing are thrown out too; Minecraft destroys them before
        // dropping the rest.
        if (!method_37908().method_8450().method_8355(class_1928.field_19389)) inventory.method_7388();
    }

    // ---- NBT ----------------------------------------------------------------------------------

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        field_7493.method_7582(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.method_7397(nbt.method_10554("Inventory", 10));
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        field_7493.method_7584(nbt);
    }
}
