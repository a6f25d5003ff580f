/*
 * Fetches the audio for one UUID and URL pair and hands it to the AudioPlayer mod's storage.
 * isValidConnection sends an HTTP HEAD probe. downloadAudioFile runs yt-dlp into a temporary file,
 * checks the file's size and duration, and renames it to the UUID's .mp3 in
 * downloading_discs_downloads, blocking the caller until it finishes or times out.
 * registerAudioFileWithAudioPlayer then copies that file into audio_player_data and creates
 * metadata for the UUID. If yt-dlp reports an error, every file named with the UUID is deleted and
 * the UUID is dropped from the shared map, which is then saved.
 */
package net.garvovo.downloadingdiscs.util;

import de.maxhenkel.audioplayer.AudioPlayerMod;
import de.maxhenkel.audioplayer.audioloader.AudioStorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.apps.FFMpegApp;
import net.garvovo.downloadingdiscs.apps.YTDLPApp;
import net.garvovo.downloadingdiscs.config.Config;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

import org.apache.commons.io.FileUtils;

public class DownloadedAudioHandler {
    private final class_3218 serverWorld;
    private final UUID uuid;
    private final String url;
    /**
     * This is the same path downloadAudioFile produces as its final file, and registration copies
     * from here.
     */
    private final Path file;

    public DownloadedAudioHandler(class_3218 serverWorld, UUID uuid, String url) {
        this.serverWorld = serverWorld;
        this.uuid = uuid;
        this.url = url;
        this.file = serverWorld.method_8503().method_27050(new class_5218("downloading_discs_downloads"))
                .resolve(uuid.toString() + ".mp3");
    }

