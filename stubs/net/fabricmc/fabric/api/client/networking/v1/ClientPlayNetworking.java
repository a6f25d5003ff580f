// Stand-in for Fabric API: ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** One integrated JVM: the connection's server end is the player set by {@link #setServerPlayer}. */
public final class ClientPlayNetworking {
    private static volatile class_3222 serverPlayer;

    private ClientPlayNetworking() {
    }

    /** Stub-only: the server player this client is connected as; {@code null} means not connected. */
    public static void setServerPlayer(class_3222 player) {
        serverPlayer = player;
    }

    /** Encodes the payload's id and the payload with its registered codec and delivers the bytes to the server (on the caller's thread). */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_3222 player = serverPlayer;
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_2960 id = payload.method_56479().comp_2242();
        class_8710.class_9155<? super class_9129, ? extends class_8710> type = PayloadTypeRegistry.playC2S().get(id);
        if (type == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for C2S play");
        class_9129 buf = new class_9129();
        buf.writeString(id.toString());
        ((class_9139<class_9129, class_8710>) type.codec()).encode(buf, payload);
        ServerPlayNetworking.receive(player, buf.toByteArray());
    }
}
