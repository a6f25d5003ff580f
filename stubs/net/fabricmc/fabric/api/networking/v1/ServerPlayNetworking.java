// Stand-in for Fabric API: ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /** Registers the server's receiver of a C2S payload; answers false when the id already has one. The payload type must be registered first. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(type.comp_2242()) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for C2S play");
        }
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /**
     * Stub-only: the server side of the connection. Reads the payload id and the payload from
     * {@code packet} with the registered codec and hands it to the id's receiver, on the caller's
     * thread. Answers false when the id has no receiver (the payload is dropped).
     */
    @SuppressWarnings("unchecked")
    public static boolean receive(class_3222 player, byte[] packet) {
        class_9129 buf = new class_9129(packet);
        String idString = buf.readString();
        int colon = idString.indexOf(':');
        class_2960 id = class_2960.method_60655(idString.substring(0, colon), idString.substring(colon + 1));
        class_8710.class_9155<? super class_9129, ? extends class_8710> type = PayloadTypeRegistry.playC2S().get(id);
        if (type == null) throw new IllegalStateException("Received unknown payload " + id);
        class_8710 payload = ((class_9139<? super class_9129, ? extends class_8710>) type.codec()).decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
        }
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler == null) return false;
        handler.receive(payload, new StubContext(player));
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();
    }

    private record StubContext(class_3222 player) implements Context {
    }
}
