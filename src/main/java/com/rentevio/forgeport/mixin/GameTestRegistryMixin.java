/*
 * Takes over building the test function for methods whose declaring class carries GameTestHolder;
 * other methods go through the unchanged code. The name and template come from the class and
 * method names, the class_6302 annotation and the prefix setting. The test body runs through a
 * reflective consumer.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.gametest.ForgeGameTestHooks;
import com.rentevio.forgeport.gametest.GameTestHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraft.class_4516;
import net.minecraft.class_4519;
import net.minecraft.class_4525;
import net.minecraft.class_4529;
import net.minecraft.class_6302;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4519.class)
public abstract class GameTestRegistryMixin {
    @Inject(method = "turnMethodIntoTestFunction", at = @At("HEAD"), cancellable = true)
    private static void forgeport$function(
            final Method method,
            final CallbackInfoReturnable<class_4529> returnable
    ) {
        // Without GameTestHolder the injector returns early and turnMethodIntoTestFunction runs as
        // normal.
        if (method.getDeclaringClass().getAnnotation(GameTestHolder.class) == null) {
            return;
        }

        final class_6302 annotation = method.getAnnotation(class_6302.class);
        final String className = method.getDeclaringClass().getSimpleName().toLowerCase();
        final boolean prefix = ForgeGameTestHooks.prefixGameTestTemplate(method);
        // For method SpawnsPig in class MobTests with prefixing on, the name is
        // mobtests.spawnspig; with prefixing off it is just spawnspig.
        final String gameTestName = (prefix ? className + "." : "")
                + method.getName().toLowerCase();
        // The namespace comes from GameTestHolder. If method_35936 is empty, the test name is
        // reused; otherwise the optional prefix is added to method_35936 as written, without
        // lowercasing. For example, holder value mymod gives mymod:mobtests.spawnspig.
        final String template = ForgeGameTestHooks.getTemplateNamespace(method)
                + ":"
                + (annotation.method_35936().isEmpty()
                ? gameTestName
                : (prefix ? className + "." : "") + annotation.method_35936());

        returnable.setReturnValue(new class_4529(
                annotation.method_35933(),
                gameTestName,
                template,
                class_4525.method_29408(annotation.method_35934()),
                annotation.method_35932(),
                annotation.method_35937(),
                annotation.method_35935(),
                annotation.method_35939(),
                annotation.method_35938(),
                forgeport$consumer(method)
        ));
    }

    private static Consumer<class_4516> forgeport$consumer(final Method method) {
        // Each run creates a fresh instance through the no-arg constructor unless the method is
        // static, then invokes the method with the test context.
        return context -> {
            try {
                final Object instance = Modifier.isStatic(method.getModifiers())
                        ? null
                        : method.getDeclaringClass().getDeclaredConstructor().newInstance();
                method.setAccessible(true);
                method.invoke(instance, context);
            } catch (InvocationTargetException exception) {
                // A RuntimeException thrown by the test surfaces as itself; any other cause is
                // wrapped in a new RuntimeException.
                if (exception.getCause() instanceof RuntimeException runtimeException) {
                    throw runtimeException;
                }
                throw new RuntimeException(exception.getCause());
            } catch (ReflectiveOperationException exception) {
                throw new RuntimeException(exception);
            }
        };
    }
}
