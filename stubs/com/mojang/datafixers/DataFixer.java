// Stand-in for DataFixerUpper's DataFixer: only named as a type here (nothing is upgraded).
package com.mojang.datafixers;

public interface DataFixer {
}
