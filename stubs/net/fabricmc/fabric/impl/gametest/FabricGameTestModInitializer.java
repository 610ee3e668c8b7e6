// Stand-in for Fabric API's gametest initializer: the game-test class -> mod id map that forgeport fills reflectively,
// and the headless run of the dedicated server when the system property fabric-api.gametest is set.
package net.fabricmc.fabric.impl.gametest;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_4516;
import net.minecraft.class_4519;
import net.minecraft.class_4529;

public final class FabricGameTestModInitializer {
    private static Map<Class<?>, String> GAME_TEST_IDS = new HashMap<>();

    /** Runs every registered game test once and prints each result; true when none failed. */
    public static boolean runHeadless() {
        GAME_TEST_IDS.forEach((type, mod) -> System.out.println("Game tests of " + mod + ": " + type.getName()));
        int failed = 0;
        // Each test runs inside this call on a new class_4516; Fabric's headless run places the
        // tests in a server level and completes them over ticks.
        for (class_4529 test : class_4519.getAllTestFunctions()) {
            try {
                test.run(new class_4516());
                System.out.println(test + " [" + test.method_23651() + "] passed");
            } catch (RuntimeException e) {
                failed++;
                System.out.println(test + " [" + test.method_23651() + "] failed: " + e.getMessage());
            }
        }
        System.out.println(failed == 0 ? "All " + class_4519.getAllTestFunctions().size() + " required tests passed :)" : failed + " required tests failed :(");
        return failed == 0;
    }
}
