// Stand-in for Minecraft's MultiBufferSource (intermediary class_4597): hands out a vertex buffer per render type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 m_6299_(class_1921 type);

    /** BufferSource: buffers kept until endBatch draws them, in the order their types were first used. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> pending = new LinkedHashMap<>();

        @Override
        public class_4588 m_6299_(class_1921 type) {
            return pending.computeIfAbsent(type, t -> {
                class_287 b = new class_287();
                // Every buffer gets format class_290.f_85815_; Minecraft uses each render type's
                // own format.
                b.m_166779_(t.mode, class_290.f_85815_);
                return b;
            });
        }

        public void m_109911_() {
            for (class_287 b : pending.values()) class_286.m_231202_(b.m_231175_());
            pending.clear();
        }
    }
}
