// Stand-in for the game's HandledScreen: a 176 x 166 panel over its screen handler, with the slots' items drawn.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25268 = 6;
    protected int field_25270;
    protected int x, y;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    public T getScreenHandler() { return field_2797; }

    @Override
    protected void method_25426() {
        x = (field_22789 - field_2792) / 2;
        y = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
    /**
     * Empty and never called by this stub's render, which draws the title and a fixed label
     * itself; the game's render calls this to draw them.
     */
    protected void method_2380(class_332 context, int x, int y) { }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        for (class_1735 slot : field_2797.getSlots()) {
            if (slot.method_7681()) context.note("item " + slot.method_7677() + " in slot " + slot.id + " at (" + (x + slot.x) + ", " + (y + slot.y) + ")");
        }
        if (y + field_25268 >= 0 && y + field_25268 < field_22790) context.method_51433(field_22793, title.getString(), x + 8, y + field_25268, 0x404040, false);
        if (y + field_25270 >= 0 && y + field_25270 < field_22790) context.method_51433(field_22793, "Inventory", x + 8, y + field_25270, 0x404040, false);
    }
}
