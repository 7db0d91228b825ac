// Stand-in for Architectury's NetworkManager: both sides share this JVM: a payload is encoded, decoded and received at once.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class NetworkManager {
    private static final Map<Side, Map<ResourceLocation, Registration<?>>> RECEIVERS = new EnumMap<>(Side.class);

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.computeIfAbsent(side, s -> new HashMap<>()).put(type.id(), new Registration<>(codec, receiver));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        // Delivered in memory to the integrated server's copy of the local player; Architectury
        // sends a packet over the connection.
        deliver(Side.C2S, payload, ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(client.getUUID()));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        if (client != null && client.getUUID().equals(player.getUUID())) {
            // Any player other than the local one gets nothing here, where Architectury sends each
            // player a packet.
            deliver(Side.S2C, payload, client);
        }
    }

    public static void sendToPlayers(Iterable<ServerPlayer> players, CustomPacketPayload payload) {
        players.forEach(player -> sendToPlayer(player, payload));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Side side, CustomPacketPayload payload, Player receiver) {
        Registration<T> registration = (Registration<T>) RECEIVERS.getOrDefault(side, Map.of()).get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("No " + side + " receiver for " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        registration.receiver().receive(received, new Context(receiver));
    }

    public enum Side {
        S2C, C2S
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    private record Context(Player getPlayer) implements PacketContext {
        @Override
        public void queue(Runnable task) {
            // Runs the task at once on the caller's thread; Architectury's queue passes it to the
            // game thread.
            task.run();
        }
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                               NetworkReceiver<T> receiver) {
    }
}
