/*
 * Checks, once the client has started, whether three helper applications are available, each
 * through its own checkForApplication call, and logs the result. The checks run on a background
 * thread. Each failure is logged as an error naming the application, and a final line reports how
 * many of the three passed. Nothing else reads the result.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.apps.FFMpegApp;
import net.garvovo.downloadingdiscs.apps.FFProbeApp;
import net.garvovo.downloadingdiscs.apps.YTDLPApp;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_310;

/**
 * Fired when the client-side environment has entirely started and completed loading.
 */
public class ClientStartHandler implements ClientLifecycleEvents.ClientStarted {
    @Override
    public void onClientStarted(class_310 minecraftClient) {
        // The checks run on a separate thread so onClientStarted returns at once and the client
        // does not wait while they run; a failed check only logs.
        final Thread asyncThread = new Thread(() -> {
            // Counts checks that returned true, so it ranges from 0 to 3; e.g. if ffMpegApp and
            // ytdlpApp pass but ffProbeApp fails, the final line reads "2 / 3".
            int successes = 0;
            DownloadingDiscsMod.LOGGER.info("Beginning check for required applications");
            FFMpegApp ffMpegApp = new FFMpegApp();
            if (!ffMpegApp.checkForApplication()) {
                DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ffMpegApp);
            } else {
                ++successes;
            }
            FFProbeApp ffProbeApp = new FFProbeApp();
            if (!ffProbeApp.checkForApplication()) {
                DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ffProbeApp);
            } else {
                ++successes;
            }
            YTDLPApp ytdlpApp = new YTDLPApp();
            if (!ytdlpApp.checkForApplication()) {
                DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ytdlpApp);
            } else {
                ++successes;
            }
            DownloadingDiscsMod.LOGGER.info("Application check complete, {} / 3 succeeded", successes);
        });
        // As a daemon, this thread does not keep the JVM running if the client shuts down while a
        // check is still in progress.
        asyncThread.setDaemon(true);
        asyncThread.start();
    }
}
