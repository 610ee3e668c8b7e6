// Stand-in for Minecraft's LootDataType (intermediary class_8490): a kind of loot data, its data-pack folder and reader.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.function.Function;

public class class_8490<T> {
    public static final class_8490<class_52> field_44498 = new class_8490<>("loot_tables", class_52::read);
    final String directory;
    final Function<JsonObject, T> reader;

    class_8490(String directory, Function<JsonObject, T> reader) {
        this.directory = directory;
        this.reader = reader;
    }
}
