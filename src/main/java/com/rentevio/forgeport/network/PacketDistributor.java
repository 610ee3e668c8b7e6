/*
 * Forge-style packet targets. Each constant wraps a resolver that turns an argument of type T into
 * the players to receive a packet. with and noArg bind that argument into a PacketTarget, and the
 * resolver only runs when players() is called. Resolvers that need the server read it from the
 * static Server holder and yield an empty list while no server is set.
 */
package com.rentevio.forgeport.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/** Forge-style packet distributor resolving target players, partly via Fabric's {@link PlayerLookup}. */
public final class PacketDistributor<T> {
    /**
     * List.of throws NullPointerException on a null player, so this target needs a non-null
     * argument.
     */
    public static final PacketDistributor<class_3222> PLAYER =
            new PacketDistributor<>(p -> List.of(p));

    /**
     * Copies the level's player list, or returns an empty list when no server is set or
     * method_3847 finds no level for the key.
     */
    public static final PacketDistributor<class_5321<class_1937>> DIMENSION =
            new PacketDistributor<>(dim -> {
                MinecraftServer server = Server.current();
                class_3218 level = server == null ? null : server.method_3847(dim);
                return level == null ? java.util.List.of() : new ArrayList<>(level.method_18456());
            });

    /** Target players within a radius around a point (Forge's {@code TargetPoint}); excludes {@code excluded}. */
    public static final PacketDistributor<TargetPoint> NEAR =
            new PacketDistributor<>(pt -> {
                MinecraftServer server = Server.current();
                class_3218 level = server == null ? null : server.method_3847(pt.dim);
                if (level == null) return java.util.List.of();
                List<class_3222> out = new ArrayList<>();
                for (class_3222 player : level.method_18456()) {
                    // Identity check; a null excluded player skips nobody.
                    if (player == pt.excluded) continue;
                    double dx = player.method_23317() - pt.x;
                    double dy = player.method_23318() - pt.y;
                    double dz = player.method_23321() - pt.z;
                    // Compares squared distances to avoid a square root, and the test is strict.
                    // For r=4 (r2=16), an offset of (2,3,2) gives 17 and is skipped, while (2,2,2)
                    // gives 12 and is included.
                    if (dx * dx + dy * dy + dz * dz < pt.r2) out.add(player);
                }
                return out;
            });

    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> {
        MinecraftServer server = Server.current();
        return server == null ? java.util.List.of() : new ArrayList<>(server.method_3760().method_14571());
    });

    /**
     * Resolves to no players; with and noArg treat this exact instance as "send to the server".
     */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> java.util.List.of());

    /**
     * Empty when the entity's method_37908 has field_9236 set; otherwise a copy of Fabric's
     * tracking players.
     */
    public static final PacketDistributor<class_1297> TRACKING_ENTITY =
            new PacketDistributor<>(e -> e.method_37908().field_9236
                    ? java.util.List.of() : new ArrayList<>(PlayerLookup.tracking(e)));

    public static final PacketDistributor<class_1297> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>(e -> {
                if (e.method_37908().field_9236) return java.util.List.of();
                // The LinkedHashSet keeps tracking order and stops the entity being added twice
                // when it already tracks itself.
                Collection<class_3222> tracking = new LinkedHashSet<>(PlayerLookup.tracking(e));
                if (e instanceof class_3222 self) tracking.add(self);
                return tracking;
            });

    /**
     * Only a chunk whose method_12200 is a class_3218 resolves players; any other chunk yields an
     * empty list.
     */
    public static final PacketDistributor<class_2818> TRACKING_CHUNK =
            new PacketDistributor<>(chunk -> chunk.method_12200() instanceof class_3218 level
                    ? new ArrayList<>(PlayerLookup.tracking(level, chunk.method_12004())) : java.util.List.of());

    final Function<T, Collection<class_3222>> resolver;
    final boolean toServer;

    PacketDistributor(Function<T, Collection<class_3222>> resolver) {
        this.resolver = resolver;
        this.toServer = false;
    }

    /**
     * supplier.get() is deferred, so each players() call re-reads the supplier and re-resolves.
     */
    public PacketTarget with(Supplier<T> supplier) {
        return new PacketTarget(this == SERVER, () -> resolver.apply(supplier.get()));
    }

    public PacketTarget noArg() {
        // Passes null as the argument, which suits ALL and SERVER because their resolvers ignore
        // it.
        return new PacketTarget(this == SERVER, () -> resolver.apply(null));
    }

    /** A send target: the concrete server players, or "to the server". */
    public static final class PacketTarget {
        final boolean server;
        final Supplier<Collection<class_3222>> players;

        PacketTarget(boolean server, Supplier<Collection<class_3222>> players) {
            this.server = server;
            this.players = players;
        }

        /**
         * Runs the resolver again on every call, so successive calls can return different players.
         */
        public Collection<class_3222> players() { return players.get(); }

        public boolean toServer() { return server; }
    }

    /** Forge's {@code PacketDistributor.TargetPoint} — a dimension position and radius plus an optional excluded player. */
    public static final class TargetPoint {
        final class_3222 excluded;
        final double x, y, z, r2;
        final class_5321<class_1937> dim;

        public TargetPoint(class_3222 excluded, double x, double y, double z, double r, class_5321<class_1937> dim) {
            this.excluded = excluded;
            this.x = x; this.y = y; this.z = z;
            // The radius is squared once here, so its sign is lost: r=-3 and r=3 both give r2=9.
            this.r2 = r * r;
            this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r, class_5321<class_1937> dim) {
            // No excluded player, so NEAR skips nobody.
            this(null, x, y, z, r, dim);
        }

        /** The {@code PacketDistributor.TargetPoint.p(...)} factory. */
        public static Supplier<TargetPoint> p(double x, double y, double z, double r, class_5321<class_1937> dim) {
            TargetPoint pt = new TargetPoint(x, y, z, r, dim);
            // The supplier returns the same instance on every call.
            return () -> pt;
        }
    }

    /** Holder for the current server that the distributors resolve against. */
    public static final class Server {
        /**
         * Volatile, so a server set on one thread is visible to resolvers running on others; it is
         * null until set is called.
         */
        static volatile MinecraftServer server;

        public static MinecraftServer current() { return server; }

        public static void set(MinecraftServer s) { server = s; }
    }
}
