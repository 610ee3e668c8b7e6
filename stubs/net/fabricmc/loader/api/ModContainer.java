// Stand-in for Fabric Loader's ModContainer: one mod found on the class path (the project uses the type only).
package net.fabricmc.loader.api;

public interface ModContainer {
}
