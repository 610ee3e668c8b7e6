// Stand-in for Fabric Loader's launcher: a Java agent that applies the mods' mixin configs to the game's classes.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.ISyntheticClassRegistry;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * Fabric Loader instead loads the game through its own class loader (Knot) and transforms classes
 * as that loader defines them; here a Java agent transforms what the system class loader loads.
 */
public final class Agent implements ClassFileTransformer {
    private static final Logger LOG = LoggerFactory.getLogger("Launcher");
    private static IMixinTransformer transformer;
    private static Method defineClass;
    /** Packages passed through the mixin transformer: the game's and the mixin packages (their synthetic inner classes). */
    private static final List<String> packages = new ArrayList<>(List.of("net/minecraft/"));
    /** Synthetic classes defined here; they skip the mixin transformer. */
    private static final Set<String> generated = ConcurrentHashMap.newKeySet();

    public static void premain(String side, Instrumentation inst) throws Exception {
        boolean server = "server".equals(side);
        System.setProperty("fabric.side", server ? "server" : "client");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(server ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        FabricLoaderImpl.INSTANCE.mods.values().forEach(mod -> mod.mixins().forEach(Mixins::addConfiguration));
        Mixins.getConfigs().forEach(c -> packages.add(c.getConfig().getMixinPackage().replace('.', '/')));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinServiceImpl.factory.createTransformer();
        MixinExtrasBootstrap.init();
        // ClassLoader.defineClass for the synthetic classes: open java.lang to this (unnamed) module.
        inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(Agent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
        defineClass.setAccessible(true);
        inst.addTransformer(new Agent());
        // As the game's bootstrap would, load (not initialise) every class a mixin targets, so each is applied or fails
        // now. The first game class loaded makes Mixin select the configs (taking them out of getConfigs) and their targets.
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        List<Config> configs = new ArrayList<>(Mixins.getConfigs());
        Class.forName(server ? "net.minecraft.server.Main" : "net.minecraft.client.main.Main", false, cl);
        // Fabric does not load targets up front; there a mixin is applied, or fails, only when the
        // game first loads its target class.
        for (Config c : configs) {
            for (String target : c.getConfig().getTargets()) {
                try {
                    Class.forName(target, false, cl);
                } catch (LinkageError e) { // logged by transform
                }
            }
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Mixins that target classes outside these packages, such as another mod's, are never
        // applied here; Fabric's loader applies them to any class it loads.
        if (name == null || redefined != null || packages.stream().noneMatch(name::startsWith) || generated.contains(name)) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            List<String> applied = MixinServiceImpl.applied.remove(dotted);
            if (applied != null) {
                LOG.info("Mixins applied to {}: {}", dotted, String.join(", ", applied));
                defineSynthetic(loader, domain, out);
            }
            return out;
        } catch (Throwable t) {
            MixinServiceImpl.applied.remove(dotted);
            LOG.error("Mixins failed on " + dotted + ", so it will not load", t);
            return new byte[8]; // no class file: the JVM refuses the class (ClassFormatError)
        }
    }

    /** Generates and defines the synthetic classes (@ModifyArgs Args, copied inner classes) that {@code bytes} names. */
    private static void defineSynthetic(ClassLoader loader, ProtectionDomain domain, byte[] bytes) throws ReflectiveOperationException {
        ISyntheticClassRegistry registry = transformer.getExtensions().getSyntheticClassRegistry();
        ClassReader reader = new ClassReader(bytes);
        char[] buf = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int item = reader.getItem(i);
            if (item == 0 || reader.readByte(item - 1) != 7) { // 7: CONSTANT_Class
                continue;
            }
            String ref = reader.readUTF8(item, buf);
            if (registry.findSyntheticClass(ref) != null && generated.add(ref)) {
                byte[] gen = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), ref.replace('/', '.'));
                defineSynthetic(loader, domain, gen);
                defineClass.invoke(loader, ref.replace('/', '.'), gen, 0, gen.length, domain);
                LOG.info("Generated {}", ref.replace('/', '.'));
            }
        }
    }
}
