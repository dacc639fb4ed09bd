/*
 * Registers four entity types in the game's entity registry under the blockify namespace, each
 * built from a spawn category, a constructor reference and a fixed hit-box size. Registration runs
 * in the static field initializers, so the types exist as soon as the class is loaded.
 * registerModEntities only prints a message, and calling it is what forces that load.
 */
package net.welvilia.blockify.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Hit box of 0.5 by 1.0, with the first argument the width and the second the height; the
     * marked and sleeping dolls are wider at 0.7.
     */
    public static final class_1299<DollEntity> DOLL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("blockify", "doll"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, DollEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 1.0f))
                    .build()
    );

    public static final class_1299<MarkedDollEntity> MARKED_DOLL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("blockify", "marked_doll"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, MarkedDollEntity::new)
                    .dimensions(class_4048.method_18385(0.7f, 1.0f))
                    .build()
    );
    /**
     * Unlike the three dolls, this type uses a different spawn category and a player-sized box of
     * 0.6 by 1.95.
     */
    public static final class_1299<GirlEntity> GIRL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("blockify", "girl"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, GirlEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .build()
    );
    public static final class_1299<SleepingDollEntity> SLEEPING_DOLL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("blockify", "sleeping_doll"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, SleepingDollEntity::new)
                    .dimensions(class_4048.method_18385(0.7f, 1.0f))
                    .build()
    );

    /**
     * Call this during mod initialization so the static fields above run before any of these types
     * is looked up.
     */
    public static void registerModEntities() {
        System.out.println("Enregistrement des entités pour Blockify");
    }
}
