// Stand-in for GeckoLib's AnimationController: asks its handler each frame which animation plays.
package software.bernie.geckolib.core.animation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    @Nullable private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    /** Runs the handler for one frame; the animation playing afterwards, or null when it stopped. */
    @Nullable
    public RawAnimation process(boolean moving) {
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, 0, moving);
        state.withController(this);
        if (handler.handle(state) == PlayState.STOP) currentAnimation = null;
        return currentAnimation;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
