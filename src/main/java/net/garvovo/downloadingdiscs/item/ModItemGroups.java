/*
 * Adds ModBlocks.DISC_WRITER to the existing item group class_7706.field_40197, directly after
 * class_2246.field_10223, by listening for that group's entry-modification event.
 */
package net.garvovo.downloadingdiscs.item;

import net.garvovo.downloadingdiscs.block.ModBlocks;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2246;
import net.minecraft.class_7706;

public class ModItemGroups {
    public static void addModItemsToVanillaItemGroups() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(itemGroup -> itemGroup.addAfter(class_2246.field_10223,
                        ModBlocks.DISC_WRITER));
    }
}
