/*
 * Base of all player events: it stores the player alongside the LivingEvent entity so getEntity
 * can return it with the player's type. Each nested class adds one kind of player event. Several
 * hold a value listeners may replace, such as a display name, a tab-list name, a break speed or a
 * harvest answer. That value starts from what the constructor was given and ends as whatever the
 * last listener set. Among the nested classes only BreakSpeed carries Cancelable.
 */
package com.rentevio.forgeport.event.entity.player;

import com.rentevio.forgeport.event.entity.living.LivingEvent;
import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/** Base of the events about a player. */
public class PlayerEvent extends LivingEvent {
    /**
     * The same object also goes to LivingEvent, but keeping it here with the class_1657 type lets
     * getEntity return it without a cast.
     */
    private final class_1657 player;

    public PlayerEvent(class_1657 player) {
        super(player);
        this.player = player;
    }

    /**
     * Covariant override, so callers holding a PlayerEvent get class_1657 back directly.
     */
    @Override
    public class_1657 getEntity() { return player; }

    /**
     * The login, logout, respawn and dimension-change events share this shape, and listeners get
     * the player through getEntity.
     */
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(class_1657 player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(class_1657 player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(class_1657 player, boolean endConquered) {
            super(player);
        }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        public PlayerChangedDimensionEvent(class_1657 player, class_5321<class_1937> from, class_5321<class_1937> to) {
            super(player);
        }
    }

    /** Posted when the player starts receiving updates about the target entity. */
    public static class StartTracking extends PlayerEvent {
        /**
         * Final, so every listener sees the entity given at construction.
         */
        private final class_1297 target;

        public StartTracking(class_1657 player, class_1297 target) {
            super(player);
            this.target = target;
        }

        public class_1297 getTarget() { return target; }
    }

    public static class StopTracking extends PlayerEvent {
        public StopTracking(class_1657 player, class_1297 target) {
            super(player);
        }
    }

    /** Posted when a new player entity replaces the old one, after death or on leaving the End. */
    public static class Clone extends PlayerEvent {
        private final class_1657 original;
        private final boolean wasDeath;

        /**
         * The new player becomes the event's entity and what getEntity returns, while the old one
         * is reachable only through getOriginal.
         */
        public Clone(class_1657 newPlayer, class_1657 oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public class_1657 getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    /** Lets listeners replace the player's display name; it starts as the plain name. */
    public static class NameFormat extends PlayerEvent {
        /**
         * Each listener sees the name left by the one before it; the setter does no check, so a
         * listener may leave null behind.
         */
        private class_2561 displayname;

        public NameFormat(class_1657 player, class_2561 username) {
            super(player);
            this.displayname = username;
        }

        public class_2561 getDisplayname() { return displayname; }

        public void setDisplayname(class_2561 displayname) { this.displayname = displayname; }
    }

    /** Lets listeners set the player's tab-list name; null (the start) means the default name. */
    public static class TabListNameFormat extends PlayerEvent {
        /**
         * The constructor, which accepts only a class_3222, leaves this unset; a listener can set
         * it back to null after another listener has filled it.
         */
        private class_2561 displayName;

        public TabListNameFormat(class_3222 player) {
            super(player);
        }

        public class_2561 getDisplayName() { return displayName; }

        public void setDisplayName(class_2561 displayName) { this.displayName = displayName; }
    }

    /** Posted when the player's block-breaking speed is worked out; cancelling stops the breaking. */
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private float newSpeed;

        public BreakSpeed(class_1657 player, class_2680 state, float original, class_2338 pos) {
            super(player);
            // The speed starts at the caller's original value, so with no listener it stays as it
            // was. For example, original 4.0 with one listener calling setNewSpeed(8.0f) makes
            // getNewSpeed return 8.0.
            this.newSpeed = original;
        }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }

    /** Decides whether the player gets the block's drops; it starts from the vanilla answer. */
    public static class HarvestCheck extends PlayerEvent {
        private boolean success;

        public HarvestCheck(class_1657 player, class_2680 state, boolean success) {
            super(player);
            // Seeded with the caller's answer, so canHarvest reports it unchanged if no listener
            // calls setCanHarvest; the last setter call wins.
            this.success = success;
        }

        public boolean canHarvest() { return success; }

        public void setCanHarvest(boolean success) { this.success = success; }
    }
}
