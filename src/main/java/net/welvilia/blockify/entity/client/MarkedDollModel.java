/*
 * Maps the marked doll to its geometry, texture and animation files under the blockify namespace.
 * Every marked doll uses these same files, and SleepingDollModel points at the same three paths.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class MarkedDollModel extends GeoModel<MarkedDollEntity> {
    @Override
    public class_2960 getModelResource(MarkedDollEntity object) {
        return new class_2960("blockify", "geo/marked_doll.geo.json");
    }

    @Override
    public class_2960 getTextureResource(MarkedDollEntity object) {
        return new class_2960("blockify", "textures/entity/marked_doll.png");
    }

    @Override
    public class_2960 getAnimationResource(MarkedDollEntity object) {
        return new class_2960("blockify", "animations/marked_doll.animation.json");
    }
}
