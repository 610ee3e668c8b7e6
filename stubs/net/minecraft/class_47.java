// Stand-in for Minecraft's LootContext (intermediary class_47): only a type here.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeLootContext;


public class class_47 implements IForgeLootContext {
}
