// Stand-in for the game's WorldAccess.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1922, class_1945, class_1924 {
    void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    @Nullable
    MinecraftServer method_8503();

    class_5819 method_8409();
}
