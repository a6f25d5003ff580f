/*
 * Wraps one shared DownloadableAudioMap in static methods and persists it as pretty-printed JSON
 * in the server's downloading_discs_downloads folder. Loading replaces the map's contents from the
 * file. The map is emptied instead when the file is missing, parses to null, or can't be read or
 * parsed. Writing overwrites the file with the whole current map, so callers change the map first
 * and then call writeMapToFile to keep disk in step.
 */
package net.garvovo.downloadingdiscs.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.UUID;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

public class DownloadableAudioMapManager {

    /**
     * The instance itself is never replaced here; loading changes its contents through setMap or
     * clearMap.
     */
    private static DownloadableAudioMap INSTANCE = new DownloadableAudioMap();
    /**
     * Lenient parsing accepts loosely formed JSON. serializeNulls writes null URL values instead
     * of dropping those entries.
     */
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .setPrettyPrinting()
            .setLenient()
            .create();

    public static boolean isURLPresent(String url) {
        return INSTANCE.isURLPresent(url);
    }

    public static void clearMap() {
        INSTANCE.clearMap();
    }

    public static void addAttemptedURL(UUID uuid, String url) {
        INSTANCE.addAttemptedURL(uuid, url);
    }

    public static void removeDownloadedAudio(UUID uuid) {
        INSTANCE.removeDownloadedAudio(uuid);
    }

    public static String getURLfromUUID(UUID uuid){
        return INSTANCE.getURLfromUUID(uuid);
    }

    public static UUID getUUIDfromURL(String url){
        return INSTANCE.getUUIDfromURL(url);
    }

    public static DownloadableAudioMap getInstance() {
        return INSTANCE;
    }

    public static Path getMapPath(class_3218 serverWorld) {
        String path = String.valueOf(serverWorld.method_8503().method_27050(
                new class_5218("downloading_discs_downloads")));
        File directory = new File(path);
        // The result of mkdir is ignored, so an existing folder is no problem and the file path is
        // returned either way.
        directory.mkdir();

        return serverWorld.method_8503().method_27050(new class_5218("downloading_discs_downloads")).resolve(
                "downloaded_audio_map.json");
    }

    public static void loadMapFromFile(class_3218 serverWorld) {
        Path mapPath = getMapPath(serverWorld);
        try {
            if (Files.exists(mapPath)) { // check if map exists
                // Gson fills the private downloadedAudioMap field of a fresh object, turning the
                // JSON keys back into UUIDs.
                DownloadableAudioMap loaded = GSON.fromJson(Files.readString(mapPath), DownloadableAudioMap.class);
                if (loaded != null) {
                    INSTANCE.setMap(loaded.getMap());
                } else { // exists but empty
                    INSTANCE.clearMap();
                }
            } else { // map file doesn't exist
                INSTANCE.clearMap();
            }
        } catch (IOException | JsonParseException e) {
            // A read or parse error leaves an empty map rather than a partial one.
            INSTANCE.clearMap();
            DownloadingDiscsMod.LOGGER.warn("Failed to read map file from " + mapPath);
            e.printStackTrace();
        }
    }

    public static void writeMapToFile(class_3218 serverWorld) {
        Path mapPath = getMapPath(serverWorld);
        try {
            String jsonString = GSON.toJson(INSTANCE);
            // TRUNCATE_EXISTING makes sure no tail of a longer old file survives the new JSON.
            Files.writeString(mapPath, jsonString, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING); // create or overwrite
        } catch (IOException e) {
            DownloadingDiscsMod.LOGGER.warn("Failed to write map file to " + mapPath);
            e.printStackTrace();
        }
    }
}
