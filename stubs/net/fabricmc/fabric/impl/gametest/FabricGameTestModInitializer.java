// Stand-in for Fabric API's gametest initializer: the game-test class -> mod id map that forgeport fills reflectively.
package net.fabricmc.fabric.impl.gametest;

import java.util.HashMap;
import java.util.Map;

public final class FabricGameTestModInitializer {
    private static Map<Class<?>, String> GAME_TEST_IDS = new HashMap<>();
}
