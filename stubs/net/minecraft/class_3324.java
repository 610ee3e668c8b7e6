// Stand-in for Minecraft's PlayerList (intermediary class_3324): players joining (data read from
// <world>/playerdata/<uuid>.dat), leaving (data saved), respawning as new player objects, and lookups.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, class_3222> byUuid = new HashMap<>();
    /**
     * Permission levels come only from the level passed to join and default to 0, whereas
     * Minecraft's server takes them from its operator list.
     */
    private final Map<UUID, Integer> permissions = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }
    public class_3222 m_11259_(UUID id) { return byUuid.get(id); }
    int permissionLevel(class_3222 player) { return permissions.getOrDefault(player.m_20148_(), 0); }

    public class_3222 getPlayerByName(String name) {
        for (class_3222 p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void method_14581(class_2596<?> packet) {
        for (class_3222 p : players) p.field_13987.method_14364(packet);
    }

    public void broadcastSystemMessage(class_2561 message) {
        // Prints to standard output in this stub, whereas Minecraft's PlayerList sends the message
        // to every connected player's chat.
        System.out.println("[chat] " + message.getString());
    }

    /**
     * A player (offline-mode UUID from the name) connects: its saved data is read, it enters its level, and the play
     * connection joins. toClient carries payloads to its own client, or is null for a player without one.
     */
    public class_3222 join(String name, int permissionLevel, BiConsumer<class_2960, class_2540> toClient) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3222 old = byUuid.get(profile.getId());
        if (old != null) remove(old);
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        File file = file(player).toFile();
        try {
            if (file.exists()) player.load(class_2507.method_10633(file));
        } catch (IOException e) {
            LogUtils.getLogger().error("Failed to load player data for {}", name, e);
        }
        player.setConnection(new class_3244(player, toClient));
        permissions.put(profile.getId(), permissionLevel);
        broadcastSystemMessage(class_2561.method_43470(name + " joined the game"));
        players.add(player);
        byUuid.put(player.m_20148_(), player);
        ((class_3218) player.method_37908()).addPlayer(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    /** The player's connection drops: its data is saved and it leaves its level and the list. */
    public void remove(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        broadcastSystemMessage(class_2561.method_43470(player.m_36316_().getName() + " left the game"));
        player.disconnected = true;
        save(player);
        ((class_3218) player.method_37908()).removePlayer(player);
        players.remove(player);
        byUuid.remove(player.m_20148_(), player);
    }

    public void removeAll() {
        for (class_3222 p : List.copyOf(players)) remove(p);
    }

    /** Replaces a player by a new player object (after death, or keeping everything when alive). */
    public class_3222 respawn(class_3222 old, boolean keepEverything) {
        players.remove(old);
        ((class_3218) old.method_37908()).removePlayer(old);
        class_3222 player = new class_3222(server, server.method_30002(), old.m_36316_());
        player.setConnection(old.field_13987);
        player.field_13987.field_14140 = player;
        player.restoreFrom(old, keepEverything);
        player.setId(old.method_5628());
        players.add(player);
        byUuid.put(player.m_20148_(), player);
        ((class_3218) player.method_37908()).addPlayer(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, keepEverything);
        return player;
    }

    private Path file(class_3222 player) {
        return server.m_129843_(class_5218.f_78176_).resolve(player.m_20149_() + ".dat");
    }

    private void save(class_3222 player) {
        try {
            Path file = file(player), tmp = Files.createTempFile(Files.createDirectories(file.getParent()), player.m_20149_() + "-", ".dat");
            class_2507.method_10634(player.saveWithoutId(new class_2487()), tmp.toFile());
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LogUtils.getLogger().error("Failed to save player data for {}", player.m_36316_().getName(), e);
        }
    }
}
