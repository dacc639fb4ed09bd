package net.welvilia.blockify.mixin;

import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.KeyManager;
import net.minecraft.class_14;
import net.minecraft.class_1922;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_7;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_14.class) // C'est la classe qui calcule les "chemins" pour les mobs
public class DoorPathNodeMixin {

    /**
     * This runs at RETURN, so it sees the type already computed and can only replace it.
     */
    @Inject(method = "method_58(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Lnet/minecraft/class_7;", 
            at = @At("RETURN"), 
            cancellable = true)
    private static void checkLockedDoors(
            class_1922 world,
            class_2338 pos,
            CallbackInfoReturnable<class_7> cir
    ) {
        class_7 type = cir.getReturnValue();

        // On ne s'intéresse qu'à ces deux types de nœuds de chemin.
        if (type == class_7.field_23 || type == class_7.field_8) {

            // Door and key state live on the server, so any other world view keeps the original
            // type.
            if (!(world instanceof class_3218 serverWorld)) return;

            class_2680 state = world.method_8320(pos);
            // Lookups always use the lower half. For an upper half at y=65, the door is looked up
            // at y=64.
            class_2338 checkPos = pos;

            // Si on regarde la moitié haute d'une porte, on corrige pour avoir la position du bas.
            if (state.method_26204() instanceof class_2323 && state.method_11654(class_2323.field_10946) == class_2756.field_12609) {
                checkPos = pos.method_10074(); // On descend d'un cran pour avoir la vraie position de la porte
            }

            MinecraftServer server = serverWorld.method_8503();
            // Anti-girl doors are checked before any key, so no key ever opens them.
            DoorManager doorManager = DoorManager.getServerState(server);

            // Règle 0 : Est-ce une porte "Anti-Girl" ? On l'interdit immédiatement.
            if (doorManager.isAntiGirl(checkPos)) {
                cir.setReturnValue(class_7.field_22); // On remplace le type de chemin pour rendre le passage impraticable.
                return;
            }

            // Règle 1 : Est-ce une porte verrouillée ?
            String requiredZone = doorManager.getRequiredKey(checkPos);
            
            // Si la porte ne nécessite pas de clé, on ne fait rien.
            if (requiredZone != null) {
                // Key state is per server and shared by every player.
                KeyManager keyManager = KeyManager.getServerState(server);
                // The door starts as locked. A zone other than the four below, or a missing key,
                // leaves it blocked.
                boolean isUnlocked = false;

                if (requiredZone.equals("basement") && keyManager.hasBasementKey) isUnlocked = true;
                if (requiredZone.equals("attic") && keyManager.hasAtticKey) isUnlocked = true;
                if (requiredZone.equals("bedroom") && keyManager.hasBedroomKey) isUnlocked = true;
                if (requiredZone.equals("hall") && keyManager.hasHallKey) isUnlocked = true;

                if (!isUnlocked) {
                    // La porte est verrouillée et nous n'avons pas la clé.
                    // On remplace le type de chemin pour la rendre impossible à ouvrir.
                    cir.setReturnValue(class_7.field_22);
                }
            }
        }
    }
}
