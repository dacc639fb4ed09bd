// Stand-in for GeckoLib's GeoEntityRenderer: each frame it names the texture and runs the entity's animation
// controllers (moving = moved horizontally since the last frame) to name the animation playing.
package software.bernie.geckolib.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import standin.Assets;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    protected final GeoModel<T> model;
    private final Map<Integer, class_243> lastPositions = new HashMap<>();

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
    public class_2960 getTextureLocation(T animatable) { return model.getTextureResource(animatable); }
    @Override public class_2960 method_3931(T entity) { return getTextureLocation(entity); }

    @Override
    public String describe(T entity) {
        class_243 last = lastPositions.put(entity.method_5628(), entity.method_19538());
        // Moving means a horizontal shift above 1.0E-4 since this renderer last described the
        // entity, so an entity is never moving on its first frame; GeckoLib judges it from the
        // limb swing amount instead.
        boolean moving = last != null && (Math.abs(last.field_1352 - entity.method_23317()) > 1.0E-4 || Math.abs(last.field_1350 - entity.method_23321()) > 1.0E-4);
        class_2960 geometry = model.getModelResource(entity), animations = model.getAnimationResource(entity);
        StringBuilder line = new StringBuilder(super.describe(entity)).append(" model ").append(geometry).append(Assets.missingNote(geometry));
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.method_5628()).getAnimationControllers()) {
            RawAnimation playing = controller.process(moving);
            String name = playing == null || playing.getAnimationStages().isEmpty() ? null : playing.getAnimationStages().get(0).animationName();
            line.append(" animation ").append(name == null ? "none" : name + Assets.missingAnimationNote(animations, name));
        }
        return line.toString();
    }
}
