// Stand-in for the game's PlayerEntity: inventory, abilities, hunger, hands, dropping items.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final String name;
    @Nullable public class_1703 currentScreenHandler;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static class_5132.class_5133 createPlayerAttributes() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23719, 0.1).method_26868(class_5134.field_23721, 1.0);
    }

    public String getNameString() { return name; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hungerManager; }
    public boolean isCreative() { return abilities.field_7477; }
    /**
     * Never sneaking here, unlike the game's player, whose sneaking follows its pose.
     */
    public boolean isSneaking() { return false; }
    @Override public double getEyeY() { return method_23318() + 1.62; }
    @Override public class_3419 getSoundCategory() { return class_3419.PLAYERS; }
    /** As in the game, a player's own sound is played to the others near them, not to the player. */
    @Override public void method_5783(class_3414 sound, float volume, float pitch) { method_37908().playSound(this, method_23317(), method_23318(), method_23321(), sound, getSoundCategory(), volume, pitch); }
    @Override protected boolean isInvulnerableTo(class_1282 source) { return abilities.invulnerable; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.offHand.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.main.set(inventory.selectedSlot, stack);
        else inventory.offHand.set(0, stack);
    }

    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), getEyeY() - 0.3, method_23321(), stack);
        item.setPickupDelay(40);
        class_243 look = getRotationVector();
        item.method_18799(new class_243(look.field_1352 * 0.3, 0, look.field_1350 * 0.3));
        method_37908().method_8649(item);
        return item;
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) { return OptionalInt.empty(); }
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { }
    public void method_7353(class_2561 message, boolean overlay) { }
    public void hearSound(class_3414 sound, class_3419 category, float volume, float pitch, String where) { }
}
