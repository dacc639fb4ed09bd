/*
 * Client-side renderer that draws the girl through GirlModel and swaps her texture according to
 * her mood.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class GirlRenderer extends GeoEntityRenderer<GirlEntity> {

    /**
     * Both locations are built once and reused, because the texture lookup runs every time a girl
     * is drawn.
     */
    private static final class_2960 TEXTURE_NORMAL = new class_2960("blockify", "textures/entity/girl_normal.png");
    private static final class_2960 TEXTURE_ANGRY = new class_2960("blockify", "textures/entity/girl_angry.png");

    public GirlRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GirlModel());
    }

    @Override
    public class_2960 getTextureLocation(GirlEntity animatable) {
        // isAngry is read on every lookup, so the texture returns to normal as soon as she stops
        // being angry.
        return animatable.isAngry() ? TEXTURE_ANGRY : TEXTURE_NORMAL;
    }
}
