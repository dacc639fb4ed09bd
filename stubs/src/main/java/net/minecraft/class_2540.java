// Stand-in for the game's PacketByteBuf: a growable byte buffer with a read and a write index.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] bytes;
    private int writerIndex;
    private int readerIndex;

    public class_2540() { this(new byte[16], 0); }

    private class_2540(byte[] bytes, int writerIndex) {
        this.bytes = bytes;
        this.writerIndex = writerIndex;
    }

    /** The readable bytes as they are now, in a buffer of their own. */
    public class_2540 copy() { return new class_2540(Arrays.copyOfRange(bytes, readerIndex, writerIndex), writerIndex - readerIndex); }
    public int readableBytes() { return writerIndex - readerIndex; }

    private void put(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) value;
    }

    private int get() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        return bytes[readerIndex++] & 0xFF;
    }

    public class_2540 writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) put(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | get();
        return value;
    }

    public class_2540 writeLong(long value) {
        writeInt((int) (value >>> 32));
        return writeInt((int) value);
    }

    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float value) { return writeInt(Float.floatToIntBits(value)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public class_2540 writeBoolean(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() { return get() != 0; }
    public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); }
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }

    public class_2540 method_10814(String string) {
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int here; the game's writeString uses a VarInt length, and its
        // reader enforces a maximum length.
        writeInt(utf8.length);
        for (byte b : utf8) put(b);
        return this;
    }

    public String method_19772() {
        byte[] utf8 = new byte[readInt()];
        for (int i = 0; i < utf8.length; i++) utf8[i] = (byte) get();
        return new String(utf8, StandardCharsets.UTF_8);
    }

    /** The readable bytes in hex, as a packet is printed. */
    public String toHex() {
        StringBuilder hex = new StringBuilder();
        for (int i = readerIndex; i < writerIndex; i++) hex.append(String.format("%02x", bytes[i]));
        return hex.toString();
    }
}
