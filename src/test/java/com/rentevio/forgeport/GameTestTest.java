/*
 * Starts a dedicated server with -Dfabric-api.gametest and checks that the probe's game tests are
 * found, named, run and reported. It then repeats the run with a failing test switched on and
 * expects the run to fail, reporting that test's own message.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.util.List;
import org.junit.jupiter.api.Test;

class GameTestTest {
    /**
     * With fabric-api.gametest the probe's gametest class is claimed for its mod and its tests run headless, named
     * after the holder's namespace and the prefix rule; a failing test's own exception is reported and the run fails.
     */
    @Test
    void gameTestsOfTheIndexRunWhenEnabled() throws Exception {
        String out = Game.run(Game.folder(), "server", Game.SERVER, List.of("-Dfabric-api.gametest"), "stop");
        assertTrue(out.contains("Game tests of probe: com.rentevio.probe.GameTestProbe"), out);
        assertTrue(out.contains("[probe] gametest spawns\ngametestprobe.spawns [probe:gametestprobe.spawns] passed"), out);
        assertTrue(out.contains("[probe] gametest arena\narena [probe:Arena] passed"), out);
        // Three required tests must pass, although only two are named in the lines above.
        assertTrue(out.contains("All 3 required tests passed :)"), out);
        // Game.run throws an AssertionError when the server fails. Its message starts with the
        // exit status and carries the failing test's report.
        String failed = assertThrows(AssertionError.class, () -> Game.run(Game.folder(), "server", Game.SERVER,
                List.of("-Dfabric-api.gametest", "-Dprobe.gametest.fail=true"), "stop")).getMessage();
        assertTrue(failed.startsWith("exit 1") && failed.contains("gametestprobe.breaks [probe:gametestprobe.breaks] failed: broken on purpose\n"), failed);
    }
}
