// Stand-in for AudioPlayer: AudioPlayerMod, holding the server config.
package de.maxhenkel.audioplayer;

import de.maxhenkel.audioplayer.config.ServerConfig;

public class AudioPlayerMod {
    public static ServerConfig SERVER_CONFIG = new ServerConfig();
}
