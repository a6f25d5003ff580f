/*
 * Hooks ClientStartHandler into Fabric's client-started event, so the application check runs after
 * the client finishes starting.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_2960;

public class ModClientEvents {
    public static void registerModClientEvents() {
        DownloadingDiscsMod.LOGGER.info("Registering client events for downloadingdiscs");
        // Registration must happen before the client has started, or this listener misses the
        // event.
        ClientLifecycleEvents.CLIENT_STARTED.register(
                class_2960.method_60655("downloadingdiscs", "client_start_handler"),
                new ClientStartHandler()
        );
    }
}
