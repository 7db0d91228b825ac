// Stand-in host's launcher: NeoForge's part of a single-player start (side, @Mod class, mod-bus events,
// integrated server and client, ticks); main() prints what loaded.
package stubs.host;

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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class Launcher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    private static final Set<ModelResourceLocation> ADDITIONAL_MODELS = new LinkedHashSet<>();
    private static final List<String> MIXINS = new ArrayList<>();
    private static String modId;
    private static MinecraftServer server;
    private static Minecraft client;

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
        Class<?> modClass = findModClass();
        modId = modClass.getAnnotation(Mod.class).value();
        // Only an (IEventBus) constructor is accepted here, while FML also accepts constructors
        // taking the ModContainer or Dist.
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

    /** Like FML, finds the @Mod class among the classes beside the mod's neoforge.mods.toml; notes its mixins. */
    private static Class<?> findModClass() throws Exception {
        Path root = Path.of(ClassLoader.getSystemResource(MODS_TOML).toURI()).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                if (MixinAgent.configs.stream().anyMatch(config -> name.startsWith(config.getConfig().getMixinPackage()))) {
                    MIXINS.add(name);
                    continue;
                }
                Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
                if (type.isAnnotationPresent(Mod.class)) {
                    found.add(type);
                }
            }
        }
        // Exactly one @Mod class is accepted, while FML also allows several for one mod, split by
        // the dist they run on.
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one @Mod class, found " + found);
        }
        return found.get(0);
    }

    private static void print() throws ClassNotFoundException {
        System.out.println("Loaded mod " + modId + " on " + FMLEnvironment.dist);
        printRegistry("Items", BuiltInRegistries.ITEM);
        printRegistry("Enchantments", BuiltInRegistries.registry(Registries.ENCHANTMENT));
        printRegistry("Particle types", BuiltInRegistries.PARTICLE_TYPE);
        printRegistry("Sound events", BuiltInRegistries.SOUND_EVENT);
        System.out.println("Combat tab: " + TAB_CONTENTS.get(CreativeModeTabs.COMBAT).stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList());
        ModelManager models = client.getModelManager();
        System.out.println("Additional models (" + ADDITIONAL_MODELS.size() + "):");
        ADDITIONAL_MODELS.forEach(id -> System.out.println("  " + id + (models.getModel(id) == models.getMissingModel() ? " MISSING" : " json found")));
        System.out.println("Mixins applied:");
        for (Config config : MixinAgent.configs) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target);
            }
        }
        MIXINS.forEach(name -> Mixins.getMixinsForClass(name).forEach(mixin ->
                System.out.println("  " + mixin.getClassName() + " -> " + mixin.getTargetClasses())));
    }

    private static void printRegistry(String title, Registry<?> registry) {
        List<String> ids = registry.holders().stream().map(holder -> holder.key().location())
                .filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
        System.out.println(title + " (" + ids.size() + "): " + ids);
    }
}
