// Stand-in for Minecraft's FireBlock (intermediary class_2358): burn and ignite odds per block.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;


public class class_2358 extends class_2248 {
    private final Map<class_2248, Integer> burnOdds = new IdentityHashMap<>(), igniteOdds = new IdentityHashMap<>();

    public void method_10189(class_2248 block, int ignite, int burn) { igniteOdds.put(block, ignite); burnOdds.put(block, burn); }
    public int method_10190(class_2680 state) { return burnOdds.getOrDefault(state.method_26204(), 0); }
    public int method_10191(class_2680 state) { return igniteOdds.getOrDefault(state.method_26204(), 0); }
}
