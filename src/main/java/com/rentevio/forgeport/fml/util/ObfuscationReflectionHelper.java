package com.rentevio.forgeport.fml.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Forge-compatible {@code ObfuscationReflectionHelper}.
 *
 * <p>{@link #findField} tries every known runtime name for a field name from
 * {@code FIELDS} (or the given name itself), while {@link #findMethod} reflects on
 * the given method name directly.
 */
public final class ObfuscationReflectionHelper {
    /**
     * Maps a lookup name to the declared field names, tried in order. Map.of makes this table
     * immutable.
     */
    private static final Map<String, String[]> FIELDS = Map.of(
            "f_85834_", new String[]{"poseStack", "field_20898"}
    );

    private ObfuscationReflectionHelper() {
    }

    public static <T> Field findField(final Class<? super T> clazz, final String name) {
        // Names without an entry fall back to a one-element array, so plain field names work too.
        final String[] candidates = FIELDS.getOrDefault(name, new String[]{name});
        for (String candidate : candidates) {
            try {
                // getDeclaredField searches only clazz itself, not its superclasses, so the field
                // must be declared on clazz.
                Field field = clazz.getDeclaredField(candidate);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try the next candidate name.
            }
        }
        // The exception carries the requested name, not the candidate names that were tried.
        throw new UnableToFindFieldException(new NoSuchFieldException(name));
    }

    /**
     * Finds only methods declared directly on clazz, and the parameter types must match exactly.
     */
    public static Method findMethod(final Class<?> clazz, final String name, final Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (final NoSuchMethodException ex) {
            throw new UnableToFindMethodException(ex);
        }
    }

    public static class UnableToFindMethodException extends RuntimeException {
        public UnableToFindMethodException(Throwable e) {
            super(e);
        }
    }

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(Exception e) {
            super(e);
        }
    }
}
