package com.rentevio.forgeport.network;

import com.rentevio.forgeport.entity.IEntityAdditionalSpawnData;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2960;

/** Minimal subset of Forge's {@code NetworkHooks} needed by entity spawn packets. */
public final class NetworkHooks {
    /** The forgeport custom play payload used for spawn-data packets. */
    public static final class_2960 SPAWN_DATA = new class_2960("forgeport", "spawn_data");

    private NetworkHooks() {}

    /** The standard vanilla entity spawn packet. */
    public static class_2596<class_2602> getEntitySpawningPacket(class_1297 entity) {
        return new class_2604(entity);
    }

    /**
     * Encodes an {@link IEntityAdditionalSpawnData}'s extra spawn data into a payload: entity id, data
     * length, then the data bytes. Returns null for other entities.
     */
    public static class_2596<class_2602> spawnData(class_1297 entity) {
        // Entities without extra spawn data get null, so callers must check before sending.
        if (!(entity instanceof IEntityAdditionalSpawnData data)) return null;
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10804(entity.method_5628());
        // The data goes into its own buffer first so that its byte length is known before it is
        // written.
        class_2540 dataBuf = new class_2540(Unpooled.buffer());
        data.writeSpawnData(dataBuf);
        // A reader can skip exactly the written bytes. For example, 12 data bytes produce a length
        // of 12 followed by those 12 bytes.
        buf.method_10804(dataBuf.readableBytes());
        buf.writeBytes(dataBuf);
        return ServerPlayNetworking.createS2CPacket(SPAWN_DATA, buf);
    }
}
