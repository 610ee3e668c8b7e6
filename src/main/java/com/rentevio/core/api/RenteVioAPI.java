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

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_1657;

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
    private static final Map<class_2960, Power> POWERS = new LinkedHashMap<>();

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
    public static Power get(class_2960 id) {
        return POWERS.get(id);
    }

    public static Collection<Power> all() {
        // This is a read-only live view, so it also shows powers registered after the call.
        return Collections.unmodifiableCollection(POWERS.values());
    }

    /** Give a player a power. */
    public static void give(class_3222 player, class_2960 power) {
        PowerManager.give(player, power);
    }

    /** Take one power away. */
    public static void remove(class_3222 player, class_2960 power) {
        PowerManager.take(player, power);
    }

    /** Take every power away. */
    public static void remove(class_3222 player) {
        PowerManager.clear(player);
    }

    /** Every power the player has. */
    public static List<class_2960> powers(class_3222 player) {
        return PowerManager.powers(player).all();
    }

    /** The one they are using right now, or null. */
    @Nullable
    public static Power power(class_3222 player) {
        return PowerManager.powers(player).selectedPower();
    }

    /** Move the selection onto a power, if they have it. */
    public static void select(class_3222 player, class_2960 power) {
        // If the player does not hold the power, indexOf gives -1 and the selection is left
        // unchanged.
        int index = powers(player).indexOf(power);
        if (index >= 0) PowerManager.select(player, index);
    }

    // ---------- flags ----------

    public static boolean has(class_1657 player, class_2960 power) {
        // A non-server player asks the client view only when player.m_9236_().f_46443_ is true;
        // otherwise the answer is false.
        return player instanceof class_3222 server
                ? PowerManager.has(server, power)
                : player.m_9236_().f_46443_ && client.has(player, power);
    }

    public static float flag(class_1657 player, class_2960 power, String key) {
        // This follows the same split as has(), and falls back to 0 when neither branch applies.
        return player instanceof class_3222 server
                ? PowerManager.powers(server).flag(power, key)
                : player.m_9236_().f_46443_ ? client.flag(player, power, key) : 0F;
    }

    public static boolean flagged(class_1657 player, class_2960 power, String key) {
        // Any value above 0.5 counts as set, so the boolean setFlag writes exactly 1 or 0.
        return flag(player, power, key) > 0.5F;
    }

    public static void setFlag(class_3222 player, class_2960 power, String key, float value) {
        PowerManager.setFlag(player, power, key, value);
    }

    public static void setFlag(class_3222 player, class_2960 power, String key, boolean value) {
        // True is stored as 1 and false as 0, which fall on either side of the 0.5 threshold in
        // flagged().
        PowerManager.setFlag(player, power, key, value ? 1F : 0F);
    }

    // ---------- resources ----------

    public static float resource(class_3222 player, String key) {
        PowerState state = PowerManager.state(player);
        // A player with no state reads every resource as 0.
        return state == null ? 0 : state.resource(key);
    }

    public static void addResource(class_3222 player, String key, float amount) {
        PowerManager.add(PowerManager.state(player), key, amount);
    }

    public static void setResource(class_3222 player, String key, float value) {
        PowerManager.set(PowerManager.state(player), key, value);
    }

    // ---------- the clock ----------

    /** Whether a timed effect is still going. */
    public static boolean running(class_3222 player, String key) {
        PowerState state = PowerManager.state(player);
        // With no state, nothing counts as running.
        return state != null && state.running(key);
    }

    public static void stop(class_3222 player, String key) {
        PowerManager.stop(player, key);
    }

    public static long settle(long now, long timer) {
        return CoreClock.settle(timer, now);
    }

    /** The engine's tick clock for this player. */
    public static long gameTime(class_3222 player) {
        return CoreClock.now(player);
    }

    public static int repairTimers(class_3222 player) {
        return CoreClock.repair(player);
    }

    /** Put a cooldown on a named move of the player. */
    public static void cooldown(class_3222 player, String name, int ticks) {
        PowerState state = PowerManager.state(player);
        // With no state, the cooldown is dropped without notice.
        if (state != null) state.setCooldown(name, ticks);
    }

    // ---------- skills ----------

    public static boolean unlocked(class_1657 player, class_2960 power, String node) {
        // This default is the opposite of has() and flag(): when the f_46443_ check fails, every
        // node counts as unlocked.
        return player instanceof class_3222 server
                ? SkillData.unlocked(server, power, node)
                : !player.m_9236_().f_46443_ || client.unlocked(power, node);
    }

    public static int skillXp(class_3222 player, class_2960 power) {
        return SkillData.xp(player, power);
    }

    public static int skillSpent(class_3222 player, class_2960 power) {
        return SkillData.spent(player, power);
    }

    /** How many levels you can still spend, on this power's tree. */
    public static int skillPoints(class_3222 player, class_2960 power) {
        return SkillData.points(player, power);
    }

    /** Which nodes you bought, on this power's tree. */
    public static List<String> skillsBought(class_3222 player, class_2960 power) {
        return SkillData.bought(player, power);
    }

    /** Earn xp on a tree. */
    public static void gainSkillXp(class_3222 player, class_2960 power, float amount) {
        SkillData.gain(player, power, amount);
    }

    /** Buy a node on this power's tree. */
    public static boolean buySkill(class_3222 player, class_2960 power, String node) {
        return SkillData.buy(player, power, node);
    }

    public static void setSkillBought(class_3222 player, class_2960 power, String node, boolean bought) {
        SkillData.setBought(player, power, node, bought);
    }

    public static void setSkillXp(class_3222 player, class_2960 power, int xp) {
        SkillData.setXp(player, power, xp);
    }

    public static void setSkillSpent(class_3222 player, class_2960 power, int spent) {
        SkillData.setSpent(player, power, spent);
    }

    public static void unlockAllSkills(class_3222 player, class_2960 power) {
        SkillData.unlockAll(player, power);
    }

    public static void resetSkills(class_3222 player, class_2960 power) {
        SkillData.reset(player, power);
    }

    public static boolean skillsStarted(class_3222 player, class_2960 power) {
        return SkillData.known(player, power);
    }

    // ---------- client-side answers ----------

    public interface ClientView {
        boolean has(class_1657 player, class_2960 power);

        float flag(class_1657 player, class_2960 power, String key);

        /** Whether a node is unlocked, as far as the client knows. */
        boolean unlocked(class_2960 power, String node);

        /** Which power the client thinks is wielded, or null. */
        @Nullable
        class_2960 selected();
    }

    /** The client replaces this, so shared code can ask without a dist check. */
    public static ClientView client = new ClientView() {
        // Until the client installs its own view, this default reports that nothing is held,
        // nothing is flagged, every node is unlocked and nothing is selected.
        public boolean has(class_1657 p, class_2960 id) {
            return false;
        }

        public float flag(class_1657 p, class_2960 id, String key) {
            return 0F;
        }

        public boolean unlocked(class_2960 id, String node) {
            return true;
        }

        @Nullable
        public class_2960 selected() {
            return null;
        }
    };
}
