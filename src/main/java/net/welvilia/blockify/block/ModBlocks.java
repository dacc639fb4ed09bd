/*
 * Creates and registers the mod's blocks and their block items under the MOD_ID namespace. All
 * registration runs in static field initializers when the class first loads, so registerModBlocks
 * only needs to be called to trigger that load. The two registerBlock overloads register an item
 * under the same id before the block, with either default or caller-supplied item settings, while
 * WOOD_PILE and its item are registered by hand. Each pickup block hands out a matching item from
 * ModItems.
 */
package net.welvilia.blockify.block;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.welvilia.blockify.Blockify;
import net.welvilia.blockify.block.custom.BoilerBlock;
import net.welvilia.blockify.block.custom.PickupBlock;
import net.welvilia.blockify.block.custom.WoodPileBlock;
import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {
    public static final class_2248 BOILER_BLOCK = registerBlock("boiler_block",
            new BoilerBlock(FabricBlockSettings.method_9630(class_2246.field_10085)
                    .method_22488()));

    /**
     * Registers the block item through registerBlockItem, then the block in the block registry,
     * both under the same id, and returns the registered block.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, new class_2960(Blockify.MOD_ID, name), block);
    }

    /**
     * Works like the overload above but builds the block item with the given settings, so callers
     * can set stack size or other item options.
     */
    private static class_2248 registerBlock(String name, class_2248 block, class_1792.class_1793 settings) {
        class_2378.method_10230(class_7923.field_41178, new class_2960(Blockify.MOD_ID, name),
                new class_1747(block, settings));
        return class_2378.method_10230(class_7923.field_41175, new class_2960(Blockify.MOD_ID, name), block);
    }

    /**
     * Only prints a message; the static initializers that run when this call first loads the class
     * have already registered the blocks.
     */
    public static void registerModBlocks() {
        System.out.println("Enregistrement des blocs pour Blockify");
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178,
                new class_2960(Blockify.MOD_ID, name),
                new class_1747(block, new FabricItemSettings()));
    }

    /**
     * Registered straight into the block registry with no item; its item is registered separately
     * below.
     */
    public static final class_2248 WOOD_PILE = class_2378.method_10230(
            class_7923.field_41175,
            new class_2960(Blockify.MOD_ID, "wood_pile"),
            new WoodPileBlock(FabricBlockSettings.method_9630(class_2246.field_10161)
                    .method_9632(-1.0F)
                    .method_22488())
    );

    /**
     * Must stay declared after WOOD_PILE: static fields initialize in order, and declaring it
     * earlier would hand a null block to the item. This item stacks to at most one.
     */
    private static final class_1792 WOOD_PILE_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960(Blockify.MOD_ID, "wood_pile"),
            new class_1747(WOOD_PILE, new FabricItemSettings().maxCount(1))
    );

    /**
     * Each pickup block gives its ModItems item when used; all five copy the same base block
     * settings and use default item settings.
     */
    public static final class_2248 MATCHBOX_BLOCK = registerBlock("matchbox_block",
            new PickupBlock(
                    FabricBlockSettings.method_9630(class_2246.field_10057)
                            .method_9634()
                            .method_22488(),
                    ModItems.MATCHBOX
            ),
            new FabricItemSettings());

    public static final class_2248 KEY_BASEMENT_BLOCK = registerBlock("key_basement_block",
            new PickupBlock(
                    FabricBlockSettings.method_9630(class_2246.field_10057)
                            .method_9634()
                            .method_22488(),
                    ModItems.KEY_BASEMENT
            ),
            new FabricItemSettings());

    public static final class_2248 KEY_ATTIC_BLOCK = registerBlock("key_attic_block",
            new PickupBlock(
                    FabricBlockSettings.method_9630(class_2246.field_10057)
                            .method_9634()
                            .method_22488(),
                    ModItems.KEY_ATTIC
            ),
            new FabricItemSettings());

    public static final class_2248 KEY_BEDROOM_BLOCK = registerBlock("key_bedroom_block",
            new PickupBlock(
                    FabricBlockSettings.method_9630(class_2246.field_10057)
                            .method_9634()
                            .method_22488(),
                    ModItems.KEY_BEDROOM
            ),
            new FabricItemSettings());

    public static final class_2248 KEY_HALL_BLOCK = registerBlock("key_hall_block",
            new PickupBlock(
                    FabricBlockSettings.method_9630(class_2246.field_10057)
                            .method_9634()
                            .method_22488(),
                    ModItems.KEY_HALL
            ),
            new FabricItemSettings());
}
