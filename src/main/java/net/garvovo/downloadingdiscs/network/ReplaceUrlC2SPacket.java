/*
 * Carries a disc URL string from client to server and stores it on the sender's
 * DiscWriterScreenHandler through setUrl. CODEC handles the single url field. ID and method_65080
 * tie the record to ModNetworkRegistry's registrations. handlePacket runs on the server with
 * Fabric's ServerPlayNetworking.Context and changes state only after two menu checks succeed.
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
 * NetworkManager Packet for custom disc URLs from client to server.
 */
public record ReplaceUrlC2SPacket(String url) implements class_2596<class_2792>, class_8710 {
    public static final class_8710.class_9154<ReplaceUrlC2SPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("downloadingdiscs", "replace_url_c2s_packet"));

    /**
     * Must equal the ID registered with CODEC in ModNetworkRegistry, or the payload cannot be
     * paired with its codec.
     */
    @Override
    public class_8710.class_9154< ? extends class_8710> method_56479() {
        return ID;
    }

    @Override
    public class_9145< ? extends class_2596<class_2792>> method_65080() {
        return ModNetworkRegistry.REPLACE_URL_C2S_PACKET;
    }

    /**
     * This body is empty, so nothing happens through this path; the URL is stored only by
     * handlePacket.
     */
    @Override
    public void method_65081(class_2792 serverPlayPacketListener) { }

    /**
     * The packet is applied only when the player's field_7512 is a DiscWriterScreenHandler. Any
     * other menu, or none, makes the packet a silent no-op.
     */
    public void handlePacket(ServerPlayNetworking.Context context) {
        class_1703 menu = context.player().field_7512;
        if (menu instanceof DiscWriterScreenHandler discWriterScreenHandler) {
            // If method_7597 rejects the player, the packet is dropped after a debug line and
            // setUrl is not called.
            if (!discWriterScreenHandler.method_7597(context.player())) {
                DownloadingDiscsMod.LOGGER.debug("Player {} interacted with invalid menu {}", context.player(), discWriterScreenHandler);
                return;
            }
            // The URL string is forwarded exactly as decoded; no format or length check happens in
            // this method.
            discWriterScreenHandler.setUrl(url);
        }
    }

    /**
     * The single url field is written with class_9135.field_48554 and read back into a new record
     * through its constructor.
     */
    public static final class_9139<class_9129, ReplaceUrlC2SPacket> CODEC = class_9139.method_56434(
            class_9135.field_48554, ReplaceUrlC2SPacket::url,
            ReplaceUrlC2SPacket::new
    );
}
