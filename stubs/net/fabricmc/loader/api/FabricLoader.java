// Stand-in for Fabric Loader: FabricLoader.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return StubFabricLoader.INSTANCE;
    }

    /** The config folder, created if missing: the one set by {@link #setConfigDir}, else system property {@code fabric.configDir}, else {@code config}. */
    Path getConfigDir();

    /** Stub-only: the host sets the config folder ({@code null} returns to the default). */
    static void setConfigDir(Path dir) {
        StubFabricLoader.INSTANCE.configDir = dir;
    }
}

final class StubFabricLoader implements FabricLoader {
    static final StubFabricLoader INSTANCE = new StubFabricLoader();
    volatile Path configDir;

    @Override
    public Path getConfigDir() {
        Path dir = configDir != null ? configDir : Path.of(System.getProperty("fabric.configDir", "config"));
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating config directory " + dir, e);
        }
        return dir;
    }
}
