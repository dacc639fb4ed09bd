// Stand-in for the game's MobNavigation.
package net.minecraft;

public class class_1409 extends class_1408 {
    private boolean canPathThroughDoors;

    public class_1409(class_1308 entity, class_1937 world) { super(entity, world); }

    public void method_6363(boolean canPathThroughDoors) { this.canPathThroughDoors = canPathThroughDoors; }

    @Override
    protected boolean canPathThroughDoors() { return canPathThroughDoors; }
}
