// Stand-in for Minecraft: World (class_1937), holding block states and block entities per position;
// a client world may share them with a server world, as one integrated game does.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final List<String> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    public final List<class_1799> droppedItems = new ArrayList<>();
    public class_5819 random = class_5819.method_43047();
    private final MinecraftServer server;
    private final boolean isClient;
    private final Map<class_2338, class_2680> states;
    private final Map<class_2338, class_2586> blockEntities;

    public class_1937(MinecraftServer server, boolean isClient, class_1937 sharedWith) {
        this.server = server;
        this.isClient = isClient;
        this.states = sharedWith == null ? new HashMap<>() : sharedWith.states;
        this.blockEntities = sharedWith == null ? new HashMap<>() : sharedWith.blockEntities;
    }

    public boolean method_8608() {
        return isClient;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Replaces the state; a new block drops the old block entity and creates its own. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored and true is always returned; the game returns false when the state
        // is unchanged.
        class_2680 old = method_8320(pos);
        states.put(pos, state);
        class_2586 oldEntity = blockEntities.get(pos);
        if (old.method_26204() != state.method_26204()) {
            if (oldEntity != null) {
                oldEntity.method_66473(pos, old);
                blockEntities.remove(pos);
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 entity = provider.method_10123(pos, state);
                if (entity != null) {
                    entity.field_11863 = this;
                    blockEntities.put(pos, entity);
                }
            }
        }
        return true;
    }

    /** One game tick: a server world runs its block entity tickers, a client world its display ticks. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (Map.Entry<class_2338, class_2680> entry : new ArrayList<>(states.entrySet())) {
            class_2338 pos = entry.getKey();
            class_2680 state = entry.getValue();
            // The game runs display ticks only on random blocks near the player; here every stored
            // block gets one per call.
            if (isClient) {
                state.method_26204().method_9496(state, this, pos, random);
            } else if (state.method_26204() instanceof class_2343 provider && blockEntities.get(pos) != null) {
                class_2586 entity = blockEntities.get(pos);
                class_5558 ticker = provider.method_31645(this, state, entity.method_11017());
                if (ticker != null) {
                    ticker.tick(this, pos, state, entity);
                }
            }
        }
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id().toString());
    }

    /**
     * The game plays this sound and adds particles only on a client world; this stub records both
     * on any world.
     */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        sounds.add(sound.id().toString());
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }
}
