package net.garvovo.downloadingdiscs.apps;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class FFMpegApp extends ExternalApp {
    public FFMpegApp() {
        super("ffmpeg", "-version");
    }

    /**
     * The first folder on PATH holding an executable ffmpeg; ffprobe is expected beside it. When
     * none does, the empty path, so names resolved against it are looked up on PATH again.
     */
    public static Path getDirectory() {
        for (String entry : System.getenv("PATH").split(File.pathSeparator)) {
            Path directory = Path.of(entry);
            if (Files.isExecutable(directory.resolve("ffmpeg"))) {
                return directory;
            }
        }
        return Path.of("");
    }
}
