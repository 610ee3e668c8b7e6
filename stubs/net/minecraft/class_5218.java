// Stand-in for Minecraft's LevelResource (intermediary class_5218): a folder inside the world folder.
package net.minecraft;

public class class_5218 {
    public static final class_5218 f_78176_ = new class_5218("playerdata");
    private final String id;

    private class_5218(String id) { this.id = id; }

    public String id() { return id; }
}
