// Stand-in for Minecraft's ItemGroup (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/** A creative tab; its stacks are what the modify-entries listeners of its key add. */
public class class_1761 {
    public List<class_1799> method_47313() {  // getDisplayStacks
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        class_7923.field_44687.method_29113(this).ifPresent(key -> ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries));
        return entries.getDisplayStacks();
    }

    /** Where stacks are added. */
    public interface class_7704 {  // Entries
        void method_45421(class_1935 item);  // add
    }
}
