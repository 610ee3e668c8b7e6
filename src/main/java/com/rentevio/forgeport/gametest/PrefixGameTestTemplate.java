/*
 * Lets a game test class or method choose whether its test and template names get the lowercase
 * class name prefix.
 */
package com.rentevio.forgeport.gametest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Forge {@code PrefixGameTestTemplate} port. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface PrefixGameTestTemplate {
    boolean value() default true;
}
