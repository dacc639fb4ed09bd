// Stand-in for the game's DirectionProperty.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2754<class_2350> {
    private class_2753(String name, List<class_2350> values) { super(name, values); }

    public static class_2753 horizontal(String name) {
        // The game's order is north, east, south, west.
        return new class_2753(name, List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    }
}
