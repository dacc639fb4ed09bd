package net.welvilia.blockify.item.custom;

import net.welvilia.blockify.world.KeyManager;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * A key in a player's inventory unlocks its zone on the next server tick and is then emptied, so
 * it never works twice. The unlock is stored per server, not per player.
 */
public class KeyItem extends class_1792 {
    // Notre item a une mémoire : quelle zone va-t-il débloquer ?
    private final String zoneToUnlock;

    public KeyItem(class_1792.class_1793 settings, String zoneID) {
        super(settings);
        this.zoneToUnlock = zoneID;
    }

    // Cette méthode est appelée par le jeu à chaque "tick"
    // pour chaque item présent dans un inventaire.
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // On s'assure que cela se passe sur le SERVEUR (pas côté client)
        if (!world.field_9236 && entity instanceof class_1657 player) {
            
            // ON SIGNALE LE DÉBLOCAGE à notre KeyManager
            KeyManager.getServerState(world.method_8503()).unlockZone(zoneToUnlock, world.method_8503());

            // On détruit l'item pour qu'il ne soit utilisé qu'une seule fois.
            stack.method_7939(0);
        }
    }
}
