// Stand-in for Minecraft's VertexFormat (intermediary class_293) and its draw modes.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        TRIANGLES(3), QUADS(4);

        final int size;

        class_5596(int size) { this.size = size; }
    }
}
