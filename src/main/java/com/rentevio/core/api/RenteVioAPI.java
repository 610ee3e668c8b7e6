package com.rentevio.core.api;

import com.rentevio.core.common.CoreClock;
import com.rentevio.core.common.PowerManager;
import com.rentevio.core.common.PowerState;
import com.rentevio.core.common.SkillData;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The public face of the engine. Register a {@link Power}, then give it
 * to players.
 */
public final class RenteVioAPI {

    private RenteVioAPI() {
    }

    /**
     * Insertion order is kept, so all() lists powers in the order they were registered.
     */
    private static final Map<ResourceLocation, Power> POWERS = new LinkedHashMap<>();

    /**
     * Register a power. Returns the power so you can keep a reference.
     */
    public static Power register(Power power) {
        // Registering an id twice replaces the earlier power but keeps its original place in the
        // order.
        POWERS.put(power.id, power);
        return power;
    }

    @Nullable
    public static Power get(ResourceLocation id) {
        return POWERS.get(id);
    }

    public static Collection<Power> all() {
        // This is a read-only live view, so it also shows powers registered after the call.
        return Collections.unmodifiableCollection(POWERS.values());
    }

    /** Give a player a power. */
    public static void give(ServerPlayer player, ResourceLocation power) {
        PowerManager.give(player, power);
    }

    /** Take one power away. */
    public static void remove(ServerPlayer player, ResourceLocation power) {
        PowerManager.take(player, power);
    }

    /** Take every power away. */
    public static void remove(ServerPlayer player) {
        PowerManager.clear(player);
    }

    /** Every power the player has. */
    public static List<ResourceLocation> powers(ServerPlayer player) {
        return PowerManager.powers(player).all();
    }

    /** The one they are using right now, or null. */
    @Nullable
    public static Power power(ServerPlayer player) {
        return PowerManager.powers(player).selectedPower();
    }

    /** Move the selection onto a power, if they have it. */
    public static void select(ServerPlayer player, ResourceLocation power) {
        // If the player does not hold the power, indexOf gives -1 and the selection is left
        // unchanged.
        int index = powers(player).indexOf(power);
        if (index >= 0) PowerManager.select(player, index);
    }

    // ---------- flags ----------

    public static boolean has(Player player, ResourceLocation power) {
        // A non-server player asks the client view only when player.m_9236_().f_46443_ is true;
        // otherwise the answer is false.
        return player instanceof ServerPlayer server
                ? PowerManager.has(server, power)
                : player.m_9236_().f_46443_ && client.has(player, power);
    }

    public static float flag(Player player, ResourceLocation power, String key) {
        // This follows the same split as has(), and falls back to 0 when neither branch applies.
        return player instanceof ServerPlayer server
                ? PowerManager.powers(server).flag(power, key)
                : player.m_9236_().f_46443_ ? client.flag(player, power, key) : 0F;
    }

    public static boolean flagged(Player player, ResourceLocation power, String key) {
        // Any value above 0.5 counts as set, so the boolean setFlag writes exactly 1 or 0.
        return flag(player, power, key) > 0.5F;
    }

    public static void setFlag(ServerPlayer player, ResourceLocation power, String key, float value) {
        PowerManager.setFlag(player, power, key, value);
    }

    public static void setFlag(ServerPlayer player, ResourceLocation power, String key, boolean value) {
        // True is stored as 1 and false as 0, which fall on either side of the 0.5 threshold in
        // flagged().
        PowerManager.setFlag(player, power, key, value ? 1F : 0F);
    }

    // ---------- resources ----------

    public static float resource(ServerPlayer player, String key) {
        PowerState state = PowerManager.state(player);
        // A player with no state reads every resource as 0.
        return state == null ? 0 : state.resource(key);
    }

    public static void addResource(ServerPlayer player, String key, float amount) {
        PowerManager.add(PowerManager.state(player), key, amount);
    }

    public static void setResource(ServerPlayer player, String key, float value) {
        PowerManager.set(PowerManager.state(player), key, value);
    }

    // ---------- the clock ----------

