// Stand-in for Minecraft's EntityType (intermediary class_1299): makes entities of one kind.
package net.minecraft;

import java.util.function.Function;


public class class_1299<T extends class_1297> {
    private final Function<class_1937, T> factory;

    public class_1299(Function<class_1937, T> factory) { this.factory = factory; }

    public class_7699 method_45322() { return new class_7699(); }
    public T method_5883(class_1937 level) {
        T e = factory.apply(level);
        if (e != null) e.type = this;
        return e;
    }
    /** Makes an entity at pos and adds it to the level. */
    public T method_5894(class_3218 level, class_1799 stack, class_1657 player, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T e = method_5883(level);
        // stack, player, reason, alignPosition and invertY are ignored; the entity is always
        // centred on the block at its bottom.
        if (e != null) e.setPos(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        if (e != null) level.method_8649(e);
        return e;
    }
    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }
}
