/*
 * Extends the door interaction goal so that a mob only acts on a door when the mod's saved door
 * rules allow it. After the parent's own checks pass on a server world, the position moves to the
 * door's lower half. Doors marked anti-girl are refused, doors with no required key are allowed,
 * and keyed doors are allowed only when the matching global key flag is set.
 */
package net.welvilia.blockify.entity.ai;

import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.KeyManager;
import net.minecraft.class_1308;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_4255;

public class SmartOpenDoorGoal extends class_4255 {

    public SmartOpenDoorGoal(class_1308 mob, boolean closeDoor) {
        super(mob, closeDoor);
    }

    @Override
    public boolean method_6264() {
        if (!super.method_6264()) return false;

        // Door and key data come from server state, so in any other world the goal never starts.
        if (!(this.field_6413.method_37908() instanceof class_3218 world)) return false;

        class_2338 pos = this.field_6414;
        class_2680 state = world.method_8320(pos);

        // If we are looking at the TOP half, check the BOTTOM half instead.
        if (state.method_26204() instanceof class_2323) {
            if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) {
                // Both halves of one door thus resolve to the same position for the lookups below.
                pos = pos.method_10074();
            }
        }

        // 1. Check Anti-Girl Rules
        if (DoorManager.getServerState(world.method_8503()).isAntiGirl(pos)) {
            return false;
        }

        // 2. Check Required Keys (Global Zones)
        String requiredKey = DoorManager.getServerState(world.method_8503()).getRequiredKey(pos);
        // A door with no required key is open to the mob.
        if (requiredKey == null) return true;

        KeyManager keyManager = KeyManager.getServerState(world.method_8503());
        // A key name outside these four gives false, and so does a known name whose flag is not
        // set.
        return (requiredKey.equals("basement") && keyManager.hasBasementKey) ||
                (requiredKey.equals("attic") && keyManager.hasAtticKey) ||
                (requiredKey.equals("hall") && keyManager.hasHallKey) ||
                (requiredKey.equals("bedroom") && keyManager.hasBedroomKey);
    }
}
