// Stand-in for the game's ServerWorld: the overworld of the stand-in's server, with its saved data.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, Path folder) {
        super(false);
        this.server = server;
        this.persistentStateManager = new class_26(folder.resolve("data"));
    }

    @Override public MinecraftServer method_8503() { return server; }
    public class_26 method_17983() { return persistentStateManager; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public void setTime(long time) { this.time = time; }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            T cast = filter.method_31796(entity);
            if (cast != null && predicate.test(cast)) found.add(cast);
        }
        return found;
    }

    @Override
    public List<class_3222> method_18456() {
        // Builds a new list on each call by scanning every entity, whereas the game's ServerWorld
        // returns the player list it keeps.
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) if (entity instanceof class_3222 player) players.add(player);
        return players;
    }
}
