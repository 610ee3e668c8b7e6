/*
 * Sends Msg and Note over one channel by every delivery path and logs what arrives. The
 * constructor registers Msg as index 0 and Note as index 1, limited to PLAY_TO_CLIENT, and binds
 * send to /probenet. send hits each PacketDistributor target kind, then sends one direct vanilla
 * packet and a closing Note. onMsg turns "player" into a round trip, and onNote answers with "up".
 */
package com.rentevio.probe;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.RegisterCommandsEvent;
import com.rentevio.forgeport.network.NetworkDirection;
import com.rentevio.forgeport.network.NetworkEvent;
import com.rentevio.forgeport.network.NetworkRegistry;
import com.rentevio.forgeport.network.PacketDistributor;
import com.rentevio.forgeport.network.simple.SimpleChannel;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.*;

/** The probe's channel: /probenet sends a message to every kind of target; the client answers some. */
public class ProbeNet {
    /**
     * Msg and Note share one wire format, a single string written and read in the same order, so
     * only the index each is registered under tells them apart.
     */
    record Msg(String tag) {
        void write(class_2540 buf) { buf.method_10814(tag); }
        static Msg read(class_2540 buf) { return new Msg(buf.method_19772()); }
    }

    record Note(String tag) {
        void write(class_2540 buf) { buf.method_10814(tag); }
        static Note read(class_2540 buf) { return new Note(buf.method_19772()); }
    }

    /**
     * The version offered is "1", and both predicates accept exactly "1".
     */
    static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new class_2960("probe", "net"), () -> "1", "1"::equals, "1"::equals);

    public ProbeNet() {
        CHANNEL.messageBuilder(Msg.class, 0).encoder(Msg::write).decoder(Msg::read).consumerMainThread(ProbeNet::onMsg).add();
        CHANNEL.registerMessage(1, Note.class, Note::write, Note::read, ProbeNet::onNote, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent e) -> e.getDispatcher().register(class_2170.m_82127_("probenet").executes(c -> send(c.getSource().m_81375_()))));
    }

    static void onMsg(Msg msg, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        class_3222 sender = ctx.getSender();
        System.out.println("[probe] " + (sender == null ? "client" : "server") + " got " + msg.tag() + " " + ctx.getDirection() + (sender == null ? "" : " from " + sender.m_36316_().getName()));
        // The reply chain runs like this: dev gets "player" and answers "re:player", the server
        // answers that with "back", and "back" matches neither test, so the exchange stops after
        // three messages.
        if (msg.tag().equals("player")) CHANNEL.reply(new Msg("re:player"), ctx);
        if (msg.tag().equals("re:player")) CHANNEL.reply(new Msg("back"), ctx);
    }

    static void onNote(Note note, Supplier<NetworkEvent.Context> context) {
        System.out.println("[probe] client got note " + note.tag());
        // The send is queued through enqueueWork rather than run inline. The client's "up" matches
        // neither reply rule in onMsg, so the server only logs it.
        context.get().enqueueWork(() -> class_310.method_1551().method_1562().method_2883(CHANNEL.toVanillaPacket(new Msg("up"), NetworkDirection.PLAY_TO_SERVER)));
    }

    static int send(class_3222 dev) {
        class_3222 alex = dev.method_5682().method_3760().getPlayerByName("Alex");
        class_5321<class_1937> dim = dev.method_37908().method_27983();
        double x = dev.method_23317(), y = dev.method_23318(), z = dev.method_23321();
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> dev), new Msg("player"));
        CHANNEL.send(PacketDistributor.ALL.noArg(), new Msg("all"));
        CHANNEL.send(PacketDistributor.DIMENSION.with(() -> dim), new Msg("dimension"));
        CHANNEL.send(PacketDistributor.DIMENSION.with(() -> class_1937.field_25180), new Msg("nether"));
        // dev lies 1 from the point at x + 1 and exactly 2 from the one at x + 2, and both are
        // given the bound 2, so "near" puts dev inside it and "edge" right on its limit.
        CHANNEL.send(PacketDistributor.NEAR.with(PacketDistributor.TargetPoint.p(x + 1, y, z, 2, dim)), new Msg("near"));
        CHANNEL.send(PacketDistributor.NEAR.with(PacketDistributor.TargetPoint.p(x + 2, y, z, 2, dim)), new Msg("edge"));
        // Centred on dev's own spot with dev in the TargetPoint's first slot, so the log shows
        // whether the player named there is left out.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(dev, x, y, z, 2, dim)), new Msg("excluded"));
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> alex), new Msg("tracking-alex"));
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> dev), new Msg("tracking-dev"));
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> dev), new Msg("self"));
        CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> new class_2818(dev.method_37908(), new class_1923(dev.method_24515()))), new Msg("chunk"));
        // Skips the distributors: the Msg becomes a PLAY_TO_CLIENT vanilla packet written straight
        // to dev's field_13987.
        dev.field_13987.method_14364(CHANNEL.toVanillaPacket(new Msg("vanilla"), NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> dev), new Note("note"));
        return 1;
    }
}
