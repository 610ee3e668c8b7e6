// Stand-in for Minecraft's DeathScreen (intermediary class_418): shown when the player dies; its button respawns.
package net.minecraft;

public class class_418 extends class_437 {
    public class_418() {
        super(class_2561.method_43470("You Died!"));
    }

    @Override
    protected void m_7856_() {
        // Only a Respawn button, enabled at once, whereas Minecraft's DeathScreen also offers a
        // title-screen button and enables its buttons after a delay.
        m_142416_(class_4185.m_253074_(class_2561.method_43470("Respawn"), b -> respawn())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
    }

    /** The button: asks the server to respawn the player; the screen closes when the new player arrives. */
    public void respawn() { f_96541_.field_1724.method_7331(); }

    @Override public boolean m_7043_() { return false; }
    @Override public boolean m_7933_(int key, int scancode, int mods) { return false; }

    @Override
    public void m_88315_(class_332 g, int mx, int my, float partialTick) {
        g.m_280024_(0, 0, f_96543_, f_96544_, 0x60500000, 0xA0803030);
        g.method_25300(f_96547_, m_96636_().getString(), f_96543_ / 2, 30, 0xFFFFFF);
        super.m_88315_(g, mx, my, partialTick);
    }
}
