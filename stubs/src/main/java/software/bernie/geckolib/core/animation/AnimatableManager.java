// Stand-in for GeckoLib's AnimatableManager: the controllers the animatable registered.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /**
     * A list: GeckoLib keys controllers by name, so here a repeated name adds rather than
     * replaces.
     */
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(controllers));
    }

    public List<AnimationController<?>> getAnimationControllers() { return controllers; }

    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers;

        ControllerRegistrar(List<AnimationController<?>> controllers) { this.controllers = controllers; }

        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
