/*
 * Asks the server to start disc validation on the sender's DiscWriterScreenHandler by calling
 * startValidationAsync. It carries a single url string encoded by CODEC, and ID and method_65080
 * connect it to ModNetworkRegistry. handlePacket runs the same menu checks as the title and URL
 * packets before doing anything.
 */
package net.garvovo.downloadingdiscs.network;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreenHandler;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9145;

/**
 * NetworkManager packet to trigger disc validation
 */
public record ValidateDiscC2SPacket(String url) implements class_2596<class_2792>, class_8710 {
    public static final class_8710.class_9154<ValidateDiscC2SPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("downloadingdiscs", "validate_disc_c2s_packet"));

    /**
     * Matches the ID that ModNetworkRegistry registers with this record's CODEC.
     */
    @Override
    public class_8710.class_9154< ? extends class_8710> method_56479() {
        return ID;
    }

    @Override
    public class_9145< ? extends class_2596<class_2792>> method_65080() {
        return ModNetworkRegistry.VALIDATE_DISC_C2S_PACKET;
    }

    /**
     * This body is empty, so the request takes effect only through handlePacket.
     */
    @Override
    public void method_65081(class_2792 serverPlayPacketListener) { }

    /**
     * Works only when the player's field_7512 is a DiscWriterScreenHandler. Otherwise the packet
     * is ignored without a log line.
     */
    public void handlePacket(ServerPlayNetworking.Context context) {
        class_1703 menu = context.player().field_7512;
        if (menu instanceof DiscWriterScreenHandler discWriterScreenHandler) {
            // A player rejected by method_7597 gets only a debug line, and no validation is
            // started.
            if (!discWriterScreenHandler.method_7597(context.player())) {
                DownloadingDiscsMod.LOGGER.debug("Player {} interacted with invalid menu {}", context.player(), discWriterScreenHandler);
                return;
            }
            // Invoke validation
            discWriterScreenHandler.startValidationAsync();
        }
    }

    /**
     * Writes and reads the url string with class_9135.field_48554, rebuilding the record through
     * its constructor.
     */
    public static final class_9139<class_9129, ValidateDiscC2SPacket> CODEC = class_9139.method_56434(
            class_9135.field_48554, ValidateDiscC2SPacket::url,
            ValidateDiscC2SPacket::new
    );
}
