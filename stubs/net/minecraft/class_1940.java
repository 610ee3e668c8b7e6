// Stand-in for Minecraft's LevelSettings (intermediary class_1940): name and game mode of a new world.
package net.minecraft;

public class class_1940 {
    private final String levelName;
    private final class_1934 gameType;

    public class_1940(String levelName, class_1934 gameType) { this.levelName = levelName; this.gameType = gameType; }

    public String method_27339() { return levelName; }
    public class_1934 method_27340() { return gameType; }
}
