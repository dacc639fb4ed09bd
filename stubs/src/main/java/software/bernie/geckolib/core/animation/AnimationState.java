// Stand-in for GeckoLib's AnimationState: what a controller's handler is told about this frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    private AnimationController<T> controller;

    /**
     * Keeps only isMoving; GeckoLib also keeps the animatable, limb swing values and partial tick.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.moving = isMoving;
    }

    public boolean isMoving() { return moving; }
    public AnimationController<T> getController() { return controller; }
    void withController(AnimationController<T> controller) { this.controller = controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
