package com.rentevio.core.client;

import net.minecraft.class_3675;
import com.rentevio.core.api.Power;
import com.rentevio.core.common.Guard;
import com.rentevio.core.network.KeyPacket;
import com.rentevio.core.network.Net;
import com.rentevio.core.network.SelectPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.client.event.InputEvent;
import com.rentevio.forgeport.client.event.RegisterGuiOverlaysEvent;
import com.rentevio.forgeport.client.event.RegisterKeyMappingsEvent;
import com.rentevio.forgeport.client.event.RenderGuiOverlayEvent;
import com.rentevio.forgeport.client.gui.overlay.VanillaGuiOverlay;
import com.rentevio.forgeport.client.settings.KeyConflictContext;
import com.rentevio.forgeport.client.settings.KeyMappings;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.eventbus.api.EventPriority;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.common.Mod;
import com.rentevio.forgeport.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

/** The move-slot bindings plus the page, switch and skills keys. */
@Mod.EventBusSubscriber(modid = "zemobakicore", value = Dist.CLIENT)
public final class MoveKeys {

    /** Default keys for the slots on a page: R, G, H, V, B. */
    private static final int[] DEFAULTS = {GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_B};

    /** Moves per page, one binding each. */
    public static final int PAGE_SIZE = DEFAULTS.length;

    /**
     * Indexed by key position on a page, not by move; the move is page * PAGE_SIZE + index.
     */
    public static final class_304[] SLOTS = new class_304[PAGE_SIZE];

    static {
        for (int i = 0; i < SLOTS.length; i++)
            SLOTS[i] = KeyMappings.create("key.zemobakicore.slot" + (i + 1), KeyConflictContext.IN_GAME,
                class_3675.class_307.KEYSYM, DEFAULTS[i], "key.categories.zemobakicore");
    }

    /** Tap to step through a power's pages of moves. */
    public static final class_304 PAGE = KeyMappings.create("key.zemobakicore.page", KeyConflictContext.IN_GAME,
        class_3675.class_307.KEYSYM, class_3675.KEY_X, "key.categories.zemobakicore");

    /** Tap to cycle to the next power. */
    public static final class_304 SWITCH = KeyMappings.create("key.zemobakicore.switch", KeyConflictContext.IN_GAME,
        class_3675.class_307.KEYSYM, class_3675.KEY_Z, "key.categories.zemobakicore");

    /**
     * Opens the Skill Tree; see skills() and guardSkills().
     */
    public static final class_304 SKILLS = KeyMappings.create("key.zemobakicore.skills", KeyConflictContext.IN_GAME,
        class_3675.class_307.KEYSYM, class_3675.KEY_K, "key.categories.zemobakicore");

    /**
     * All per-key arrays share this indexing and are only meaningful while WAS_DOWN is set.
     */
    private static final boolean[] WAS_DOWN = new boolean[PAGE_SIZE];
    private static final boolean[] WHEEL = new boolean[PAGE_SIZE];
    /** Which currently-held keys are owned by a {@link RenteVioClient.KeyHook} power. */
    private static final boolean[] HOOKED = new boolean[PAGE_SIZE];
    /** Whether the tap of each held key happened with sneak held (to match its release). */
    private static final boolean[] SNEAK = new boolean[PAGE_SIZE];
    /**
     * Move slot taken at the press, or -1 after a page flip, which makes the release a no-op.
     */
    private static final int[] PRESSED = new int[PAGE_SIZE];

    /** Ticks during which a foreign screen opened over K is replaced by the Skill Tree. */
    private static int skillsGuard;
    /** Whether K was held as of the last tick. */
    private static boolean skillsHeld;
    /** A K press that has not been acted on yet. See {@link #typed(InputEvent.Key)}. */
    private static boolean skillsTyped;
    /** Whether the one-time conflict check has run for the current session. */
    private static boolean conflictsChecked;
    /** The screen at the last tick, to tell a fresh press from one held from before. */
    private static class_437 lastScreen;

    /** A slot key's label, trimmed to five characters: {@code "r"}, {@code "lctrl"}, {@code "z"}. */
    static String label(int i) {
        if (i < 0) return "";
        // The modulo maps a move on any page to its key. Move 7 shows the label of key index 2.
        String s = SLOTS[i % PAGE_SIZE].m_90863_().getString().toLowerCase(Locale.ROOT);
        return s.length() > 5 ? s.substring(0, 5) : s;
    }

    /** A key's label as {@link #label} would show it, for any binding. */
    static String keyName(class_304 key) {
        String s = key.m_90863_().getString().toLowerCase(Locale.ROOT);
        return s.length() > 5 ? s.substring(0, 5) : s;
    }

