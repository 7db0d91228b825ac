/*
 * Registers the mod's particle types through an Architectury deferred register under the mod
 * namespace.
 */
package com.yourname.longsword.particle;

import com.yourname.longsword.LongSwordMod;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public final class ModParticleTypes {
    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(
        "vanillaplusweapons",
        Registries.PARTICLE_TYPE
    );
    /**
     * The false flag means the particle obeys the client's particle limit; get() works only after
     * register() has run.
     */
    public static final RegistrySupplier<SimpleParticleType> BACKSTAB_THRUST = PARTICLE_TYPES.register(
        "backstab_thrust",
        () -> new SimpleParticleType(false) {}
    );

    private ModParticleTypes() {
    }

    /**
     * Must run during mod initialization so the deferred entries are added to the registry.
     */
    public static void register() {
        LongSwordMod.LOGGER.info("Registering Mod Particles for {}", "vanillaplusweapons");
        PARTICLE_TYPES.register();
    }
}
