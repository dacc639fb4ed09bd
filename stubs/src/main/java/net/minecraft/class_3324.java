// Stand-in for the game's PlayerManager: the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    @Nullable
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    @Nullable
    public class_3222 byName(String name) {
        // Exact match here; the game's name lookup ignores case.
        for (class_3222 player : players) if (player.getNameString().equals(name)) return player;
        return null;
    }
}
