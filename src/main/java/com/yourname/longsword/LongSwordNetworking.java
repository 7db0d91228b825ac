/*
 * Defines the three custom payloads the mod sends and the receivers for them. The client sends an
 * empty dash request, which the server defers with context.queue and turns into
 * VanillaSwordDashHandler.tryDash for the sending player. The server sends a backstab thrust
 * position and yaw to every player in a level, and an empty heart-wave signal to one player.
 * Client receivers queue those to spawn the thrust particle or to start the health-bar blink.
 */
package com.yourname.longsword;

import com.yourname.longsword.mixin.client.InGameHudAccessorMixin;
import com.yourname.longsword.particle.ModParticleTypes;

import dev.architectury.networking.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public final class LongSwordNetworking {
    /**
     * Horizontal speed given to the thrust particle along the yaw direction; its vertical speed is
     * always zero.
     */
    private static final double BACKSTAB_THRUST_SPEED = 0.15D;
    /**
     * Number of ticks added to the HUD's current tick count to give the end of the health blink.
     */
    private static final int HEART_WAVE_TICKS = 10;
    private static final CustomPacketPayload.Type<BackstabThrustPayload> BACKSTAB_THRUST =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", "backstab_thrust"));
    private static final CustomPacketPayload.Type<LifestealHeartWavePayload> LIFESTEAL_HEART_WAVE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", "lifesteal_heart_wave"));
    private static final CustomPacketPayload.Type<DashRequestPayload> DASH_REQUEST =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", "dash_request"));
    /**
     * Writes three doubles and then a float, and reads them back in the same order; the two
     * lambdas must stay in step or the fields shift.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, BackstabThrustPayload> BACKSTAB_THRUST_CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeDouble(payload.x()).writeDouble(payload.y()).writeDouble(payload.z()).writeFloat(payload.yaw()),
            buf -> new BackstabThrustPayload(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat()));

    private LongSwordNetworking() {
    }

    public static void registerServerReceivers() {
        // The request carries no data, so a unit codec decodes every packet to one fixed instance;
        // the dash runs through context.queue rather than directly in the packet handler.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, DASH_REQUEST, StreamCodec.unit(new DashRequestPayload()),
                (payload, context) -> context.queue(() -> VanillaSwordDashHandler.tryDash(context.getPlayer())));
    }

    public static void registerClientReceivers() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, BACKSTAB_THRUST, BACKSTAB_THRUST_CODEC,
                (payload, context) -> context.queue(() -> spawnBackstabThrust(payload)));
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, LIFESTEAL_HEART_WAVE, StreamCodec.unit(new LifestealHeartWavePayload()),
                (payload, context) -> context.queue(LongSwordNetworking::startHeartWave));
    }

    public static void sendBackstabThrust(ServerLevel level, double x, double y, double z, float yaw) {
        // Goes to every player in the given level, not only to those near the position.
        NetworkManager.sendToPlayers(level.players(), new BackstabThrustPayload(x, y, z, yaw));
    }

    public static void sendLifestealHeartWave(ServerPlayer player) {
        NetworkManager.sendToPlayer(player, new LifestealHeartWavePayload());
    }

    public static void sendDashRequest() {
        NetworkManager.sendToServer(new DashRequestPayload());
    }

    private static void spawnBackstabThrust(BackstabThrustPayload payload) {
        Minecraft client = Minecraft.getInstance();
        // A packet can arrive while no client world is loaded, and then nothing is spawned.
        if (client.level == null) {
            return;
        }

        // Turns yaw in degrees into a unit XZ direction: yaw 0 gives (0, 1), facing +Z, and yaw 90
        // gives (-1, 0), facing -X.
        double directionX = -Mth.sin(payload.yaw() * ((float) Math.PI / 180F));
        double directionZ = Mth.cos(payload.yaw() * ((float) Math.PI / 180F));
        client.level.addParticle(ModParticleTypes.BACKSTAB_THRUST.get(), payload.x(), payload.y(), payload.z(),
                directionX * BACKSTAB_THRUST_SPEED, 0.0D, directionZ * BACKSTAB_THRUST_SPEED);
    }

    private static void startHeartWave() {
        InGameHudAccessorMixin hud = (InGameHudAccessorMixin) Minecraft.getInstance().gui;
        // Sets the blink end to the current HUD tick plus 10, so a HUD at tick 500 blinks until
        // 510.
        hud.vanillaplusweapons$setHealthBlinkTime(hud.vanillaplusweapons$getTicks() + HEART_WAVE_TICKS);
    }

    /**
     * Each payload returns its Type constant, which is the key its receiver was registered under.
     */
    private record BackstabThrustPayload(double x, double y, double z, float yaw) implements CustomPacketPayload {
        @Override
        public Type<BackstabThrustPayload> type() {
            return BACKSTAB_THRUST;
        }
    }

    private record LifestealHeartWavePayload() implements CustomPacketPayload {
        @Override
        public Type<LifestealHeartWavePayload> type() {
            return LIFESTEAL_HEART_WAVE;
        }
    }

    private record DashRequestPayload() implements CustomPacketPayload {
        @Override
        public Type<DashRequestPayload> type() {
            return DASH_REQUEST;
        }
    }
}
