/*
 * Client-side renderer that draws the doll entity with a model baked from the DOLL model layer.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class DollRenderer extends class_927<DollEntity, DollModel> {
    public DollRenderer(class_5617.class_5618 context) {
        super(context, new DollModel(context.method_32167(ModModelLayers.DOLL)), 0.5f); // Taille d'ombre réduite pour une petite entité
    }

    @Override
    public class_2960 method_3931(DollEntity entity) {
        return new class_2960("blockify", "textures/entity/doll.png");
    }
}
