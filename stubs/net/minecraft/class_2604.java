// Stand-in for Minecraft's ClientboundAddEntityPacket (intermediary class_2604): tells a client an entity appeared
// (its id, type and position); handled on the client, the entity is made in the client's level.
package net.minecraft;

public class class_2604 implements class_2596<class_2602> {
    private final int id;
    private final class_1299<?> type;
    /**
     * Only id, type and position travel; Minecraft's packet also sends UUID, rotation, motion and
     * data.
     */
    private final double x, y, z;

    public class_2604(class_1297 entity) {
        id = entity.method_5628();
        type = entity.method_5864();
        x = entity.method_23317();
        y = entity.method_23318();
        z = entity.method_23321();
    }

    void handle(class_638 level) {
        class_1297 entity = type.method_5883(level);
        entity.setId(id);
        entity.setPos(x, y, z);
        level.addEntity(id, entity);
    }
}
