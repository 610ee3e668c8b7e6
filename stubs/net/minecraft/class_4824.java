// Stand-in for Minecraft's StartAttacking behaviour (intermediary class_4824): picks a mob's attack target.
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class class_4824 {
    /** The behaviour's body: when the mob may attack and a target is found, remember it as the attack target. */
    static boolean method_47123(Predicate<class_1308> canAttack, Function<class_1308, Optional<? extends class_1309>> targetFinder,
                                class_7906<?, class_1309> attackTarget, class_3218 level, class_1308 mob, long time) {
        if (!canAttack.test(mob)) return false;
        Optional<? extends class_1309> found = targetFinder.apply(mob);
        if (found.isEmpty()) return false;
        class_1309 target = found.get();
        // Stores the target without Minecraft's further check that the mob can attack it.
        attackTarget.set(target);
        return true;
    }
}
