package net.garvovo.downloadingdiscs.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.garvovo.downloadingdiscs.config.DiscWriterOutputOption;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4844;
import net.minecraft.class_5218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class DiscValidator {
    private final class_3218 serverWorld;
    private final class_1657 player;
    private final class_1799 stack;
    private final String url;
    private final DiscWriterOutputOption outputOption;

    public DiscValidator(class_3218 world, class_1657 player, class_1799 stack, String url, DiscWriterOutputOption outputOption) {
        this.serverWorld = world;
        this.player = player;
        this.stack = stack;
        this.url = (url == null) ? "" : url; // initial url is null when blank, make it "" so the code below functions properly
        this.outputOption = outputOption;
    }

    public boolean validate() {
        boolean validated = false;
        UUID uuid = UUID.randomUUID(); // initial UUID
        class_9279 component = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 tag = component.method_57461();

        if (url.isBlank()) { // blank url, report the disc as erased
            if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
                player.method_7353(class_2561.method_43471("message.downloadingdiscs.disc_erased"), false);
            }
            return false;
        } else if (!DownloadableAudioMapManager.isURLPresent(url)) { // if not url already in map
            DownloadedAudioHandler handler = new DownloadedAudioHandler(serverWorld,
                    uuid, url); // handler for the new UUID and file
            if (handler.isValidConnection()) { // done first as quick check to make sure url can be downloaded
                tag.method_67494("CustomSound", class_4844.field_25122, uuid); // store new UUID in NBT
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag)); // assign NBT to stack
                if (outputOption == DiscWriterOutputOption.ALL) {
                    player.method_7353(class_2561.method_43471("message.downloadingdiscs.valid_url"), false);
                }
                DownloadableAudioMapManager.addAttemptedURL(uuid, url); // add url with UUID to map
                DownloadableAudioMapManager.writeMapToFile(serverWorld);

                if (handler.downloadAudioFile()) {
                    if (handler.registerAudioFileWithAudioPlayer()) {
                        if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
                            player.method_7353(class_2561.method_43469(
                                    "message.downloadingdiscs.registration_success", url), false);
                        }
                        validated = true;
                        tag.method_67494("CustomSound", class_4844.field_25122, uuid); // store new UUID in NBT
                        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag)); // assign NBT to stack
                    } else { // registration failed
                        failMessage("registration_fail");
                    }
                } else { // audio file download failed
                    failMessage("download_failed");
                }
            } else { // network connection failed
                failMessage("invalid_url");
            }
        } else { // url in DownloadedAudioMap
            UUID downloadedUUID = DownloadableAudioMapManager.getUUIDfromURL(url); // assign previous UUID
            tag.method_67494("CustomSound", class_4844.field_25122, downloadedUUID); // store previous UUID in NBT
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag)); // assign NBT to stack
            if (outputOption == DiscWriterOutputOption.ALL) {
                player.method_7353(class_2561.method_43469("message.downloadingdiscs.already_attempted", url), false);
            }

            Path downloadedFile = serverWorld.method_8503().method_27050(
                    new class_5218("downloading_discs_downloads")).resolve(
                    downloadedUUID+".mp3"); // existing downloads path
            Path registeredFile = serverWorld.method_8503().method_27050(
                    new class_5218("audio_player_data")).resolve(
                    downloadedUUID+".mp3"); // audioplayer registration path

            DownloadedAudioHandler handler = new DownloadedAudioHandler(serverWorld, downloadedUUID, url);

            if (!Files.exists(registeredFile)) { // if file not in audioplayer registration folder
                if (outputOption == DiscWriterOutputOption.ALL) {
                    player.method_7353(class_2561.method_43469("message.downloadingdiscs.not_registered", url), false);
                }

                if (Files.exists(downloadedFile)) { // if file in downloaded songs folder but not audioplayer,
                    // try register to audioplayer again
                    validated = this.revalidateAndRegister(handler, downloadedUUID, tag);
                } else { // if file in neither the downloaded songs or audioplayer registration folders,
                    // possibly deleted/moved
                    if (outputOption == DiscWriterOutputOption.ALL) {
                        player.method_7353(class_2561.method_43471("message.downloadingdiscs.file_missing"), false);
                    }
                    validated = this.tryRedownload(handler, downloadedUUID, tag);
                }
            } else {
                if (handler.registerAudioFileWithAudioPlayer()) { // already registered, register again
                    tag.method_67494("CustomSound", class_4844.field_25122, downloadedUUID); // store previous UUID in NBT
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag)); // assign NBT to stack
                    if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
                        player.method_7353(class_2561.method_43469("message.downloadingdiscs.already_registered", url), false);
                    }
                    validated = true;
                } else { // file size not valid
                    failMessage("file_too_large");
                }
            }
        }
        return validated;
    }

    private void failMessage(String key) {
        if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
            player.method_7353(class_2561.method_43469("message.downloadingdiscs." + key, url), false);
        }
    }

    private boolean revalidateAndRegister(DownloadedAudioHandler handler, UUID uuid, class_2487 tag) {
        if (handler.registerAudioFileWithAudioPlayer()) {
            tag.method_67494("CustomSound", class_4844.field_25122, uuid);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
                player.method_7353(class_2561.method_43469("message.downloadingdiscs.registration_success", url), false);
            }
            return true;
        } else {
            failMessage("registration_fail");
            return false;
        }
    }

    private boolean tryRedownload(DownloadedAudioHandler handler, UUID uuid, class_2487 tag) {
        if (handler.isValidConnection() && handler.downloadAudioFile() && handler.registerAudioFileWithAudioPlayer()) {
            tag.method_67494("CustomSound", class_4844.field_25122, uuid);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            if (outputOption == DiscWriterOutputOption.ALL || outputOption == DiscWriterOutputOption.ON_COMPLETE) {
                player.method_7353(class_2561.method_43469("message.downloadingdiscs.registration_success", url), false);
            }
            return true;
        } else {
            failMessage("download_failed");
            return false;
        }
    }
}
