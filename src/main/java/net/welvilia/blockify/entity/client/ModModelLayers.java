/*
 * Holds the model layer key, blockify:doll with part name main, from which DollRenderer bakes its
 * model.
 */
package net.welvilia.blockify.entity.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class ModModelLayers {
    public static final class_5601 DOLL = new class_5601(new class_2960("blockify", "doll"), "main");
}