    /** Whether a timed effect is still going. */
    public static boolean running(ServerPlayer player, String key) {
        PowerState state = PowerManager.state(player);
        // With no state, nothing counts as running.
        return state != null && state.running(key);
    }

    public static void stop(ServerPlayer player, String key) {
        PowerManager.stop(player, key);
    }

    public static long settle(long now, long timer) {
        return CoreClock.settle(now, timer);
    }

    /** The engine's tick clock for this player. */
    public static long gameTime(ServerPlayer player) {
        return CoreClock.now(player);
    }

    public static int repairTimers(ServerPlayer player) {
        return CoreClock.repair(player);
    }

    /** Put a cooldown on a named move of the player. */
    public static void cooldown(ServerPlayer player, String name, int ticks) {
        PowerState state = PowerManager.state(player);
        // With no state, the cooldown is dropped without notice.
        if (state != null) state.setCooldown(name, ticks);
    }

    // ---------- skills ----------

    public static boolean unlocked(Player player, ResourceLocation power, String node) {
        // This default is the opposite of has() and flag(): when the f_46443_ check fails, every
        // node counts as unlocked.
        return player instanceof ServerPlayer server
                ? SkillData.unlocked(server, power, node)
                : !player.m_9236_().f_46443_ || client.unlocked(power, node);
    }

    public static int skillXp(ServerPlayer player, ResourceLocation power) {
        return SkillData.xp(player, power);
    }

    public static int skillSpent(ServerPlayer player, ResourceLocation power) {
        return SkillData.spent(player, power);
    }

    /** How many levels you can still spend, on this power's tree. */
    public static int skillPoints(ServerPlayer player, ResourceLocation power) {
        return SkillData.points(player, power);
    }

    /** Which nodes you bought, on this power's tree. */
    public static List<String> skillsBought(ServerPlayer player, ResourceLocation power) {
        return SkillData.bought(player, power);
    }

    /** Earn xp on a tree. */
    public static void gainSkillXp(ServerPlayer player, ResourceLocation power, float amount) {
        SkillData.gain(player, power, amount);
    }

    /** Buy a node on this power's tree. */
    public static boolean buySkill(ServerPlayer player, ResourceLocation power, String node) {
        return SkillData.buy(player, power, node);
    }

    public static void setSkillBought(ServerPlayer player, ResourceLocation power, String node, boolean bought) {
        SkillData.setBought(player, power, node, bought);
    }

    public static void setSkillXp(ServerPlayer player, ResourceLocation power, int xp) {
        SkillData.setXp(player, power, xp);
    }

    public static void setSkillSpent(ServerPlayer player, ResourceLocation power, int spent) {
        SkillData.setSpent(player, power, spent);
    }

    public static void unlockAllSkills(ServerPlayer player, ResourceLocation power) {
        SkillData.unlockAll(player, power);
    }

    public static void resetSkills(ServerPlayer player, ResourceLocation power) {
        SkillData.reset(player, power);
    }

    public static boolean skillsStarted(ServerPlayer player, ResourceLocation power) {
        return SkillData.known(player, power);
    }

    // ---------- client-side answers ----------

    public interface ClientView {
        boolean has(Player player, ResourceLocation power);

        float flag(Player player, ResourceLocation power, String key);

        /** Whether a node is unlocked, as far as the client knows. */
        boolean unlocked(ResourceLocation power, String node);

        /** Which power the client thinks is wielded, or null. */
        @Nullable
        ResourceLocation selected();
    }

    /** The client replaces this, so shared code can ask without a dist check. */
    public static ClientView client = new ClientView() {
        // Until the client installs its own view, this default reports that nothing is held,
        // nothing is flagged, every node is unlocked and nothing is selected.
        public boolean has(Player p, ResourceLocation id) {
            return false;
        }

        public float flag(Player p, ResourceLocation id, String key) {
            return 0F;
        }

        public boolean unlocked(ResourceLocation id, String node) {
            return true;
        }

        @Nullable
        public ResourceLocation selected() {
            return null;
        }
    };
}
