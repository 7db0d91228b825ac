// Stand-in host's launcher: does NeoForge's part of a single-player start and no more. It sets the side,
// constructs the @Mod class with a mod bus, posts the mod-bus events the mod listens to, starts an
// integrated server (a level and a player) and the client, and runs ticks. main() prints what loaded.
package stubs.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class Launcher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    private static final Set<ModelResourceLocation> ADDITIONAL_MODELS = new LinkedHashSet<>();
    private static String modId;
    private static MinecraftServer server;
    private static Minecraft client;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        start();
        for (int i = 0; i < 20; i++) {
            tick();
        }
        print();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        FMLEnvironment.dist = Dist.CLIENT;
        Enchantments.bootstrap();
        client = new Minecraft();
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> modClass = Class.forName(findModClass());
        modId = modClass.getAnnotation(net.neoforged.fml.common.Mod.class).value();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabKeys()) {
            TAB_CONTENTS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getContents());
        }
        modBus.post(new ModelEvent.RegisterAdditional(ADDITIONAL_MODELS));
        client.getModelManager().bake(ADDITIONAL_MODELS);
        modBus.post(new RegisterParticleProvidersEvent(client.particleEngine));

        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld());
        server.getPlayerList().placeNewPlayer(serverPlayer);
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level);
        client.player.setUUID(serverPlayer.getUUID());
        client.level.addFreshEntity(client.player);
    }

    public static void tick() {
        server.tickServer();
        client.tick();
    }

    public static Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents() {
        return TAB_CONTENTS;
    }

    public static Set<ModelResourceLocation> additionalModels() {
        return ADDITIONAL_MODELS;
    }

    private static String findModClass() throws Exception {
        URL toml = ClassLoader.getSystemResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the class path");
        }
        String url = toml.toString();
        Path root = url.startsWith("jar:")
                ? FileSystems.newFileSystem(URI.create(url.substring(0, url.indexOf("!/"))), Map.of()).getPath("/")
                : Path.of(toml.toURI()).getParent().getParent();
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name;
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (MOD_ANNOTATION.equals(descriptor)) {
                            found.add(name.replace('/', '.'));
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one @Mod class, found " + found);
        }
        return found.get(0);
    }

    private static void print() throws IOException, ClassNotFoundException {
        System.out.println("Loaded mod " + modId + " on " + FMLEnvironment.dist);
        printRegistry("Items", BuiltInRegistries.ITEM);
        printRegistry("Enchantments", BuiltInRegistries.registry(Registries.ENCHANTMENT));
        printRegistry("Particle types", BuiltInRegistries.PARTICLE_TYPE);
        printRegistry("Sound events", BuiltInRegistries.SOUND_EVENT);
        TAB_CONTENTS.forEach((tab, contents) -> System.out.println("Creative tab " + tab.location() + ": "
                + contents.stream().map(stack -> stack.getItem().toString()).toList()));
        ModelManager models = client.getModelManager();
        System.out.println("Additional models (" + ADDITIONAL_MODELS.size() + "):");
        ADDITIONAL_MODELS.forEach(id -> System.out.println("  " + id + " json "
                + (models.getModel(id) == models.getMissingModel() ? "MISSING" : "found")));
        BuiltInRegistries.PARTICLE_TYPE.holders().stream().filter(type -> inMod(type.key())).forEach(type ->
                System.out.println("Particle provider for " + type.key().location() + ": " + client.particleEngine.hasProvider(type.value())));
        System.out.println("Mixins applied:");
        for (Config config : MixinAgent.configs) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target);
            }
            JsonObject json;
            try (InputStreamReader in = new InputStreamReader(ClassLoader.getSystemResourceAsStream(config.getName()), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(in).getAsJsonObject();
            }
            for (String list : List.of("mixins", "client")) {
                for (JsonElement name : json.getAsJsonArray(list)) {
                    String mixin = config.getConfig().getMixinPackage() + name.getAsString();
                    Mixins.getMixinsForClass(mixin).forEach(info -> System.out.println("  " + info.getClassName() + " -> " + info.getTargetClasses()));
                }
            }
        }
    }

    private static <T> void printRegistry(String title, Registry<T> registry) {
        List<String> ids = registry.holders().stream().filter(holder -> inMod(holder.key()))
                .map(holder -> holder.key().location().toString()).toList();
        System.out.println(title + " (" + ids.size() + "): " + ids);
    }

    private static boolean inMod(ResourceKey<?> key) {
        return key.location().getNamespace().equals(modId);
    }
}
