/*
 * Client-side renderer that draws the marked doll through MarkedDollModel and adds no overrides of
 * its own.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class MarkedDollRenderer extends GeoEntityRenderer<MarkedDollEntity> {
    public MarkedDollRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MarkedDollModel());
    }
}
