// Stand-in for the game's NbtElement: compounds and lists are elements; other values are kept as Java values.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte getType();

    static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        if (value instanceof class_2520 element) return element.getType();
        if (value instanceof int[]) return 11;
        if (value instanceof long[]) return 12;
        // Short, double and byte-array values land here, though the game's NBT has types 2, 6 and
        // 7 for them.
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    /** Writes one value in this stand-in's own binary form: the payload of the game's type id. */
    static void write(DataOutput out, Object value) throws IOException {
        switch (typeOf(value)) {
            case 1 -> out.writeByte((Byte) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            case 5 -> out.writeFloat((Float) value);
            case 8 -> out.writeUTF((String) value);
            case 9 -> ((class_2499) value).write(out);
            case 10 -> ((class_2487) value).write(out);
            case 11 -> { int[] a = (int[]) value; out.writeInt(a.length); for (int i : a) out.writeInt(i); }
            case 12 -> { long[] a = (long[]) value; out.writeInt(a.length); for (long l : a) out.writeLong(l); }
            default -> throw new IOException("Bad type");
        }
    }

    static Object read(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 8: return in.readUTF();
            case 9: return class_2499.read(in);
            case 10: return class_2487.read(in);
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
