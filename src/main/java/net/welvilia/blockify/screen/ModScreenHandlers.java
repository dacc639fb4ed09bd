/*
 * Registers the boiler screen handler type under blockify:boiler_screen_handler.
 * BOILER_SCREEN_HANDLER stays null until registerScreenHandlers runs, and the extended type builds
 * client handlers with the constructor that reads the opening buffer.
 */
package net.welvilia.blockify.screen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static class_3917<BoilerScreenHandler> BOILER_SCREEN_HANDLER;

    public static void registerScreenHandlers() {
        BOILER_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187,
            new class_2960("blockify", "boiler_screen_handler"),
            new ExtendedScreenHandlerType(BoilerScreenHandler::new)
        );
    }
}
