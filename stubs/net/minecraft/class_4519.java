// Stand-in for Minecraft's GameTestRegistry (intermediary class_4519): the registered game test functions.
package net.minecraft;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;


public class class_4519 {
    private static final List<class_4529> TEST_FUNCTIONS = new ArrayList<>();

    /**
     * Only annotated methods are collected, whereas Minecraft's register also takes test generator
     * methods and before- and after-batch functions.
     */
    public static void method_36068(Class<?> testClass) {
        for (Method m : testClass.getDeclaredMethods())
            if (m.getAnnotation(class_6302.class) != null) TEST_FUNCTIONS.add(turnMethodIntoTestFunction(m));
    }

    public static Collection<class_4529> getAllTestFunctions() { return TEST_FUNCTIONS; }

    static class_4529 turnMethodIntoTestFunction(Method method) {
        class_6302 test = method.getAnnotation(class_6302.class);
        String className = method.getDeclaringClass().getSimpleName().toLowerCase(Locale.ROOT);
        String name = className + "." + method.getName().toLowerCase(Locale.ROOT);
        String template = test.method_35936().isEmpty() ? name : className + "." + test.method_35936();
        return new class_4529(test.method_35933(), name, template, class_4525.method_29408(test.method_35934()), test.method_35932(),
                test.method_35937(), test.method_35935(), test.method_35939(), test.method_35938(), helper -> {
            try {
                Object owner = Modifier.isStatic(method.getModifiers()) ? null : method.getDeclaringClass().getConstructor().newInstance();
                method.invoke(owner, helper);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
