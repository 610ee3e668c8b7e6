// Stand-in for Minecraft's PauseScreen (intermediary class_433): opened by Esc in game; pauses a single-player game.
package net.minecraft;

public class class_433 extends class_437 {
    public class_433() { super(class_2561.method_43470("Game Menu")); }

    @Override
    protected void m_7856_() {
        // Only one button here, whereas Minecraft's pause menu has several more.
        m_142416_(class_4185.m_253074_(class_2561.method_43470("Back to Game"), b -> f_96541_.m_91152_(null))
                .m_252987_(f_96543_ / 2 - 102, f_96544_ / 4 + 24, 204, 20).m_253136_());
    }

    @Override
    public void m_88315_(class_332 g, int mx, int my, float partialTick) {
        m_280273_(g);
        g.method_25300(f_96547_, m_96636_().getString(), f_96543_ / 2, 40, 0xFFFFFF);
        super.m_88315_(g, mx, my, partialTick);
    }
}
