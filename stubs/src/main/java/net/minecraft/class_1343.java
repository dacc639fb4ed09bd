// Stand-in for the game's DoorInteractGoal: the closed door the mob's path waits at.
package net.minecraft;

public abstract class class_1343 extends class_1352 {
    protected class_1308 field_6413;
    protected class_2338 field_6414 = class_2338.field_10980;

    public class_1343(class_1308 mob) { this.field_6413 = mob; }

    @Override
    public boolean method_6264() {
        class_2338 door = field_6413.method_5942().getDoorAhead();
        // Accepts any door block that navigation reports, without the game's collision, distance
        // and openable-by-hand checks.
        if (door == null || !(field_6413.method_37908().method_8320(door).method_26204() instanceof class_2323)) return false;
        field_6414 = door;
        return true;
    }

    protected void setDoorOpen(boolean open) {
        class_2680 state = field_6413.method_37908().method_8320(field_6414);
        if (state.method_26204() instanceof class_2323 door && state.method_11654(class_2323.field_10945) != open) {
            door.setOpen(field_6413.method_37908(), state, field_6414, open);
        }
    }
}
