/*
 * Registers the disc writer's screen handler type in the game's screen handler registry as
 * downloadingdiscs:disc_writer_screen_handler. It uses Fabric's extended type, so a block position
 * decoded with the block position codec reaches the handler factory when the screen opens.
 */
package net.garvovo.downloadingdiscs.screen;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static final class_3917<DiscWriterScreenHandler> DISC_WRITER_SCREEN_HANDLER;

    static {
        DISC_WRITER_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("downloadingdiscs", "disc_writer_screen_handler"), new ExtendedScreenHandlerType<DiscWriterScreenHandler, class_2338>(
                        (syncId, inventory, pos) -> new DiscWriterScreenHandler(syncId, inventory, pos), class_2338.field_48404));
    }

    /**
     * Only logs. Calling it forces class initialization, which runs the static registration above.
     */
    public static void registerScreenHandlers() {
        DownloadingDiscsMod.LOGGER.info("Registering screen handlers for downloadingdiscs");
    }

}
