// Stand-in for Minecraft's LootTable (intermediary class_52), read from a data pack's JSON: here every item entry of
// every pool gives one stack (rolls, weights, conditions and functions are not read). IForgeLootTable is Forge's
// extension (body from a mixin).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevio.forgeport.extensions.IForgeLootTable;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;


public class class_52 implements IForgeLootTable {
    public static final class_52 field_948 = new class_52(List.of());
    private final List<class_2960> items;

    private class_52(List<class_2960> items) { this.items = items; }

    static class_52 read(JsonObject json) {
        List<class_2960> items = new ArrayList<>();
        // A bare item type is skipped, though Minecraft reads it as minecraft:item.
        if (json.has("pools")) for (JsonElement pool : json.getAsJsonArray("pools"))
            for (JsonElement e : pool.getAsJsonObject().getAsJsonArray("entries"))
                if (e.getAsJsonObject().get("type").getAsString().equals("minecraft:item")) items.add(new class_2960(e.getAsJsonObject().get("name").getAsString()));
        return new class_52(items);
    }

    /** The stacks this table gives in the context. */
    public ObjectArrayList<class_1799> getRandomItems(class_47 context) {
        // The context is ignored, so every call gives the same stacks.
        ObjectArrayList<class_1799> out = new ObjectArrayList<>();
        for (class_2960 id : items) {
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id));
            if (!stack.method_7960()) out.add(stack);
        }
        return out;
    }
}
