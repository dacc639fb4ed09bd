// Stand-in for the game's ClientWorld: where the client adds its own entities (the cinematics' cast).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638() { super(true); }

    public void method_2942(int id, class_1297 entity) { entities.put(id, entity); }

    @Override public MinecraftServer method_8503() { return null; }
}
