// Stand-in for AudioPlayer: ServerConfig, the server's upload and disc limits.
package de.maxhenkel.audioplayer.config;

public class ServerConfig {
    /** Largest audio file accepted, in bytes. */
    public final ConfigEntry<Long> maxUploadSize = new ConfigEntry<>(20L * 1024L * 1024L);
    /** Longest music disc, in seconds; -1 means no limit. */
    public final ConfigEntry<Integer> maxMusicDiscDuration = new ConfigEntry<>(-1);
}
