// Stand-in for Blaze3D's RenderSystem: the calls the mod makes do nothing, as the renderer is not rebuilt.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void setShader(Supplier<class_5944> shader) { }
    public static void setShaderColor(float red, float green, float blue, float alpha) { }
    public static void setShaderTexture(int slot, class_2960 texture) { }
}
