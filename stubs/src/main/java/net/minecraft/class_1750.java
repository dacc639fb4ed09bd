// Stand-in for the game's ItemPlacementContext: the hit block itself if it may be replaced, else the block beside it.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final boolean canReplaceExisting;
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        super(context);
        class_2338 hitPos = getHitResult().method_17777();
        this.placementPos = hitPos.offset(getHitResult().method_17780());
        this.canReplaceExisting = method_8045().method_8320(hitPos).method_26166(this);
    }

    @Override
    public class_2338 method_8037() { return canReplaceExisting ? super.method_8037() : placementPos; }

    public boolean canPlace() { return canReplaceExisting || method_8045().method_8320(method_8037()).method_26166(this); }
}
