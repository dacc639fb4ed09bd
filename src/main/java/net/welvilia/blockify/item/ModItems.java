/*
 * Registers the mod's items in the game's item registry under the "blockify" namespace, each as a
 * static final field whose initializer builds the item with its settings and hands it to
 * registerItem. Java runs these initializers in textual order when the class is first initialized,
 * so calling registerModItems is what triggers every registration, even though that method only
 * prints a message. Most items are limited to one per stack; KEY keeps the default settings.
 */
package net.welvilia.blockify.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.welvilia.blockify.item.custom.DollItem;
import net.welvilia.blockify.item.custom.GirlBodyItem;
import net.welvilia.blockify.item.custom.KeyItem;
import net.welvilia.blockify.item.custom.MarkedDollItem;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static final class_1792 MATCHBOX = registerItem("matchbox",
            new class_1792(new FabricItemSettings().maxCount(1)));

    public static final class_1792 KEY = registerItem("key",
            new class_1792(new FabricItemSettings()));

    /**
     * Builds the identifier "blockify:" plus the given name, so "doll" becomes "blockify:doll",
     * registers the item under it and returns the same instance so it can be stored in the field.
     * As a method, it can sit below the fields that already call it.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("blockify", name), item);
    }

    public static final class_1792 DOLL = registerItem("doll",
            new DollItem(new FabricItemSettings().maxCount(1)));
    public static final class_1792 MARKED_DOLL = registerItem("marked_doll",
            new MarkedDollItem(new FabricItemSettings().maxCount(1)));
    public static final class_1792 SLEEPING_DOLL = registerItem("sleeping_doll",
            new class_1792(new FabricItemSettings().maxCount(1)));

    public static final class_1792 FIREWOOD = registerItem("firewood",
            new class_1792(new FabricItemSettings().maxCount(1)));

    /**
     * Each key item carries the zone string it reports when used up; these strings must match the
     * four zone names the door path check compares against.
     */
    public static final class_1792 KEY_BASEMENT = registerItem("key_basement",
            new KeyItem(new FabricItemSettings().maxCount(1), "basement"));
    public static final class_1792 KEY_ATTIC = registerItem("key_attic",
            new KeyItem(new FabricItemSettings().maxCount(1), "attic"));
    public static final class_1792 KEY_BEDROOM = registerItem("key_bedroom",
            new KeyItem(new FabricItemSettings().maxCount(1), "bedroom"));
    public static final class_1792 KEY_HALL = registerItem("key_hall",
            new KeyItem(new FabricItemSettings().maxCount(1), "hall"));

    public static final class_1792 GIRL_BODY = registerItem("girl_body",
            new GirlBodyItem(new FabricItemSettings().maxCount(1)));

    /**
     * Call once during mod initialization: the body only logs, but the call forces class
     * initialization and with it every registration above.
     */
    public static void registerModItems() {
        System.out.println("Enregistrement des items pour le mod Blockify");
    }
}
