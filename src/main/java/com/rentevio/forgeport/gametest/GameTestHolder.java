package com.rentevio.forgeport.gametest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Forge {@code GameTestHolder} port: declares the template namespace for the
 * game tests defined in an annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GameTestHolder {
    /**
     * Namespace placed before ":" in template ids. It is "minecraft" when left out.
     */
    String value() default "minecraft";
}
