/*
 * Registers the boiler block-entity type under blockify:boiler_be and keeps it in a static field
 * that BoilerBlockEntity's constructor reads.
 */
package net.welvilia.blockify.block.entity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.welvilia.blockify.block.ModBlocks;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    public static class_2591<BoilerBlockEntity> BOILER_BLOCK_ENTITY;

    public static void registerBlockEntities() {
        // This must run after ModBlocks sets BOILER_BLOCK and before any boiler is created, or the
        // field is still null.
        BOILER_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, new class_2960("blockify", "boiler_be"), FabricBlockEntityTypeBuilder.create(BoilerBlockEntity::new, ModBlocks.BOILER_BLOCK).build());
    }
}
