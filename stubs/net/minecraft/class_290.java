// Stand-in for Minecraft's DefaultVertexFormat (intermediary class_290).
package net.minecraft;

public class class_290 {
    public static final class_293 f_85815_ = new class_293();
}
