/*
 * Declares the mod's sound events in an Architectury deferred register, each keyed by a name under
 * the mod namespace.
 */
package com.yourname.longsword.sound;

import com.yourname.longsword.LongSwordMod;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ModSoundEvents {
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(
        "vanillaplusweapons",
        Registries.SOUND_EVENT
    );

    /**
     * SOUND_EVENTS is declared above so static initialization has the register ready when this
     * calls register(name).
     */
    public static final RegistrySupplier<SoundEvent> BACKSTAB = register("backstab");

    private ModSoundEvents() {
    }

    public static void register() {
        LongSwordMod.LOGGER.info("Registering Mod Sound Events for {}", "vanillaplusweapons");
        SOUND_EVENTS.register();
    }

    private static RegistrySupplier<SoundEvent> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", name);
        // A variable-range event lets audible distance follow the played volume instead of a fixed
        // range.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }
}
