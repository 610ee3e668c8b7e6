// Stand-in for Minecraft's LootTable (intermediary class_52): only a type and the empty table here.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeLootTable;


public class class_52 implements IForgeLootTable {
    public static final class_52 field_948 = new class_52();
}
