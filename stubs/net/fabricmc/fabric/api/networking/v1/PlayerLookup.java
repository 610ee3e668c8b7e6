// Stand-in for Fabric API's PlayerLookup: the players tracking an entity or a chunk (here every other player in
// the same level tracks it).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        Collection<class_3222> out = new ArrayList<>(((class_3218) entity.method_37908()).method_18456());
        out.remove(entity);
        return out;
    }

    public static Collection<class_3222> tracking(class_3218 world, class_1923 pos) {
        return new ArrayList<>(world.method_18456());
    }
}
