/*
 * Test-side subscriber that prints a "[probe] <EventClass> ..." line for events passed through the
 * Forge-style bridges; the tests compare against these lines. Every handler formats through say,
 * which prints nothing unless the probe.bridge property is true. Login and respawn also read the
 * player's PlayerPersisted compound, and login can write a mark into it.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.client.event.ClientChatReceivedEvent;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.client.event.InputEvent;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.event.entity.EntityJoinLevelEvent;
import com.rentevio.forgeport.event.entity.living.LivingDeathEvent;
import com.rentevio.forgeport.event.entity.living.LivingHurtEvent;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.eventbus.api.Event;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.LogicalSide;

import java.util.EnumSet;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * Prints "[probe] <event> ..." for the game-to-Forge bridges: the first player tick of each side, a player joining a
 * level, hurt, death, key, chat received, login, logout, respawn, the server and client clones; only with
 * -Dprobe.bridge=true. At login it prints the player's PlayerPersisted "probe" value; with -Dprobe.mark=X it then
 * stores X there.
 */
public class BridgeProbe {
    /**
     * Sides that have already printed their first player tick. add returns false once a side is
     * present, so each side prints once per JVM, and the set is never cleared.
     */
    static final EnumSet<LogicalSide> TICKED = EnumSet.noneOf(LogicalSide.class);

    /**
     * Checks the property on every call, so the handlers can run unconditionally. The line is the
     * event's simple class name followed by each part, separated by single spaces.
     */
    static void say(Event e, Object... parts) {
        if (!Boolean.getBoolean("probe.bridge")) return;
        StringBuilder b = new StringBuilder("[probe] ").append(e.getClass().getSimpleName());
        for (Object p : parts) b.append(' ').append(p);
        System.out.println(b);
    }

    /**
     * Prints "null" instead of failing when no player is given.
     */
    static String name(class_1657 p) {
        return p == null ? "null" : p.method_5477().getString();
    }

    /**
     * The PlayerPersisted entry of the player's getPersistentData; login and respawn print its
     * "probe" value.
     */
    static class_2487 persisted(class_1657 p) {
        return p.getPersistentData().method_10562("PlayerPersisted");
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        // Only the END phase counts, and add succeeds only the first time for a side.
        if (e.phase == TickEvent.Phase.END && TICKED.add(e.side)) say(e, e.side, name(e.player));
    }

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent e) {
        if (e.getEntity() instanceof class_1657 p) say(e, e.getLevel().field_9236 ? "client" : "server", name(p));
    }

    @SubscribeEvent
    public static void hurt(LivingHurtEvent e) {
        say(e, e.getEntity().method_5477().getString(), e.getAmount());
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent e) {
        say(e, e.getEntity().method_5477().getString());
    }

    @SubscribeEvent
    public static void key(InputEvent.Key e) {
        say(e, e.getKey(), e.getAction());
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        // The value printed is the one stored before this login, because the mark is written
        // afterwards.
        class_2487 data = persisted(e.getEntity());
        say(e, name(e.getEntity()), "probe=" + data.method_10558("probe"));
        // The mark is written even when probe.bridge is false, since only say checks that
        // property.
        String mark = System.getProperty("probe.mark");
        if (mark == null) return;
        data.method_10582("probe", mark);
        // Putting the compound back under PlayerPersisted keeps the mark even if data was not the
        // stored instance.
        e.getEntity().getPersistentData().method_10566("PlayerPersisted", data);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
        say(e, name(e.getEntity()));
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        say(e, name(e.getEntity()), "probe=" + persisted(e.getEntity()).method_10558("probe"));
    }

    @SubscribeEvent
    public static void serverClone(PlayerEvent.Clone e) {
        // same= is true only when the new entity is the very object passed as the original.
        say(e, "server", name(e.getEntity()), "death=" + e.isWasDeath(), "same=" + (e.getEntity() == e.getOriginal()));
    }

    @SubscribeEvent
    public static void chat(ClientChatReceivedEvent e) {
        say(e, e.getMessage().getString());
    }

    @SubscribeEvent
    public static void loggingIn(ClientPlayerNetworkEvent.LoggingIn e) {
        say(e, name(e.getPlayer()));
    }

    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
        say(e, name(e.getPlayer()));
    }

    @SubscribeEvent
    public static void clientClone(ClientPlayerNetworkEvent.Clone e) {
        // same= compares the old and new player objects by identity.
        say(e, "client", name(e.getNewPlayer()), "same=" + (e.getNewPlayer() == e.getOldPlayer()));
    }
}
