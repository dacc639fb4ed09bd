// Stand-in for the game's MutableText: a literal with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String text) { this.text = text; }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    @Override public String getString() { return text; }
    /**
     * Bare literal; the game's toString wraps the content and adds style and siblings.
     */
    @Override public String toString() { return text; }
}
