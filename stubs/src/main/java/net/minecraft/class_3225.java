// Stand-in for the game's ServerPlayerInteractionManager: the player's game mode.
package net.minecraft;

public class class_3225 {
    private class_1934 gameMode = class_1934.field_9215;

    public class_1934 method_14257() { return gameMode; }
    void setGameMode(class_1934 gameMode) { this.gameMode = gameMode; }
}
