// Part of the game stand-in: the player's own inventory screen, slot i being inventory slot i (36 is the off hand).
package standin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class InventoryMenu extends class_1703 {
    public InventoryMenu(class_1657 player) {
        super(null, 0);
        for (int i = 0; i < player.method_31548().method_5439(); i++) method_7621(new class_1735(player.method_31548(), i, 8 + i % 9 * 18, 84 + i / 9 * 18));
    }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
    @Override public boolean method_7597(class_1657 player) { return true; }
}
