// Stand-in for Minecraft's SharedSuggestionProvider (intermediary class_2172): permission check and id suggestions.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
    boolean m_6761_(int level);

    static CompletableFuture<Suggestions> m_82957_(Stream<class_2960> ids, SuggestionsBuilder builder) {
        return m_82926_(ids::iterator, builder);
    }

    static CompletableFuture<Suggestions> m_82926_(Iterable<class_2960> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        // Plain prefix match on full id or path, unlike the game's word-boundary matching.
        for (class_2960 id : ids) if (id.toString().startsWith(typed) || id.method_12832().startsWith(typed)) builder.suggest(id.toString());
        return builder.buildFuture();
    }
}
