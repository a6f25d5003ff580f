// Stand-in for Fabric API: PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    /** Registers the codec of a payload id; an id registers once. */
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** The registered type of {@code id}, or null. */
    class_8710.class_9155<? super B, ? extends class_8710> get(class_2960 id);

    /**
     * Fabric API also offers playS2C and the configuration registries, but this stub offers only
     * playC2S.
     */
    static PayloadTypeRegistry<class_9129> playC2S() {
        return StubPayloadTypeRegistry.PLAY_C2S;
    }
}

final class StubPayloadTypeRegistry<B> implements PayloadTypeRegistry<B> {
    static final StubPayloadTypeRegistry<class_9129> PLAY_C2S = new StubPayloadTypeRegistry<>();
    private final Map<class_2960, class_8710.class_9155<? super B, ? extends class_8710>> types = new ConcurrentHashMap<>();

    @Override
    public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
        if (types.putIfAbsent(id.comp_2242(), type) != null) throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered!");
        return type;
    }

    @Override
    public class_8710.class_9155<? super B, ? extends class_8710> get(class_2960 id) {
        return types.get(id);
    }
}
