// Stand-in for Minecraft's ServerGamePacketListenerImpl (intermediary class_3244): a player's play connection, carried
// in-process. toClient takes the payloads for the player's own client (null when the player has none); fromClient
// and chatCommand queue what the client sends for the server's next tick; suggest answers Tab at once.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestions;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_3244 {
    public class_3222 field_14140;
    public BiConsumer<class_2960, class_2540> toClient;
    /** The game's other packets for the player's own client; null when it has none. */
    public java.util.function.Consumer<class_2596<?>> packets;
    /** System messages (text, action bar or not) for the player's own client; null when it has none. */
    public BiConsumer<class_2561, Boolean> chat;

    public class_3244(class_3222 player, BiConsumer<class_2960, class_2540> toClient) {
        this.field_14140 = player;
        this.toClient = toClient;
    }

    public void method_14364(class_2596<?> packet) {
        // Delivery is an in-process callback, not a serialized network send as in the game; a
        // packet whose consumer is null is dropped.
        if (packet instanceof ServerPlayNetworking.Payload p && toClient != null) toClient.accept(p.channel(), p.buf());
        else if (!(packet instanceof ServerPlayNetworking.Payload) && packets != null) packets.accept(packet);
    }

    public void fromClient(class_2960 channel, class_2540 buf) {
        field_14140.f_8924_.execute(() -> ServerPlayNetworking.receive(this, channel, buf));
    }

    /** A command (without the slash) typed in this player's chat. */
    public void chatCommand(String command) {
        field_14140.f_8924_.execute(() -> field_14140.f_8924_.method_3734().performPrefixedCommand(field_14140.createCommandSourceStack(), command));
    }

    /** What the server's dispatcher offers this player for a partial command (without the slash), as Tab asks it. */
    public CompletableFuture<Suggestions> suggest(String command) {
        CommandDispatcher<class_2168> dispatcher = field_14140.f_8924_.method_3734().getDispatcher();
        return dispatcher.getCompletionSuggestions(dispatcher.parse(command, field_14140.createCommandSourceStack()));
    }
}
