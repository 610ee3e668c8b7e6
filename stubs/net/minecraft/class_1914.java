// Stand-in for Minecraft's MerchantOffer (intermediary class_1914): only a type here.
package net.minecraft;

public class class_1914 {
}
