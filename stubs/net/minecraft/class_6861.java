// Stand-in for Minecraft's MultiPackResourceManager (intermediary class_6861): here the packs are the class path entries
// (every jar or folder holding assets/ or data/).
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class class_6861 implements class_3300 {
    private final class_3264 type;

    public class_6861(class_3264 type) { this.type = type; }

    @Override public List<class_3298> method_14489(class_2960 location) {
        String path = type.method_14413() + "/" + location.method_12836() + "/" + location.method_12832();
        List<class_3298> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(class_6861.class.getClassLoader().getResources(path))) {
                String s = url.toString();
                // The pack id is the URL text before the path, not a pack name as in Minecraft.
                found.add(new class_3298(s.substring(0, s.length() - path.length()), url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    @Override public Optional<class_3298> method_14486(class_2960 location) {
        List<class_3298> all = method_14489(location);
        // Takes the last class path match, where Minecraft takes the resource from the
        // highest-priority pack.
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(all.size() - 1));
    }
}
