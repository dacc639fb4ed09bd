// Stand-in for the game's LongDoorInteractGoal: opens the door, and closes it again after 20 ticks when asked to.
package net.minecraft;

public class class_4255 extends class_1343 {
    private final boolean delayedClose;
    private int ticksLeft;

    public class_4255(class_1308 mob, boolean delayedClose) {
        super(mob);
        this.delayedClose = delayedClose;
    }

    @Override public boolean method_6266() { return delayedClose && ticksLeft > 0; }

    @Override
    public void method_6269() {
        ticksLeft = 20;
        setDoorOpen(true);
    }

    @Override public void method_6270() { setDoorOpen(false); }
    @Override public void method_6268() { ticksLeft--; }
}
