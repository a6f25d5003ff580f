// Stand-in for Minecraft: StringIdentifiable (class_3542).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> Codec<E> method_28140(Supplier<E[]> values) {
        // Unknown names throw; the game's codec returns an error.
        return Codec.STRING.xmap(name -> Arrays.stream(values.get()).filter(e -> e.method_15434().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + name)), class_3542::method_15434);
    }
}
