/*
 * Client-side NeoForge setup: registers network receivers, adds the split-texture models so they
 * get baked, binds the backstab particle to its sprite-based factory, and forwards each client
 * tick to shared client logic.
 */
package com.yourname.longsword.neoforge.client;

import com.yourname.longsword.LongSwordClient;
import com.yourname.longsword.LongSwordNetworking;
import com.yourname.longsword.client.particle.BackstabThrustParticle;
import com.yourname.longsword.client.render.SplitTextureModelAssets;
import com.yourname.longsword.particle.ModParticleTypes;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class LongSwordModNeoForgeClient {
    private LongSwordModNeoForgeClient() {
    }

    /**
     * Called from the mod constructor on the client only; receivers are registered at once, the
     * rest on the mod and game buses.
     */
    public static void register(IEventBus modBus) {
        LongSwordNetworking.registerClientReceivers();
        modBus.addListener(LongSwordModNeoForgeClient::onRegisterAdditionalModels);
        modBus.addListener(LongSwordModNeoForgeClient::onRegisterParticleProviders);
        NeoForge.EVENT_BUS.addListener(LongSwordModNeoForgeClient::onClientTick);
    }

    private static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Models not registered here are not baked, so later lookups by these ids would not find
        // them.
        SplitTextureModelAssets.allModelIds().forEach(event::register);
    }

    private static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticleTypes.BACKSTAB_THRUST.get(), BackstabThrustParticle.Factory::new);
    }

    private static void onClientTick(ClientTickEvent.Pre event) {
        LongSwordClient.handleClientTick(Minecraft.getInstance());
    }
}
