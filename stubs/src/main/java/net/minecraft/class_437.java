// Stand-in for the game's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068, class_364 {
    protected final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }
    public List<class_364> children() { return children; }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() { }
    public void method_25393() { }
    public boolean method_25421() { return true; }
    public void method_25419() { field_22787.method_1507(null); }

    protected <T extends class_364> T method_37063(T element) {
        children.add(element);
        return element;
    }

    /**
     * Fills one flat colour here, where the game draws a gradient over a world and a texture
     * outside one.
     */
    public void method_25420(class_332 context) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
    }
}
