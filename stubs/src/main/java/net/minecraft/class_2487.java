// Stand-in for the game's NbtCompound; absent keys read as 0, false, "" or empty.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getType() { return 10; }

    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putByte(String key, byte value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    public void method_10548(String key, float value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10564(String key, long[] value) { values.put(key, value); }
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        if (value == null) return false;
        byte actual = class_2520.typeOf(value);
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public byte getByte(String key) { return number(key).byteValue(); }
    public boolean method_10577(String key) { return getByte(key) != 0; }
    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public long[] method_10565(String key) { return values.get(key) instanceof long[] a ? a : new long[0]; }
    public class_2487 getCompound(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list && (list.isEmpty() || list.getElementType() == type) ? list : new class_2499();
    }
    public UUID method_25926(String key) {
        // A missing or wrongly shaped value gives a zero UUID here; the game's getUuid throws
        // IllegalArgumentException.
        int[] a = values.get(key) instanceof int[] i && i.length == 4 ? i : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeByte(class_2520.typeOf(entry.getValue()));
            out.writeUTF(entry.getKey());
            class_2520.write(out, entry.getValue());
        }
        out.writeByte(0);
    }

    public static class_2487 read(DataInput in) throws IOException {
        class_2487 compound = new class_2487();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            compound.values.put(key, class_2520.read(in, type));
        }
        return compound;
    }

    /** A file of the world folder; an absent file reads as an empty compound. */
    public static class_2487 readFile(Path file) throws IOException {
        if (!Files.exists(file)) return new class_2487();
        // Reads raw bytes with no gzip and no root tag header, unlike the game's gzip-compressed
        // .dat files, so neither side reads the other's.
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return read(in);
        }
    }

    public void writeFile(Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            write(out);
        }
    }

    @Override public String toString() { return values.toString(); }
}
