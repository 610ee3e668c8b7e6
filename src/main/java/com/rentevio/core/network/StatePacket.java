package com.rentevio.core.network;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.MoveContext;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.client.ClientState;
import com.rentevio.core.common.PowerState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * One player's volatile combat scoreboard — active cooldowns and running moves by move id,
 * plus the current resource bar values.
 */
public record StatePacket(String power, List<Cooldown> cooldowns,
                           List<Running> running, List<Resource> resources) {
    /** Builds the scoreboard packet from the player's live power state. Cooldowns and running
     *  moves appear only while live; every resource bar of the power is included. */
    static StatePacket of(PowerState ps) {
        // With no power, all three lists stay empty and an empty power id is sent.
        List<Cooldown> cd = new ArrayList<>();
        List<Running> run = new ArrayList<>();
        List<Resource> res = new ArrayList<>();
        if (ps.power() != null) {
            for (Move m : ps.power().moves()) {
                // Only moves with ticks left above zero get a Cooldown entry, so a ready move is
                // simply absent.
                int left = ps.cooldown(m.id);
                if (left > 0) cd.add(new Cooldown(m.id, left, ps.cooldownTotal(m.id)));
                // A null running context means the move is not running and gets no Running entry.
                MoveContext r = ps.runningContext(m.id);
                if (r != null) run.add(new Running(m.id, r.ticks));
            }
            // Every bar is sent, even one whose value has not changed.
            for (ResourceBar b : ps.power().bars) {
                res.add(new Resource(b.id, ps.resource(b.id)));
            }
        }
        return new StatePacket(ps.power() == null ? "" : ps.power().id.toString(), cd, run, res);
    }

    // ---- the three volatile shards of the scoreboard ----
    public record Cooldown(String move, int left, int total) {}
    public record Running(String move, int ticks) {}
    /** A live resource bar value. */
    public record Resource(String id, float value) {}

    /** Writes the power and all three scoreboard shards. */
    void write(class_2540 b) {
        // Layout: power id, then cooldowns, running and resources, each list prefixed by its size;
        // read must follow the same order.
        b.m_130070_(power);
        b.m_130130_(cooldowns.size());
        for (Cooldown c : cooldowns) { b.m_130070_(c.move); b.m_130130_(c.left); b.m_130130_(c.total); }
        b.m_130130_(running.size());
        for (Running r : running) { b.m_130070_(r.move); b.m_130130_(r.ticks); }
        b.m_130130_(resources.size());
        for (Resource r : resources) { b.m_130070_(r.id); b.writeFloat(r.value); }
    }

    /**
     * Mirrors write field for field; any change to one side must be made to the other.
     */
    static StatePacket read(class_2540 b) {
        String power = b.m_130277_();
        List<Cooldown> cd = new ArrayList<>();
        // Java evaluates constructor arguments left to right, so move, left and total are read in
        // the order write produced them.
        for (int c = b.m_130242_(); c > 0; c--)
            cd.add(new Cooldown(b.m_130277_(), b.m_130242_(), b.m_130242_()));
        List<Running> run = new ArrayList<>();
        for (int c = b.m_130242_(); c > 0; c--) run.add(new Running(b.m_130277_(), b.m_130242_()));
        List<Resource> res = new ArrayList<>();
        for (int c = b.m_130242_(); c > 0; c--) res.add(new Resource(b.m_130277_(), b.readFloat()));
        return new StatePacket(power, cd, run, res);
    }

    void handle(Supplier<NetworkEvent.Context> c) {
        // The nested supplier keeps ClientState from being touched unless this runs on the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientState.receive(this));
        c.get().setPacketHandled(true);
    }
}
