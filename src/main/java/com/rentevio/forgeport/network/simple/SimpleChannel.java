package com.rentevio.forgeport.network.simple;

import com.rentevio.forgeport.common.util.FakePlayer;
import com.rentevio.forgeport.network.NetworkDirection;
import com.rentevio.forgeport.network.NetworkEvent;
import com.rentevio.forgeport.network.PacketDistributor;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Forge's {@code SimpleChannel} on Fabric's play networking API:
 * {@link #messageBuilder}{@code (...).encoder/.decoder/.consumerMainThread/.add()}, a
 * {@link PacketDistributor} {@code send}, and a {@link NetworkEvent.Context} consumer. Each payload
 * starts with the message id as a VarInt, which routes it to the registered message.
 *
 * <p>The client-side wiring lives in {@link ClientChannels}, which is only loaded on a client, so a
 * dedicated server never loads client classes.
 */
public final class SimpleChannel {
    final class_2960 name;
    /**
     * These are two indexes over the same messages: byType for encoding by class and byId for
     * routing inbound ids. Registering a type or an id again replaces the earlier entry in that
     * map.
     */
    final Map<Class<?>, Message<?>> byType = new HashMap<>();
    final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(class_2960 name) {
        this.name = name;
        // The server receiver is registered in every environment, including on clients.
        ServerPlayNetworking.registerGlobalReceiver(name,
                (server, player, handler, buf, sender) -> receiveOnServer(server, player, buf));
        // Only a CLIENT hands off to ClientChannels, so a dedicated server never loads a client class.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientChannels.listen(this);
        }
    }

    public class_2960 name() { return name; }

    void receiveOnServer(MinecraftServer server, class_3222 player, class_2540 buf) {
        // The id is read before decoding; unknown ids are dropped.
        Message<?> msg = byId.get(buf.method_10816());
        if (msg == null) return;
        dispatch(msg, buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, player, server), server);
    }

    <M> void dispatch(Message<M> msg, class_2540 buf, NetworkEvent.Context ctx, Executor mainExecutor) {
        // Decoding always happens on the receiving thread, even with no consumer; only the
        // consumer call can be moved.
        M decoded = msg.decoder.apply(buf);
        if (msg.consumer == null) return;
        Supplier<NetworkEvent.Context> ctxSupplier = () -> ctx;
        if (msg.mainThread) {
            // The decoded message and the context are captured and run later on the main executor.
            mainExecutor.execute(() -> msg.consumer.accept(decoded, ctxSupplier));
        } else {
            msg.consumer.accept(decoded, ctxSupplier);
        }
    }

    Message<?> message(int id) {
        return byId.get(id);
    }

    /** Encodes a registered message into a new buffer, prefixed with its message id. */
    @SuppressWarnings("unchecked")
    <M> class_2540 encode(M msg) {
        // The lookup is by exact runtime class, so a subclass of a registered type is not found
        // and throws.
        Message<M> m = (Message<M>) byType.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The id goes first, matching what the receivers read before decoding.
        buf.method_10804(m.id);
        m.encoder.accept(msg, buf);
        return buf;
    }

    /** Send {@code msg} to every connected, non-fake target player (or the server). */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        if (target.toServer()) { sendToServer(msg); return; }
        for (class_3222 p : target.players()) {
            // Players without a connection handler, and fake players, are skipped.
            if (p.field_13987 != null && !(p instanceof FakePlayer)) {
                // A fresh buffer is encoded for each player. With no targets, encode never runs
                // and an unregistered message does not throw.
                ServerPlayNetworking.send(p, name, encode(msg));
            }
        }
    }

    /** Not supported. */
    public <M> void sendTo(M msg, class_2535 connection, NetworkDirection dir) {
        throw new UnsupportedOperationException();
    }

    /** Client → server (the connected server's play connection). */
    public <M> void sendToServer(M msg) {
        ClientChannels.send(this, encode(msg));
    }

    /** Forge's {@code SimpleChannel.toVanillaPacket} — wrap a message as a custom-payload packet for the direction. */
    public <M> class_2596<?> toVanillaPacket(M msg, NetworkDirection direction) {
        // The payload is the same encoded buffer that send() transmits.
        if (direction == NetworkDirection.PLAY_TO_SERVER) return ClientChannels.packet(this, encode(msg));
        return ServerPlayNetworking.createS2CPacket(name, encode(msg));
    }

    /** Reply to the sender of a received context, or to the server when there is no sender. */
    public <M> void reply(M msg, NetworkEvent.Context ctx) {
        // A sender exists only in contexts created for packets received on the server.
        if (ctx.getSender() != null) {
            ServerPlayNetworking.send(ctx.getSender(), name, encode(msg));
        } else {
            sendToServer(msg); // client-side reply
        }
    }

    /**
     * The direction is left null.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, null);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection dir) {
        return new MessageBuilder<>(this, type, id, dir);
    }

    /** Forge's positional {@code registerMessage(id, type, encoder, decoder, consumer)} form. */
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, class_2540> encoder,
                                    Function<class_2540, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        registerMessage(id, type, encoder, decoder, consumer, Optional.empty());
    }

    /** Forge's full positional form, with an optional {@link NetworkDirection} (dispatch ignores it; the
     *  direction is metadata only here). */
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, class_2540> encoder,
                                    Function<class_2540, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer,
                                    Optional<NetworkDirection> direction) {
        // This positional form always registers a network-thread consumer.
        add(new Message<>(type, id, direction.orElse(null), encoder, decoder, consumer, false));
    }

    <M> void add(Message<M> m) {
        byType.put(m.type, m);
        byId.put(m.id, m);
    }

    public record Message<M>(Class<M> type, int id, NetworkDirection direction,
                             BiConsumer<M, class_2540> encoder, Function<class_2540, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, boolean mainThread) {}

    public static final class MessageBuilder<M> {
        final SimpleChannel channel;
        final Class<M> type;
        final int id;
        final NetworkDirection direction;
        BiConsumer<M, class_2540> encoder;
        Function<class_2540, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        boolean main;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, class_2540> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<class_2540, M> decoder) { this.decoder = decoder; return this; }

        /**
         * The last consumer call wins, together with its thread choice.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer; this.main = true; return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer; this.main = false; return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            return consumerNetworkThread(consumer);
        }

        /**
         * Fields are registered as they stand; a null encoder or decoder fails only when a message
         * of that type is first sent or received.
         */
        public void add() {
            channel.add(new Message<>(type, id, direction, encoder, decoder, consumer, main));
        }
    }
}
