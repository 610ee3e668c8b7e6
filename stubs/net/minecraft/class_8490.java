// Stand-in for Minecraft's LootDataType (intermediary class_8490): the kind of a loot data entry.
package net.minecraft;

public class class_8490<T> {
    public static final class_8490<class_52> field_44498 = new class_8490<>();
}