    /**
     * Both the connect timeout and the request timeout use the configured seconds. Any exception,
     * including a URI that URI.create rejects, gives false.
     */
    public boolean isValidConnection() {
        try {
            HttpClient client = HttpClient.newBuilder()
                    .followRedirects(HttpClient.Redirect.NORMAL)
                    .connectTimeout(Duration.ofSeconds(Config.connectionAttemptTimeoutSeconds))
                    .build();

            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(url))
                    .method("HEAD", HttpRequest.BodyPublishers.noBody())
                    .timeout(Duration.ofSeconds(Config.connectionAttemptTimeoutSeconds))
                    .build();

            HttpResponse<Void> response = client.send(request, HttpResponse.BodyHandlers.discarding());

            // Redirects are followed first, so this range is checked on the last response: for
            // example, 200 gives true, while 404 or 500 gives false.
            int status = response.statusCode();
            // Accept successful responses and redirects
            return status >= 200 && status < 400;
        } catch (Exception e) {
            DownloadingDiscsMod.LOGGER.warn("Error during connection test for URL {}: {}", url, e.toString());
            return false;
        }
    }

    /**
     * Blocks the calling thread until the yt-dlp callbacks complete the future or the configured
     * minutes pass.
     */
    public boolean downloadAudioFile() {
        Path downloadDir = serverWorld.method_8503()
                .method_27050(new class_5218("downloading_discs_downloads"));

        try {
            Files.createDirectories(downloadDir);
        } catch (IOException e) {
            DownloadingDiscsMod.LOGGER.error("Failed to create download directory: {}", e.toString());
            return false;
        }

        // Both names contain the UUID, so deleteFile removes the temporary file as well as the
        // final one.
        Path tmpFile = downloadDir.resolve(uuid + ".tmp.mp3");
        Path finalFile = downloadDir.resolve(uuid + ".mp3");

        CompletableFuture<Boolean> downloadFuture = new CompletableFuture<>();

        YTDLPApp ytdlp = new YTDLPApp();

        // -x extracts audio, -P sets the output folder, and -o names the temporary file, so the
        // checks in onComplete know exactly where the result lands.
        List<String> args = new ArrayList<>(List.of(
                "-x",
                "-q",
                "--no-playlist",
                "--newline",
                "--audio-format", "mp3",
                "--audio-quality", Config.downloadedAudioBitrateKbps + "K",
                "-P", downloadDir.toString(),
                "--ffmpeg-location", FFMpegApp.getDirectory().toString(),
                "-o", uuid.toString() + ".tmp.mp3"
        ));

        // User arguments come after the fixed ones, with output-affecting options filtered out.
        args.addAll(sanitizeUserArgs(Config.ytDlpArgs));
        // After "--", yt-dlp treats the URL as a positional argument even if it begins with a
        // dash.
        args.add("--");
        args.add(url);

        YTDLPApp.Command.Subscription download = ytdlp.executeCommand(uuid + "/download", args.toArray(new String[0]))
                .subscribe(String.valueOf(uuid))
                .onOutput(line -> DownloadingDiscsMod.LOGGER.info("[yt-dlp] {}", line))
                .onError(err -> {
                    // Error path: deletes the partial files, forgets the UUID in the shared map
                    // and saves the map, then reports false.
                    DownloadingDiscsMod.LOGGER.warn("Error during audio download: {}", err);
                    this.deleteFile();
                    DownloadableAudioMapManager.removeDownloadedAudio(uuid);
                    DownloadableAudioMapManager.writeMapToFile(serverWorld);
                    downloadFuture.complete(false);
                })
                .onComplete(() -> {
                    try {
                        // Checks run in order: existence, size, then duration. Any failure throws
                        // into the catch below.
                        if (!Files.exists(tmpFile)) {
                            throw new IOException("Temporary MP3 not found: " + tmpFile);
                        }
                        if (!validateAudioFileSize(tmpFile)) {
                            throw new IOException("Downloaded file exceeds size limit: " + tmpFile);
                        }
                        if (!validateAudioFileDuration(tmpFile)) {
                            throw new IOException("Downloaded file exceeds duration limit: " + tmpFile);
                        }

                        // REPLACE_EXISTING lets a re-download overwrite an earlier file for the
                        // same UUID.
                        Files.move(tmpFile, finalFile, StandardCopyOption.REPLACE_EXISTING);
                        DownloadingDiscsMod.LOGGER.info("Audio download for UUID {} completed and validated ({} bytes)",
                                uuid, Files.size(finalFile));
                        downloadFuture.complete(true);
                    } catch (Exception e) {
                        DownloadingDiscsMod.LOGGER.warn("Failed to finalize and validate MP3: {}", e.toString());
                        // Unlike onError, this path deletes the files but leaves the map entry in
                        // place.
                        this.deleteFile();
                        downloadFuture.complete(false);
                    }
                })
                .start();

        try {
            // The future is completed only by the callbacks; a timeout lands in the catch below,
            // which stops the yt-dlp subscription.
            return downloadFuture.get(Config.downloadTimeoutMinutes, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code higher up can still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        } catch (ExecutionException | TimeoutException e) {
            DownloadingDiscsMod.LOGGER.warn("Download failed or timed out: {}", e.toString());
            download.stop();
            return false;
        }
    }


    /**
     * Splits on whitespace and drops each token whose lowercase form starts with one of the listed
     * prefixes. For example, "--embed-metadata -x --Exec=foo" gives ["--embed-metadata", "-x"].
     * Quotes are not treated specially.
     */
    private static List<String> sanitizeUserArgs(String userArgString) {
        if (userArgString == null || userArgString.isBlank()) return List.of();

        List<String> result = new ArrayList<>();
        String[] tokens = userArgString.split("\\s+");

        for (String token : tokens) {
            String lower = token.toLowerCase(Locale.ROOT);

            // Prevent user from changing important values that may break the mp3 output
            if (lower.startsWith("-o")
                    || lower.startsWith("-p")
                    || lower.startsWith("--ffmpeg-location")
                    || lower.startsWith("--audio-format")
                    || lower.startsWith("--output")
                    || lower.startsWith("--paths")
                    || lower.startsWith("--merge-output-format")
                    || lower.startsWith("--exec")) {

                DownloadingDiscsMod.LOGGER.warn("Skipping unsafe yt-dlp argument: {}", token);
                continue;
            }

            result.add(token);
        }

        return result;
    }

    /**
     * Runs ffprobe from the FFmpeg directory so that it prints only the duration in seconds, for
     * example "213.5".
     */
    private double getAudioDuration(Path filePath) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(
                FFMpegApp.getDirectory().resolve("ffprobe").toString(),
                "-v", "error",
                "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1",
                filePath.toString()
        );

        // Merged error output means a failure message can end up on the first line, and parsing
        // that line would then throw.
        pb.redirectErrorStream(true);
        Process process = pb.start();

        String durationStr;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            durationStr = reader.readLine();// may be null if error
        }

        // Waits for the process only after its output has been read. A nonzero exit or no output
        // line becomes an IOException.
        int exitCode = process.waitFor();
        if (exitCode == 0 && durationStr != null) {
            return Double.parseDouble(durationStr);
        } else {
            throw new IOException("ffprobe failed to read duration for file: " + filePath);
        }
    }

    private boolean validateAudioFileDuration(Path filePath) {
        try {
            double duration = getAudioDuration(filePath);
            float maxDuration = AudioPlayerMod.SERVER_CONFIG.maxMusicDiscDuration.get(); // this config value already exists in audioplayer
            // A limit of -1 means no limit. For example, with a limit of 300 and a duration of
            // 301.5, the check gives false. Any exception while probing also gives false.
            if (maxDuration != -1 && duration > maxDuration) {
                DownloadingDiscsMod.LOGGER.warn("File {} exceeds max duration: {}s > {}s",
                        filePath.getFileName(), duration, maxDuration);
                return false;
            }
        } catch (Exception e) {
            DownloadingDiscsMod.LOGGER.warn("Error validating duration for {}: {}", filePath, e.toString());
            return false;
        }
        return true;
    }

    /**
     * The file size in bytes is compared directly with maxUploadSize. The log rounds down with
     * integer division, so 12_500_000 bytes is shown as 12MB.
     */
    private boolean validateAudioFileSize(Path filePath) throws IOException {
        long size = Files.size(filePath);
        long maxSize = AudioPlayerMod.SERVER_CONFIG.maxUploadSize.get();

        if (size > maxSize) {
            DownloadingDiscsMod.LOGGER.warn("File {} exceeds max size: {}MB > {}MB",
                    filePath.getFileName(), size / 1_000_000, maxSize / 1_000_000);
            return false;
        }
        return true;
    }

    /**
     * Copies rather than moves, so the downloaded file stays available for a later
     * re-registration. Returns false if the folder can't be made, the source is missing, or the
     * copy fails.
     */
    public boolean registerAudioFileWithAudioPlayer() {
        Path soundFile = serverWorld.method_8503().method_27050(new class_5218("audio_player_data"))
                .resolve(uuid + ".mp3");

        try {
            Files.createDirectories(soundFile.getParent());
        } catch (IOException e) {
            DownloadingDiscsMod.LOGGER.error("Failed to create directories for {}: {}", soundFile.getParent(), e);
            return false;
        }

        if (!Files.exists(file)) {
            DownloadingDiscsMod.LOGGER.error("Source file {} does not exist", file);
            return false;
        }

        try {
            Files.copy(file, soundFile, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            DownloadingDiscsMod.LOGGER.error("Failed to copy {} -> {}: {}", file, soundFile, e);
            return false;
        }

        // Makes sure AudioPlayer has a metadata entry for this UUID once the file is in place.
        AudioStorageManager.instance().getFileMetadataManager().getOrCreateMetadata(uuid);
        DownloadingDiscsMod.LOGGER.info("Audio file {} successfully registered with AudioPlayer", uuid);

        return true;
    }

    /**
     * Deletes every file in the downloads folder whose name contains the UUID. listFiles gives
     * null when the folder is missing or can't be read, and that returns false.
     */
    public boolean deleteFile() {
        File[] filesToDelete = serverWorld.method_8503()
                .method_27050(new class_5218("downloading_discs_downloads")).toFile()
                .listFiles(f -> f.getName().contains(uuid.toString()));

        if (filesToDelete == null) {
            DownloadingDiscsMod.LOGGER.warn("Audio file '{}' failed to be deleted", uuid);
            return false;
        } else {
            for (File f : filesToDelete) {
                // deleteQuietly ignores failures, so a true result does not confirm that anything
                // was removed.
                FileUtils.deleteQuietly(f);
                DownloadingDiscsMod.LOGGER.warn("Audio file '{}' was deleted", uuid);
            }
            return true;
        }
    }
}
