// Stand-in for Minecraft: Uuids (class_4844), with the int-array UUID codec.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class class_4844 {
    public static final Codec<UUID> field_25122 = new Codec<>() {
        @Override
        public Object encodeStart(UUID uuid) {
            long most = uuid.getMostSignificantBits();
            long least = uuid.getLeastSignificantBits();
            return new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
        }

        @Override
        public UUID parse(Object value) {
            // Throws on a bad array, unlike Minecraft's codec, which returns an error result.
            if (!(value instanceof int[] ints) || ints.length != 4) {
                throw new IllegalArgumentException("Not a UUID int array: " + value);
            }
            return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
        }
    };

    private class_4844() {
    }
}
