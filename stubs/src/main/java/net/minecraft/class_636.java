// Stand-in for the game's ClientPlayerInteractionManager: the client's idea of the game mode.
package net.minecraft;

public class class_636 {
    private class_1934 gameMode;

    public class_636(class_1934 gameMode) { this.gameMode = gameMode; }

    public void method_2907(class_1934 gameMode) { this.gameMode = gameMode; }
    public class_1934 getCurrentGameMode() { return gameMode; }
}
