/*
 * Builds and registers blocks under the MOD_ID namespace. Each block can get a matching block
 * item, and DISC_WRITER is created when the class initializes. Because of that, calling
 * registerModBlocks is enough to put it in the registry.
 */
package net.garvovo.downloadingdiscs.block;

import java.util.function.Function;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock;
import net.garvovo.downloadingdiscs.item.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    /**
     * Only the block half of the block-item pair is kept; the item is still registered through
     * ModItems as a side effect.
     */
    public static final class_2248 DISC_WRITER = registerBlockWithItem("disc_writer",
            DiscWriterBlock::new, class_4970.class_2251.method_9630(class_2246.field_33509)).method_15442();

    /**
     * Registers the block first so the item lambda can capture it, then registers an item of the
     * same name wrapping that block.
     */
    public static <T extends class_2248> class_3545<T, class_1747> registerBlockWithItem(String name, Function<class_4970.class_2251, T> blockFactory, class_4970.class_2251 settings) {
        T block = registerBlock(name, blockFactory, settings);
        class_1747 item = ModItems.registerItem(name, itemSettings -> new class_1747(block, itemSettings.method_63685()));
        return new class_3545<>(block, item);
    }

    public static <T extends class_2248> T registerBlock(String name, Function<class_4970.class_2251, T> blockFactory, class_4970.class_2251 settings) {
        // The key and the registry identifier share MOD_ID:name, and the settings get the key
        // before the factory runs, so the block is built already knowing its own key.
        final class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(DownloadingDiscsMod.MOD_ID, name));
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(DownloadingDiscsMod.MOD_ID, name),
                blockFactory.apply(settings.method_63500(blockKey)));
    }

    /**
     * Empty apart from the log line; its job is to trigger this class's static initialization.
     */
    public static void registerModBlocks() {
        DownloadingDiscsMod.LOGGER.info("Registering blocks for " + DownloadingDiscsMod.MOD_ID);
    }
}
