/*
 * Gives the sleeping doll the marked doll's geometry, texture and animation files, so the two
 * entities look and animate alike as long as these paths stay shared.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class SleepingDollModel extends GeoModel<SleepingDollEntity> {

    @Override
    public class_2960 getModelResource(SleepingDollEntity object) {
        return new class_2960("blockify", "geo/marked_doll.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SleepingDollEntity object) {
        return new class_2960("blockify", "textures/entity/marked_doll.png");
    }

    @Override
    public class_2960 getAnimationResource(SleepingDollEntity object) {
        return new class_2960("blockify", "animations/marked_doll.animation.json");
    }
}
