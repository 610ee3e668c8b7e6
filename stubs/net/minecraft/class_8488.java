// Stand-in for Minecraft's LootDataId (intermediary class_8488): a loot data kind plus its id.
package net.minecraft;

public record class_8488<T>(class_8490<T> comp_1474, class_2960 comp_1475) {
}
