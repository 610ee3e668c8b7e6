// Stand-in for Minecraft's FeatureFlagSet (intermediary class_7699): only a type here.
package net.minecraft;

public final class class_7699 {
}