    /** True when {@code key} is bound to the move of {@code slot}. */
    static boolean matches(int slot, int key, int scan) {
        // A negative slot, such as a flipped-away press, never matches.
        return slot >= 0 && SLOTS[slot % PAGE_SIZE].m_90832_(key, scan);
    }

    /** Pages a power's moves span; always at least one. */
    public static int pages(int slots) {
        // Ceiling division. 7 moves over 5 keys give (7 + 4) / 5 = 2 pages, and 0 moves still give
        // 1.
        return Math.max(1, (slots + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /**
     * What a held key lets go of. A key that opened a wheel releases nothing; a hooked power is
     * told on the client; any other slot is released with a packet. Sneak is the one recorded at
     * the press.
     */
    private static void release(int i, RenteVioClient.KeyHook hook) {
        // WAS_DOWN is cleared before any early return, so every path ends the hold exactly once.
        if (!WAS_DOWN[i]) return;
        WAS_DOWN[i] = false;
        int slot = PRESSED[i];
        if (WHEEL[i]) { WHEEL[i] = false; return; }
        if (slot < 0) return; // nothing to release: a page flip happened under it
        if (HOOKED[i]) {
            HOOKED[i] = false;
            // the client owns this power's key, so only it hears the release
            if (hook != null) {
                // Copied at release time so the hook sees the sneak recorded at the press.
                boolean sneak = SNEAK[i];
                Guard.run("key hook", () -> hook.key(slot, false, sneak));
            }
        } else {
            // The release carries the press's sneak, not the current one, so the server sees a
            // matching pair.
            Net.CHANNEL.sendToServer(new KeyPacket(slot, SNEAK[i], false));
        }
    }

    /** Whether K is held, read from the binding or straight from the window. */
    static boolean skillsDown(class_310 mc) {
        if (SKILLS.m_90857_()) return true;
        class_3675.class_306 key = SKILLS.getKey();
        // A negative key code is never passed to the window query.
        return key.m_84868_() == class_3675.class_307.KEYSYM && key.m_84873_() >= 0
            && class_3675.m_84830_(mc.m_91268_().m_85439_(), key.m_84873_());
    }

    /** A screen that is neither the Skill Tree nor its wheel. */
    static boolean foreign(class_437 screen) {
        return screen != null && !(screen instanceof SkillTreeScreen) && !(screen instanceof WheelScreen);
    }

    /**
     * Reports in chat each of this mod's bindings that shares a key with another action.
     * Reported, never asserted.
     */
    static void conflicts(class_310 mc) {
        // Set before the scan, so it runs at most once until logout clears the flag.
        conflictsChecked = true;
        ArrayList<class_304> ours = new ArrayList<>(Arrays.asList(SLOTS));
        ours.add(SWITCH);
        ours.add(PAGE);
        ours.add(SKILLS);
        for (class_304 key : ours) {
            if (key.m_90862_()) continue;
            for (class_304 other : mc.f_91066_.f_92059_) {
                // Only bindings outside this mod count; the two toolbar activators are skipped.
                if (ours.contains(other) || other == mc.f_91066_.f_92058_
                    || other == mc.f_91066_.f_92057_ || !other.m_90850_(key)) continue;
                mc.f_91074_.m_5661_(class_2561.m_237113_("Zemo&Baki Core: ")
                    .m_130940_(class_124.GOLD)
                    .m_7220_(class_2561.m_237115_(key.m_90860_())
                    .m_130946_(" [").m_7220_(key.m_90863_()).m_130946_("] is also used by ")
                    .m_7220_(class_2561.m_237115_(other.m_90860_()))
                    .m_130946_(". Change one of them in Options > Controls.").m_130940_(class_124.GRAY)),
                    false);
                // One report per binding of ours, however many others share its key.
                break;
            }
        }
    }

    /** True when {@code mine} shares its key with another action. */
    static boolean sharedWithOther(class_310 mc, class_304 mine) {
        if (mine.m_90862_()) return false;
        for (class_304 other : mc.f_91066_.f_92059_)
            if (other != mine && other.m_90850_(mine)) return true;
        return false;
    }

    /** True while another binding uses K's key. */
    static boolean shared(class_310 mc) {
        if (SKILLS.m_90862_()) return false; // an unbound key has no rival
        for (class_304 other : mc.f_91066_.f_92059_)
            if (other != SKILLS && other.getKey().equals(SKILLS.getKey())) return true;
        return false;
    }

    /**
     * K pressed, read from the raw key event rather than K's click count. Only counts while no
     * screen was open at the last tick; the flag survives until a tick can act on it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void typed(InputEvent.Key event) {
        if (event.getAction() != GLFW.GLFW_PRESS) return;
        // A press made while a screen was open at the last tick is ignored, so closing a screen
        // with K does not reopen the tree.
        if (lastScreen != null || SKILLS.m_90862_()) return;
        class_3675.class_306 bound = SKILLS.getKey();
        // Only keyboard bindings are matched here; a mouse-bound K is left to its click count in
        // skills().
        if (bound.m_84868_() == class_3675.class_307.KEYSYM && bound.m_84873_() == event.getKey())
            skillsTyped = true;
    }

    /**
     * K. A fresh press, or a key newly held with no screen open at the last tick, opens the Skill
     * Tree when nothing is open, or when a foreign screen has just appeared over an empty one;
     * it then arms the guard. Otherwise the guard keeps counting down.
     */
    static void skills(class_310 mc) {
        boolean fresh = skillsTyped;
        skillsTyped = false;
        while (SKILLS.m_90859_()) fresh = true;
        boolean held = skillsDown(mc);
        // && binds before ||, so a fresh press opens regardless of lastScreen; only a key newly
        // seen as held also needs no screen at the last tick.
        boolean open = fresh || (held && !skillsHeld) && lastScreen == null;
        skillsHeld = held;
        if (open) {
            if (mc.f_91080_ == null || lastScreen == null && foreign(mc.f_91080_))
                RenteVioClient.openSkills();
            // The guard runs at tick start and in the else branch at tick end, so 4 covers about
            // two ticks: 3 and 2 on the next tick, 1 and 0 on the one after.
            skillsGuard = 4;
        } else {
            guardSkills(mc);
        }
        // Recorded after the decision, so the next tick and typed() compare against this tick's
        // screen.
        lastScreen = mc.f_91080_;
    }

    static void guardSkills(class_310 mc) {
        if (skillsGuard <= 0) return;
        skillsGuard--;
        // A foreign screen that took K's press, while K is held or shared, is replaced by the tree.
        if (!foreign(mc.f_91080_)) return;
        // A foreign screen is replaced only while K is still held or its key is shared with
        // another action.
        if (!skillsHeld && !shared(mc)) return;
        RenteVioClient.openSkills();
    }

    /** Start of each client tick: keeps the K guard running. */
    @SubscribeEvent
    public static void tickStart(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        class_310 mc = class_310.m_91087_();
        if (mc.f_91074_ != null) guardSkills(mc);
    }

    /**
     * End of each client tick: counts time, then reads every binding of this class.
     */
    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        class_310 mc = class_310.m_91087_();
        // Runs before the player check, so the clock also advances with no player.
        if (!mc.m_91104_()) ClientState.ticks++; // the clock stops while the game is paused
        if (mc.f_91074_ == null) return;
        Power power = ClientState.power;
        // Waits for a power, so the check runs once the player is in a session.
        if (!conflictsChecked && power != null) conflicts(mc);
        int slots = power == null ? 0 : power.slotCount();

        boolean sneak = mc.f_91066_.f_92090_.m_90857_();
        // Cycles to the next power, only when there is more than one.
        while (SWITCH.m_90859_()) {
            if (ClientPowers.count() > 1) {
                List<?> list = ClientPowers.powers(mc.f_91074_);
                class_2960 selected = ClientPowers.selected();
                // indexOf gives -1 for a selection not in the list, which sends 0. Otherwise it
                // sends the index after the selected one: a selection at 2 sends 3.
                int next = selected == null ? 0 : list.indexOf(selected) + 1;
                Net.CHANNEL.sendToServer(new SelectPacket(next));
            }
        }

        skills(mc);
        RenteVioClient.KeyHook hook = power == null ? null : RenteVioClient.HOOKS.get(power.id);

        int pages = pages(slots);
        // A page taken away snaps back to the start rather than pointing at nothing.
        if (ClientState.page >= pages) ClientState.page = 0;
        while (PAGE.m_90859_()) {
            // One page has nothing to flip to, so a tap says so instead.
            if (pages <= 1 && power != null && mc.f_91080_ == null && !sharedWithOther(mc, PAGE)) {
                mc.f_91074_.m_5661_(class_2561.m_237119_().m_7220_(power.name)
                    .m_130946_(" has a single page of moves."), true);
                continue;
            }
            // With a screen open, or only one page, taps are drained without flipping.
            if (pages <= 1 || mc.f_91080_ != null) continue;
            // Every held key is marked as held with slot -1, so it fires nothing on the new page
            // and its later release sends nothing either.
            for (int i = 0; i < SLOTS.length; i++) release(i, hook); // a held key would fire the other page's move
            for (int i = 0; i < SLOTS.length; i++)
                if (SLOTS[i].m_90857_()) { WAS_DOWN[i] = true; PRESSED[i] = -1; }
            ClientState.page = (ClientState.page + 1) % pages;
            ClientState.pageAt = ClientState.ticks;
            mc.m_91106_().m_120367_(class_1109.m_119755_(class_3417.f_12490_.m_203334_(), 1.4f, 0.35f));
        }

        int base = ClientState.page * PAGE_SIZE;
        for (int i = 0; i < SLOTS.length; i++) {
            // Clicks are drained so they do not pile up while only edges of the held state are
            // used.
            while (SLOTS[i].m_90859_()) {} // clicks are not used; only the held state counts
            int slot = base + i;
            // A key already held stays held even if its slot no longer exists.
            boolean down = SLOTS[i].m_90857_() && (slot < slots || WAS_DOWN[i]);
            // Only changes between held and released are acted on.
            if (down == WAS_DOWN[i]) continue;

            if (!down) { release(i, hook); continue; }

            WAS_DOWN[i] = true;
            PRESSED[i] = slot;
            ClientState.lastInput = ClientState.ticks;
            SNEAK[i] = sneak;
            // Sneak plus a key whose move has a wheel opens the wheel instead of firing.
            if (sneak && power != null && power.wheel(slot, mc.f_91074_) != null && mc.f_91080_ == null) {
                WHEEL[i] = true;
                mc.m_91152_(new WheelScreen(power, slot));
            } else if (hook != null && Guard.test("key hook", "",
                    () -> hook.key(slot, true, sneak), false)) {
                // The client-side hook took the press; the server is not told.
                HOOKED[i] = true;
            } else {
                Net.CHANNEL.sendToServer(new KeyPacket(slot, sneak, true));
            }
        }
    }

    @SubscribeEvent
    public static void respawn(ClientPlayerNetworkEvent.Clone event) {
        // A change of level clears the client's power list.
        if (event.getOldPlayer().m_9236_() != event.getNewPlayer().m_9236_()) ClientPowers.reset();
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientState.reset();
        conflictsChecked = false;
        ClientPowers.reset();
        ClientSkills.reset();
        // No releases are sent here. SNEAK and PRESSED are rewritten at every press, so clearing
        // the held flags is enough.
        Arrays.fill(WAS_DOWN, false);
        Arrays.fill(WHEEL, false);
        Arrays.fill(HOOKED, false);
    }

    @SubscribeEvent
    public static void hideVanilla(RenderGuiOverlayEvent.Pre event) {
        // The vanilla bars are hidden only while the vitals overlay is enabled.
        if (!VitalsHud.enabled()) return;
        class_2960 id = event.getOverlay().id();
        if (id.equals(VanillaGuiOverlay.PLAYER_HEALTH.id())
            || id.equals(VanillaGuiOverlay.ARMOR_LEVEL.id())
            || id.equals(VanillaGuiOverlay.FOOD_LEVEL.id()))
            event.setCanceled(true);
    }

    /**
     * Runs {@code draw} through {@link Guard}; if it fails, pops whatever it left on the pose
     * stack so later draws in the frame are not misplaced.
     */
    static void safe(String where, class_332 graphics, Runnable draw) {
        if (Guard.run(where, draw)) return;
        while (!graphics.m_280168_().m_85851_()) graphics.m_280168_().m_85849_();
    }

    @Mod.EventBusSubscriber(modid = "zemobakicore", value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Setup {
        private Setup() {}

        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent event) {
            for (class_304 key : SLOTS) event.register(key);
            event.register(SWITCH);
            event.register(PAGE);
            event.register(SKILLS);
        }

        @SubscribeEvent
        public static void overlays(RegisterGuiOverlaysEvent event) {
            // Each overlay goes through safe(), so a failing render cannot leave the pose stack
            // pushed for later overlays.
            event.registerAbove(VanillaGuiOverlay.PLAYER_HEALTH.id(), "vitals",
                (gui, g, partial, w, h) -> safe("vitals hud", g,
                    () -> Hud.batch(g, () -> VitalsHud.render(gui, g, partial, w, h))));
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "moves",
                (gui, g, partial, w, h) -> safe("moves hud", g,
                    () -> Hud.batch(g, () -> MovesHud.render(gui, g, partial, w, h))));
        }

        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            ClientPowers.install();
        }
    }
}
