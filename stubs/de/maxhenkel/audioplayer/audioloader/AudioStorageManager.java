// Stand-in for AudioPlayer: AudioStorageManager.
package de.maxhenkel.audioplayer.audioloader;

public class AudioStorageManager {
    private static final AudioStorageManager INSTANCE = new AudioStorageManager();
    private final FileMetadataManager fileMetadataManager = new FileMetadataManager();

    public static AudioStorageManager instance() {
        return INSTANCE;
    }

    public FileMetadataManager getFileMetadataManager() {
        return fileMetadataManager;
    }
}
