// Stand-in for Minecraft's ClientPacketListener (intermediary class_634): the client end of the play connection to
// the in-process server. Payloads and system messages from the server are queued for the client's next tick; each
// tick it takes in the server's view of the world as the game's update packets would bring it (the player's state,
// respawn, change of dimension, the other players around). Chat, Tab's suggestions and payloads go to the server's
// end (class_3244).
// Once in the world, it builds the creative tabs' contents (the creative inventory shows them).
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestion;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    private final class_310 minecraft;
    private final class_7594 chatListener;
    private final class_2535 netConnection = new class_2535();
    private class_3244 connection;
    private class_3222 serverPlayer;

    public class_634(class_310 minecraft) {
        this.minecraft = minecraft;
        this.chatListener = new class_7594(minecraft);
    }

    /** Logs the player in on the server and enters the world. */
    void login(net.minecraft.server.MinecraftServer server, String name, int permissionLevel) {
        // Payload handlers run on the client thread here, where Fabric calls them on the network
        // thread.
        serverPlayer = server.method_3760().join(name, permissionLevel, (channel, buf) -> minecraft.execute(() -> ClientPlayNetworking.receive(this, channel, buf)));
        connection = serverPlayer.field_13987;
        connection.chat = (message, overlay) -> minecraft.execute(() -> chatListener.handleSystemMessage(message, overlay));
        connection.packets = packet -> minecraft.execute(() -> {
            // Of the server's game packets only class_2604 is acted on; Minecraft handles every
            // kind.
            if (packet instanceof class_2604 add) add.handle(minecraft.field_1687);
        });
        spawn();
        for (class_1761 tab : class_7923.field_44687) tab.method_47306();
        // Listeners get null as the packet sender, which Fabric always supplies.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this, null, minecraft);
    }

    /** Leaves the world: the server drops the player. */
    void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, minecraft);
        serverPlayer.f_8924_.method_3760().remove(connection.field_14140);
    }

    public class_2535 method_48296() { return netConnection; }

    public void send(class_2960 channel, class_2540 buf) { connection.fromClient(channel, buf); }

    /** Sends a game packet to the server: here only custom payloads. */
    public void method_2883(class_2596<?> packet) {
        if (packet instanceof ClientPlayNetworking.Payload p) send(p.channel(), new class_2540(p.buf().copy()));
    }

    public void sendCommand(String command) { connection.chatCommand(command); }

    /** Tab in chat: asks the server what completes the partial command and prints its answer. */
    public void suggest(String command) {
        connection.suggest(command.startsWith("/") ? command.substring(1) : command).thenAccept(s ->
                System.out.println("[suggestions] " + String.join(", ", s.getList().stream().map(Suggestion::getText).toList())));
    }

    /** A line typed in chat; one starting with a slash is a command. */
    public void sendChat(String message) {
        if (message.startsWith("/")) sendCommand(message.substring(1));
        else {
            class_3222 p = connection.field_14140;
            // Plain chat goes out as a system message of the form <name> text, not as Minecraft's
            // signed player chat.
            p.f_8924_.execute(() -> p.f_8924_.method_3760().broadcastSystemMessage(class_2561.method_43470("<" + p.m_36316_().getName() + "> " + message)));
        }
    }

    void respawn() {
        class_3244 c = connection;
        c.field_14140.f_8924_.execute(() -> {
            if (c.field_14140.method_6032() <= 0) c.field_14140.f_8924_.method_3760().respawn(c.field_14140, false);
        });
    }

    /** The game's respawn packet: taken in before the payloads that the server sent after it. */
    void respawned() {
        if (connection.field_14140 != serverPlayer || serverPlayer.method_37908().method_27983() != minecraft.field_1687.method_27983()) {
            handleRespawn();
        }
    }

    void tick() {
        class_746 player = minecraft.field_1724;
        boolean alive = player.method_6032() > 0;
        copy(serverPlayer, player);
        player.method_7344().foodLevel = serverPlayer.method_7344().foodLevel;
        player.method_7344().saturationLevel = serverPlayer.method_7344().saturationLevel;
        player.field_6008 = serverPlayer.field_6008;
        player.method_6088().clear();
        // Only each effect's type and duration reach the client's copy; Minecraft's effect packet
        // also carries the amplifier and display flags.
        serverPlayer.method_6088().forEach((k, v) -> player.method_6088().put(k, new class_1293(k, v.duration)));
        minecraft.field_1761.setLocalMode(serverPlayer.gameMode.method_14257());
        if (alive && player.method_6032() <= 0) minecraft.m_91152_(new class_418());
        class_638 level = minecraft.field_1687;
        List<class_3222> others = ((class_3218) serverPlayer.method_37908()).method_18456();
        for (class_1657 p : List.copyOf(level.method_18456()))
            if (p instanceof class_745 && others.stream().noneMatch(o -> o.method_5628() == p.method_5628())) level.removeEntity(p.method_5628());
        for (class_3222 o : others) {
            if (o == serverPlayer) continue;
            class_1297 seen = level.method_8469(o.method_5628());
            if (seen == null) {
                seen = new class_745(level, o.m_36316_());
                seen.setId(o.method_5628());
                copy(o, (class_1309) seen);
                level.addEntity(o.method_5628(), seen);
            } else copy(o, (class_1309) seen);
        }
    }

    private static void copy(class_1309 from, class_1309 to) {
        // Positions are set outright every tick, without the interpolation Minecraft's client
        // applies to other entities' moves.
        to.setPos(from.method_23317(), from.method_23318(), from.method_23321());
        to.yRot = from.yRot;
        to.xRot = from.xRot;
        to.setHealth(from.method_6032());
        to.setAbsorptionAmount(from.method_6067());
    }

    /** The respawn packet's part: the server made a new player object or moved the player to another level. */
    public void handleRespawn() {
        serverPlayer = connection.field_14140;
        spawn();
    }

    /** The server put the player (again) into a level: joining, respawning or changing dimension. */
    private void spawn() {
        class_638 level = minecraft.field_1687;
        class_746 old = minecraft.field_1724;
        if (level == null || level.method_27983() != serverPlayer.method_37908().method_27983()) {
            if (level != null) level.clear();
            level = new class_638(serverPlayer.method_37908().method_27983());
        } else level.removeEntity(old.method_5628());
        class_746 player = new class_746(minecraft, level, this, serverPlayer.m_36316_());
        player.setId(serverPlayer.method_5628());
        copy(serverPlayer, player);
        minecraft.setLevel(level, player);
        level.addEntity(player.method_5628(), player);
        if (minecraft.field_1755 instanceof class_418) minecraft.m_91152_(null);
    }
}
