/*
 * Non-instantiable holder of the Type enum.
 */
package com.rentevio.forgeport.fml.config;

import java.util.Locale;

/** Only the config type is ported; ModLoadingContext loads the spec itself. */
public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        /** The file-name part: "client" gives {@code <modid>-client.toml}. */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
