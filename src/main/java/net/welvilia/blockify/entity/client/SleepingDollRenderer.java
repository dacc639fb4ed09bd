/*
 * Client-side renderer that draws the sleeping doll through SleepingDollModel, and therefore with
 * the marked doll's assets.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class SleepingDollRenderer extends GeoEntityRenderer<SleepingDollEntity> {
    public SleepingDollRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SleepingDollModel());
    }
}
