package com.rentevio.forgeport.gametest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Platform hooks the Forge gametest mixins call instead of the Forge-API classes
 * they no longer depend on.
 */
public final class ForgeGameTestHooks {
    private ForgeGameTestHooks() {
    }

    /** Whether game tests are enabled through the Fabric or the Forge system property. */
    public static boolean isGametestEnabled() {
        // Fabric's property only has to be set, with any value. Forge's must equal "true",
        // ignoring case.
        return System.getProperty("fabric-api.gametest") != null
                || Boolean.getBoolean("forge.enableGameTest");
    }

    /**
     * Claims {@code clazz} for {@code gameTestId} in Fabric's game test id map.
     * Best-effort via reflection because the internals are not a public API.
     */
    public static void claim(final Class<?> clazz, final String gameTestId) {
        try {
            Class<?> initializer = Class.forName(
                    "net.fabricmc.fabric.impl.gametest.FabricGameTestModInitializer");
            // GAME_TEST_IDS is read as a static field, hence field.get(null).
            Field field = initializer.getDeclaredField("GAME_TEST_IDS");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<Class<?>, String> ids = (Map<Class<?>, String>) field.get(null);
            // Claiming the same class again replaces the id given earlier.
            ids.put(clazz, gameTestId);
        } catch (ReflectiveOperationException ignored) {
            // Best-effort; failures are ignored.
        }
    }

    public static String getTemplateNamespace(final Method method) {
        GameTestHolder holder = method.getDeclaringClass().getAnnotation(GameTestHolder.class);
        // Classes without GameTestHolder fall back to "minecraft", the same value as the
        // annotation's default.
        return holder != null ? holder.value() : "minecraft";
    }

    public static boolean prefixGameTestTemplate(final Method method) {
        PrefixGameTestTemplate annotation = method.getAnnotation(PrefixGameTestTemplate.class);
        if (annotation == null) {
            annotation = method.getDeclaringClass().getAnnotation(PrefixGameTestTemplate.class);
        }
        // A method-level annotation wins over the class-level one. With neither present, prefixing
        // is on.
        return annotation == null || annotation.value();
    }
}
