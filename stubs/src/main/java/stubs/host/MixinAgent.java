// Stand-in host's Mixin agent: stands in for the mod loader's Mixin bootstrap (finds the mod's configs, transforms classes).
package stubs.host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class MixinAgent {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]][^\\[]*?config\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/apache/maven/", "org/junit/", "junit/", "org/opentest4j/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/common/", "com/google/gson/", "stubs/host/");
    static Set<Config> configs = Set.of();

    private MixinAgent() { }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Enumeration<URL> tomls = ClassLoader.getSystemResources(MODS_TOML);
        while (tomls.hasMoreElements()) {
            try (var in = tomls.nextElement().openStream()) {
                Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) {
                    Mixins.addConfiguration(m.group(1));
                }
            }
        }
        configs = Set.copyOf(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (name == null || SKIPPED.stream().anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return MixinAgentService.transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }
}
