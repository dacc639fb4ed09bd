/*
 * Points the animated girl model at its geometry, texture and animation files in the blockify
 * namespace, and uses the same files for every girl.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class GirlModel extends GeoModel<GirlEntity> {

    @Override
    public class_2960 getModelResource(GirlEntity object) {
        return new class_2960("blockify", "geo/girl.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GirlEntity object) {
        return new class_2960("blockify", "textures/entity/girl_normal.png");
    }

    @Override
    public class_2960 getAnimationResource(GirlEntity object) {
        return new class_2960("blockify", "animations/girl.animation.json");
    }
}
