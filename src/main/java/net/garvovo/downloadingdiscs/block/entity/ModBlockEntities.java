/*
 * Registers the disc writer block-entity type as a static field tied to ModBlocks.DISC_WRITER. The
 * registration happens when this class initializes, which registerModBlockEntities forces.
 */
package net.garvovo.downloadingdiscs.block.entity;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.block.ModBlocks;
import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    /**
     * Registered under MOD_ID:disc_writer_be, and entities of this type can only belong to the
     * DISC_WRITER block.
     */
    public static final class_2591<DiscWriterBlockEntity> DISC_WRITER_BE =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(DownloadingDiscsMod.MOD_ID, "disc_writer_be"),
                    FabricBlockEntityTypeBuilder.create(DiscWriterBlockEntity::new,
                            ModBlocks.DISC_WRITER).build(null));

    /**
     * Only logs; calling it forces the static registration above.
     */
    public static void registerModBlockEntities() {
        DownloadingDiscsMod.LOGGER.info("Registering block entities for " + DownloadingDiscsMod.MOD_ID);
    }

}
