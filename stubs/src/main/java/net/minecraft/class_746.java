// Stand-in for the game's ClientPlayerEntity: moves itself from its input.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913 = new class_743();
    private final class_310 client;

    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.client = client;
    }

    @Override public boolean method_7325() { return client.field_1761.getCurrentGameMode() == class_1934.field_9219; }

    /** Reads the input and walks 0.2 blocks a tick along it, unless a solid block or closed door is in the way. */
    public void tickMovement() {
        field_3913.method_3129(false, 0.0F);
        double forward = field_3913.field_3905 * 0.2, sideways = field_3913.field_3907 * 0.2;
        if (forward == 0 && sideways == 0) return;
        double yaw = Math.toRadians(method_36454());
        double x = method_23317() + sideways * Math.cos(yaw) - forward * Math.sin(yaw);
        double z = method_23321() + forward * Math.cos(yaw) + sideways * Math.sin(yaw);
        class_1937 world = client.getServerPlayer().method_37908();
        class_2338 feet = class_2338.method_49638(new class_243(x, method_23318(), z));
        if (!method_7325() && (blocksMovement(world, feet) || blocksMovement(world, feet.method_10084()))) return;
        method_5814(x, method_23318(), z);
    }
}
