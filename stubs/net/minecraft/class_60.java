// Stand-in for Minecraft's LootDataManager (intermediary class_60): the loot data of the server's data packs by id,
// each read from data/<ns>/<kind folder>/<path>.json when first asked for.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;


public class class_60 {
    private final class_3300 resources;
    private final Map<class_8488<?>, Object> elements = new HashMap<>();

    public class_60(class_3300 resources) { this.resources = resources; }

    @SuppressWarnings("unchecked")
    public <T> T getElement(class_8488<T> id) { return (T) elements.computeIfAbsent(id, this::read); }

    private Object read(class_8488<?> id) {
        class_2960 file = new class_2960(id.comp_1475().method_12836(), id.comp_1474().directory + "/" + id.comp_1475().method_12832() + ".json");
        // Read and parse errors throw to the caller; Minecraft logs bad files at reload and leaves
        // them out.
        return resources.method_14486(file).map(r -> {
            try (Reader in = r.method_43039()) {
                return id.comp_1474().reader.apply(JsonParser.parseReader(in).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).orElse(null);
    }

    /** The loot table with this id, or the empty table. */
    public class_52 getLootTable(class_2960 id) {
        class_52 table = getElement(new class_8488<>(class_8490.field_44498, id));
        return table == null ? class_52.field_948 : table;
    }
}
