/*
 * Shared harness for the game tests. It starts the game before each test class and exposes the
 * running server, the overworld and the client's own server player. Helpers build enchanted
 * stacks, add players and entities at an x, z and yaw, advance ticks and list the sounds played
 * after a saved index. Each entity created through player or spawn is recorded and removed after
 * every test, and both main-player hands are emptied, so one test's leftovers do not reach the
 * next.
 */
package com.yourname.longsword;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import stubs.host.Launcher;

abstract class GameTest {
    /**
     * Float tolerance for the tests' comparisons of health, speed and position.
     */
    static final float DELTA = 1.0E-4F;
    private final List<Entity> spawned = new ArrayList<>();

    @BeforeAll
    static void startGame() throws Exception {
        Launcher.start();
    }

    @BeforeEach
    void parkMainPlayer() {
        // Moves the main player to x -100, z -100, out of the area near the origin where tests
        // place their entities.
        mainPlayer().setPos(-100, 0, -100);
    }

    @AfterEach
    void despawn() {
        spawned.forEach(entity -> {
            // Players were added to the server's player list by placeNewPlayer, so they are taken
            // off it as well as discarded.
            server().getPlayerList().getPlayers().remove(entity);
            entity.discard();
        });
        mainPlayer().setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Minecraft.getInstance().player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    static MinecraftServer server() {
        return ServerLifecycleHooks.getCurrentServer();
    }

    static ServerLevel level() {
        return server().overworld();
    }

    /** The server player whose client is this JVM's. */
    static ServerPlayer mainPlayer() {
        // Looks the player up by the client player's UUID, so it needs a client player to exist.
        return server().getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each Launcher.tick call advances the game by one tick.
            Launcher.tick();
        }
    }

    static ItemStack stack(RegistrySupplier<Item> item) {
        return new ItemStack(item.get());
    }

    /** The registry's holder of the enchantment, the one the game puts on stacks. */
    static Holder<Enchantment> holder(RegistrySupplier<Enchantment> enchantment) {
        // Wraps the registered enchantment in its holder, which stack.enchant needs.
        return BuiltInRegistries.registry(Registries.ENCHANTMENT).wrapAsHolder(enchantment.get());
    }

    static ItemStack enchanted(Item item, RegistrySupplier<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(holder(enchantment), level);
        return stack;
    }

    /**
     * Pass a size read earlier from playedSounds(); the result holds only the sounds played after
     * that index.
     */
    static List<SoundEvent> soundsSince(int before) {
        List<Level.PlayedSound> played = level().playedSounds();
        return played.subList(before, played.size()).stream().map(Level.PlayedSound::sound).toList();
    }

    ServerPlayer player(ItemStack held, double x, double z, float yaw) {
        ServerPlayer player = new ServerPlayer(server(), level());
        // Each call makes a new server player in the overworld and adds it to the player list
        // before giving it the stack.
        server().getPlayerList().placeNewPlayer(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return place(player, x, z, yaw);
    }

    <T extends Entity> T spawn(T entity, double x, double z, float yaw) {
        level().addFreshEntity(entity);
        return place(entity, x, z, yaw);
    }

    private <T extends Entity> T place(T entity, double x, double z, float yaw) {
        // Every entity is placed at y 0; callers choose only x, z and yaw, and yaw 0 faces +Z.
        entity.setPos(x, 0, z);
        entity.setYRot(yaw);
        spawned.add(entity);
        return entity;
    }
}
