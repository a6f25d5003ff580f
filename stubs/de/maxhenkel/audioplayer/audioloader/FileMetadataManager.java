// Stand-in for AudioPlayer: FileMetadataManager, one metadata entry per audio file uuid.
package de.maxhenkel.audioplayer.audioloader;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FileMetadataManager {
    private final Map<UUID, Metadata> metadata = new ConcurrentHashMap<>();

    public Metadata getOrCreateMetadata(UUID uuid) {
        return metadata.computeIfAbsent(uuid, Metadata::new);
    }

    /** Stub-only: the entry of {@code uuid}, if one was created. */
    public Optional<Metadata> getMetadata(UUID uuid) {
        return Optional.ofNullable(metadata.get(uuid));
    }

    public record Metadata(UUID uuid) {
    }
}
