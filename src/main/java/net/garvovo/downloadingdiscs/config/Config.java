/*
 * Holds the mod's settings as static fields with their defaults, and copies them to and from a
 * pretty-printed JSON file in the loader's config folder. writeConfigToFile writes all eight keys
 * from the current values. If a file is loaded and then written back, any key it lacked is filled
 * in with the value in use. Loading never throws: a file that cannot be read is logged, and each
 * bad key is skipped on its own.
 */
package net.garvovo.downloadingdiscs.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings shared by the whole mod. The JSON keys are the field names; discWriterOutput is stored
 * as its serialized id.
 */
public class Config {
    public static DiscWriterOutputOption discWriterOutput = DiscWriterOutputOption.ON_COMPLETE;
    public static int discWriterMinimumPermissionLevel = 0;
    public static int downloadedAudioBitrateKbps = 128;
    public static int connectionAttemptTimeoutSeconds = 10;
    public static int downloadTimeoutMinutes = 5;
    public static int discWriterUrlCharacterLimit = 256;
    public static int discWriterTitleCharacterLimit = 64;
    public static String ytDlpArgs = "";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("downloadingdiscs.json");
    }

    public static void writeConfigToFile() {
        JsonObject json = new JsonObject();
        // The option is stored as its method_15434 string, for example on_complete, and loading
        // matches that string back against each option.
        json.addProperty("discWriterOutput", discWriterOutput.method_15434());
        json.addProperty("discWriterMinimumPermissionLevel", discWriterMinimumPermissionLevel);
        json.addProperty("downloadedAudioBitrateKbps", downloadedAudioBitrateKbps);
        json.addProperty("connectionAttemptTimeoutSeconds", connectionAttemptTimeoutSeconds);
        json.addProperty("downloadTimeoutMinutes", downloadTimeoutMinutes);
        json.addProperty("discWriterUrlCharacterLimit", discWriterUrlCharacterLimit);
        json.addProperty("discWriterTitleCharacterLimit", discWriterTitleCharacterLimit);
        json.addProperty("ytDlpArgs", ytDlpArgs);

        Path configPath = getConfigPath();
        try {
            // A write that fails, for example because the config folder does not exist, is only
            // logged, and the fields keep their values.
            Files.writeString(configPath, GSON.toJson(json));
        } catch (IOException e) {
            DownloadingDiscsMod.LOGGER.error("Failed to write config file {}: {}", configPath, e.toString());
        }
    }

    /**
     * A key that is missing or holds the wrong type keeps the field's current value. A file that
     * cannot be read or parsed changes nothing.
     */
    public static void loadConfigFromFile() {
        Path configPath = getConfigPath();
        JsonObject json;
        try {
            // RuntimeException covers malformed JSON and a top level that is not an object, so
            // file text such as {oops is logged and changes no field.
            json = JsonParser.parseString(Files.readString(configPath)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            DownloadingDiscsMod.LOGGER.warn("Failed to read config file {}: {}", configPath, e.toString());
            return;
        }

        // The stored string is compared with every option's id. A string that matches none keeps
        // the current option.
        if (json.get("discWriterOutput") instanceof JsonPrimitive output && output.isString()) {
            for (DiscWriterOutputOption option : DiscWriterOutputOption.values()) {
                if (option.method_15434().equals(output.getAsString())) {
                    discWriterOutput = option;
                }
            }
        }
        // Each readInt is given the current value as its fallback. So a key that is missing, or
        // holds a non-number such as downloadedAudioBitrateKbps set to "x", leaves that field
        // unchanged.
        discWriterMinimumPermissionLevel = readInt(json, "discWriterMinimumPermissionLevel", discWriterMinimumPermissionLevel);
        downloadedAudioBitrateKbps = readInt(json, "downloadedAudioBitrateKbps", downloadedAudioBitrateKbps);
        connectionAttemptTimeoutSeconds = readInt(json, "connectionAttemptTimeoutSeconds", connectionAttemptTimeoutSeconds);
        downloadTimeoutMinutes = readInt(json, "downloadTimeoutMinutes", downloadTimeoutMinutes);
        discWriterUrlCharacterLimit = readInt(json, "discWriterUrlCharacterLimit", discWriterUrlCharacterLimit);
        discWriterTitleCharacterLimit = readInt(json, "discWriterTitleCharacterLimit", discWriterTitleCharacterLimit);
        if (json.get("ytDlpArgs") instanceof JsonPrimitive args && args.isString()) {
            ytDlpArgs = args.getAsString();
        }
    }

    private static int readInt(JsonObject json, String key, int current) {
        if (json.get(key) instanceof JsonPrimitive primitive && primitive.isNumber()) {
            // getAsInt drops any fraction, so 7.9 is read as 7. No range is checked.
            return primitive.getAsInt();
        }
        return current;
    }
}
