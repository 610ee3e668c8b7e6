// Stand-in for Minecraft's ResourceLocation (intermediary class_2960): only what the project calls.
package net.minecraft;

public class class_2960 implements Comparable<class_2960> {
    private final String namespace, path;

    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    /**
     * No character check here; Minecraft's constructor throws ResourceLocationException on invalid
     * characters.
     */
    public class_2960(String id) {
        int i = id.indexOf(':');
        namespace = i >= 1 ? id.substring(0, i) : "minecraft";
        path = i >= 0 ? id.substring(i + 1) : id;
    }

    public static class_2960 method_12829(String id) {
        try { return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? new class_2960(id) : null; } catch (RuntimeException e) { return null; }
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }
    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(class_2960 o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
