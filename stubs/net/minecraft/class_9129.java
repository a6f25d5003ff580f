// Stand-in for Minecraft: RegistryByteBuf, the byte buffer play packets are written to and read from.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_9129 {
    private byte[] data;
    private int writeIndex;
    private int readIndex;

    public class_9129() {
        this.data = new byte[64];
    }

    public class_9129(byte[] bytes) {
        this.data = bytes.clone();
        this.writeIndex = bytes.length;
    }

    public int readableBytes() {
        return writeIndex - readIndex;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, writeIndex);
    }

    public void writeByte(int value) {
        if (writeIndex == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        data[writeIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("readerIndex(" + readIndex + ") + 1 exceeds writerIndex(" + writeIndex + ")");
        return data[readIndex++];
    }

    public void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (readByte() & 0xFF);
        return value;
    }

    /**
     * Prefixes a 4-byte length, unlike Minecraft's buffer, which writes the byte count as a
     * VarInt.
     */
    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        for (byte b : bytes) writeByte(b);
    }

    public String readString() {
        int length = readInt();
        if (length < 0 || length > readableBytes()) throw new IllegalStateException("String length " + length + " exceeds the " + readableBytes() + " readable bytes");
        String value = new String(data, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }
}
