// Stand-in for Fabric API's FabricItemGroupEntries: the entries of a creative tab being filled (only a type here).
package net.fabricmc.fabric.api.itemgroup.v1;

public class FabricItemGroupEntries {
}
