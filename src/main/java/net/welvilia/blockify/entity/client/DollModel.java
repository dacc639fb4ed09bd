/*
 * Builds and draws the doll's client-side model: the static method returns model data for one box
 * on a 32 by 32 texture, and each instance draws whatever root part it was given, with no posing
 * between frames.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The doll is static, so its model is one plain box the entity's size (0.5 by 1.0 blocks, 8 by 16 pixels),
 * standing on the ground.
 */
@Environment(EnvType.CLIENT)
public class DollModel extends class_583<DollEntity> {
    private final class_630 root;

    public DollModel(class_630 root) {
        this.root = root;
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        // The "body" box has its corner at (-4, 8, -4) and measures 8 by 16 by 8, so it spans -4
        // to 4 on x and z and 8 to 24 on y, with texture offset 0, 0.
        modelData.method_32111().method_32117("body",
                class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, 8.0F, -4.0F, 8.0F, 16.0F, 8.0F),
                class_5603.field_27701);
        return class_5607.method_32110(modelData, 32, 32);
    }

    /**
     * Left empty, so movement and head angles never change the box's pose.
     */
    @Override
    public void method_2819(DollEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
