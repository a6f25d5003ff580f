// Stand-in for Minecraft: PacketCodecs.
package net.minecraft;

/**
 * Over-long strings raise IllegalStateException here; Minecraft raises Netty's DecoderException or
 * EncoderException instead.
 */
public final class class_9135 {
    private static final int MAX_STRING_LENGTH = 32767;

    /** STRING: a UTF-8 string of at most 32767 characters. */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            String value = buf.readString();
            if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
            return value;
        }

        @Override
        public void encode(class_9129 buf, String value) {
            if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
            buf.writeString(value);
        }
    };

    private class_9135() {
    }
}
