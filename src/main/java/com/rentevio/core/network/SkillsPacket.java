/*
 * Carries a skill tree id, the player's xp, spent points and bought entries from server to client,
 * where handle passes the decoded record to ClientSkills.receive on the client side. The field
 * order is tree, xp, spent, then a count and that many strings, and write and read must keep it
 * the same.
 */
package com.rentevio.core.network;

import com.rentevio.core.client.ClientSkills;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * Server → client: the skill tree, the player's xp and spent points, and the bought set.
 */
public record SkillsPacket(class_2960 tree, int xp, int spent, List<String> bought) {

    /** Writes the tree, xp state, and bought set. */
    void write(class_2540 b) {
        b.m_130085_(tree);
        b.m_130130_(xp);
        b.m_130130_(spent);
        // The count goes ahead of the strings so read knows how many follow; an empty bought set
        // sends only a zero count.
        b.m_130130_(bought.size());
        for (String s : bought) b.m_130070_(s);
    }

    static SkillsPacket read(class_2540 b) {
        class_2960 tree = b.m_130281_();
        int xp = b.m_130242_(), spent = b.m_130242_();
        List<String> bought = new ArrayList<>();
        // Counts down from the sent count, so a zero count yields an empty list.
        for (int c = b.m_130242_(); c > 0; c--) bought.add(b.m_130277_());
        return new SkillsPacket(tree, xp, spent, bought);
    }

    void handle(Supplier<NetworkEvent.Context> c) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSkills.receive(this));
        // Marked handled even on a side where the client-only action does not run.
        c.get().setPacketHandled(true);
    }
}
