package com.rentevio.core.client;

import com.rentevio.core.api.Power;
import com.rentevio.core.api.SkillTree;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.SkillsPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/** The client's copy of every skill tree it has been sent. */
public final class ClientSkills {

    private ClientSkills() {
    }

    /** What the client knows of one tree. */
    record Data(int xp, int spent, Set<String> bought) {
    }

    static final Map<class_2960, Data> DATA = new HashMap<>();

    public static void receive(SkillsPacket packet) {
        // Each packet replaces everything known for that tree. The bought list is copied into a
        // fresh set.
        DATA.put(packet.tree(), new Data(packet.xp(), packet.spent(), new HashSet<>(packet.bought())));
    }

    public static int xp(class_2960 tree) {
        Data data = DATA.get(tree);
        return data == null ? 0 : data.xp();
    }

    public static int spent(class_2960 tree) {
        Data data = DATA.get(tree);
        return data == null ? 0 : data.spent();
    }

    /** Levels you can still spend, by what the client knows of your tree. */
    public static int points(class_2960 tree) {
        Power power = RenteVioAPI.get(tree);
        // Points are the level reached minus levels spent. For example, level 4 with 1 spent gives
        // 3, and spending more than the level gives a negative number.
        return power == null || power.skills == null ? 0 : power.skills.level(xp(tree)) - spent(tree);
    }

    public static boolean bought(class_2960 tree, String node) {
        Data data = DATA.get(tree);
        return data != null && data.bought().contains(node);
    }

    /** Is this node unlocked, as the client knows? Free and unknown nodes count as unlocked. */
    public static boolean unlocked(class_2960 tree, String node) {
        Power power = RenteVioAPI.get(tree);
        // An unregistered power, or one without a tree, counts every node as unlocked.
        if (power == null || power.skills == null) return true;
        SkillTree.Node it = power.skills.node(node);
        // An unknown node, or one costing 0, needs no purchase.
        return it == null || it.cost() == 0 || bought(tree, node);
    }

    static void reset() {
        DATA.clear();
    }
}
