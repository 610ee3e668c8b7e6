/*
 * A mob whose spawn packet carries three attribute values as one space-separated string: the
 * server writes them, and the client reads them and prints them with the side flag and the
 * position.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.common.ForgeMod;
import com.rentevio.forgeport.entity.IEntityAdditionalSpawnData;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_5134;

/** The probe's mob: its spawn data carries the attributes it has on the server. */
public class ProbeGolem extends class_1308 implements IEntityAdditionalSpawnData {
    public ProbeGolem(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // The first two values are field_23716, set to 40 in ProbeMod's attribute creation, and
        // LUCK.
        buffer.method_10814(method_26825(class_5134.field_23716) + " " + method_26825(ProbeMod.LUCK.get()) + " " + method_26825(ForgeMod.SWIM_SPEED.get()));
    }

    @Override
    public void readSpawnData(class_2540 buffer) {
        // Reads exactly the one string written above.
        System.out.println("[probe] golem spawn data " + buffer.method_19772() + " client " + method_37908().field_9236 + " at " + method_24515());
    }
}
