// Stand-in for Minecraft's TntBlock (intermediary class_2530): only what the project calls.
package net.minecraft;

public class class_2530 extends class_2248 {
    /** Primes the TNT at pos; the stand-in has no primed-TNT entity, so nothing is spawned. */
    public static void method_10737(class_1937 level, class_2338 pos, class_1309 igniter) {}
}
