/*
 * Checks for ffprobe by running it from the folder where ffmpeg was found.
 */
package net.garvovo.downloadingdiscs.apps;

public class FFProbeApp extends ExternalApp {
    public FFProbeApp() {
        super("ffprobe", "-version");
    }

    @Override
    protected String getExecutable() {
        return FFMpegApp.getDirectory().resolve("ffprobe").toString();
    }
}
