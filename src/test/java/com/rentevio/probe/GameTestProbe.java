/*
 * Declares three game tests in the probe holder: two print a marker line, and breaks throws only
 * when the probe.gametest.fail system property is true, so one failing test can be provoked on
 * demand.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.gametest.GameTestHolder;
import com.rentevio.forgeport.gametest.PrefixGameTestTemplate;
import net.minecraft.class_4516;
import net.minecraft.class_6302;

/** The probe's game tests (index line "gametest"): the last fails with -Dprobe.gametest.fail=true. */
@GameTestHolder("probe")
public class GameTestProbe {
    @class_6302
    public static void spawns(class_4516 helper) {
        System.out.println("[probe] gametest spawns");
    }

    /**
     * Unlike the static tests, arena is an instance method, names its own template "Arena" and
     * turns the template prefix off.
     */
    @class_6302(method_35936 = "Arena")
    @PrefixGameTestTemplate(false)
    public void arena(class_4516 helper) {
        System.out.println("[probe] gametest arena");
    }

    @class_6302
    public static void breaks(class_4516 helper) {
        if (Boolean.getBoolean("probe.gametest.fail")) throw new IllegalStateException("broken on purpose");
    }
}
