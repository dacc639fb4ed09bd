/*
 * Makes blocks from one roof mod impassable to mob pathfinding by changing the node type that
 * class_14's shared node-type method returns, after that method has run.
 */
package net.welvilia.blockify.mixin;

import net.minecraft.class_14;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_14.class)
public class RoofBlockPathNodeMixin {

    @Inject(method = "method_58(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Lnet/minecraft/class_7;",
            at = @At("RETURN"),
            cancellable = true)
    private static void blockRoofBlocks(
            class_1922 world,
            class_2338 pos,
            CallbackInfoReturnable<class_7> cir
    ) {
        class_7 type = cir.getReturnValue();

        // Only the two node types field_7 and field_12 are reconsidered; any other result is
        // returned as computed.
        if (type == class_7.field_7 || type == class_7.field_12) {

            class_2680 state = world.method_8320(pos);

            class_2248 block = state.method_26204();

            // --- OBTENTION DE L'IDENTIFIANT DU BLOC ---
            class_2960 blockId = class_7923.field_41175.method_10221(block);

            String blockName = blockId.toString();

            // Les blocs du mod de toits sont rendus impraticables.
            if (blockName.startsWith("mcwroofs:")) {
                cir.setReturnValue(class_7.field_22);
            }
        }
    }
}
