/*
 * Connects three server-side handlers to Fabric events. One runs the application check while the
 * server is starting, and the others load and save the downloaded-audio map as each server world
 * loads or unloads. Each listener is passed with an id built from "downloadingdiscs" and its own
 * path.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_2960;

public class ModServerEvents {
    public static void registerModServerEvents() {
        DownloadingDiscsMod.LOGGER.info("Registering server events for downloadingdiscs");
        ServerLifecycleEvents.SERVER_STARTING.register(
                class_2960.method_60655("downloadingdiscs", "server_starting_handler"),
                new ServerStartHandler()
        );
        // Unload and load are paired, so the map read in ServerWorldLoadHandler is written back by
        // ServerWorldUnloadHandler for the same world.
        ServerWorldEvents.UNLOAD.register(
                class_2960.method_60655("downloadingdiscs", "server_world_unload_handler"),
                new ServerWorldUnloadHandler()
        );
        ServerWorldEvents.LOAD.register(
                class_2960.method_60655("downloadingdiscs", "server_world_load_handler"),
                new ServerWorldLoadHandler()
        );
    }
}
