// Stand-in for Fabric API's ColorProviderRegistry: tint providers by item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1935;
import net.minecraft.class_326;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>();
    private final Map<T, P> providers = new HashMap<>();

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T o : objects) providers.put(o, provider);
    }

    public P get(T object) { return providers.get(object); }
}
