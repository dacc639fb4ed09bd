// Stand-in for the game's NbtList: elements of one type.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override public byte getType() { return 9; }
    public byte getElementType() { return elements.isEmpty() ? 0 : elements.get(0).getType(); }

    @Override public class_2520 get(int index) { return elements.get(index); }
    @Override public int size() { return elements.size(); }
    @Override public void add(int index, class_2520 element) {
        if (!elements.isEmpty() && element.getType() != getElementType()) throw new UnsupportedOperationException("Mixed NBT list");
        elements.add(index, element);
    }
    /**
     * No type check here; the game's NbtList.set throws UnsupportedOperationException for an
     * element of another type.
     */
    @Override public class_2520 set(int index, class_2520 element) { return elements.set(index, element); }
    @Override public class_2520 remove(int index) { return elements.remove(index); }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(elements.size());
        for (class_2520 element : elements) class_2520.write(out, element);
    }

    static class_2499 read(DataInput in) throws IOException {
        class_2499 list = new class_2499();
        byte type = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) list.elements.add((class_2520) class_2520.read(in, type));
        return list;
    }
}
