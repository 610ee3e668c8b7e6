// Stand-in for Minecraft's GameTest annotation (intermediary class_6302).
package net.minecraft;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface class_6302 {
    int method_35932() default 100;
    String method_35933() default "defaultBatch";
    int method_35934() default 0;
    boolean method_35935() default true;
    String method_35936() default "";
    long method_35937() default 0L;
    int method_35938() default 1;
    int method_35939() default 1;
}
