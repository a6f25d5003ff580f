/*
 * Carries a disc title string from client to server and applies it to the sender's
 * DiscWriterScreenHandler. CODEC writes and reads the single title field. ID and method_65080 link
 * the record to its entries in ModNetworkRegistry. handlePacket is the server-side step: it works
 * from the Fabric ServerPlayNetworking.Context and changes state only after the menu checks pass.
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
 * NetworkManager Packet for custom named disc titles from client to server.
 */
public record ReplaceTitleC2SPacket(String title) implements class_2596<class_2792>, class_8710 {
    public static final class_8710.class_9154<ReplaceTitleC2SPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("downloadingdiscs", "replace_title_c2s_packet"));

    /**
     * Returns the same ID that ModNetworkRegistry registers with CODEC, which is how this record's
     * payload is matched to its codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    @Override
    public class_9145<? extends class_2596<class_2792>> method_65080() {
        return ModNetworkRegistry.REPLACE_TITLE_C2S_PACKET;
    }

    /**
     * The body is empty, so this path does nothing; the title is applied only in handlePacket.
     */
    @Override
    public void method_65081(class_2792 serverPlayPacketListener) { }

    /**
     * Acts only when the player's field_7512 is a DiscWriterScreenHandler. For any other menu the
     * packet is dropped with no log.
     */
    public void handlePacket(ServerPlayNetworking.Context context) {
        class_1703 menu = context.player().field_7512;
        if (menu instanceof DiscWriterScreenHandler discWriterScreenHandler) {
            // A packet from a player that method_7597 rejects is ignored with just a debug line,
            // so setTitle never runs for that player.
            if (!discWriterScreenHandler.method_7597(context.player())) {
                DownloadingDiscsMod.LOGGER.debug("Player {} interacted with invalid menu {}", context.player(), discWriterScreenHandler);
                return;
            }
            // The title is passed as received; this method checks neither its length nor its
            // content.
            discWriterScreenHandler.setTitle(title);
        }
    }

    /**
     * Encodes the one title field with class_9135.field_48554 and decodes by passing it to the
     * record constructor. Adding a component therefore needs both a getter and a constructor
     * argument here.
     */
    public static final class_9139<class_9129, ReplaceTitleC2SPacket> CODEC = class_9139.method_56434(
            class_9135.field_48554, ReplaceTitleC2SPacket::title,
            ReplaceTitleC2SPacket::new
    );
}
