/*
 * Common entry point: init registers enchantments, items, particle types and sound events in that
 * order, then the server's dash-request receiver; client receivers are registered separately
 * through LongSwordNetworking.registerClientReceivers.
 */
package com.yourname.longsword;

import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.ModItems;
import com.yourname.longsword.particle.ModParticleTypes;
import com.yourname.longsword.sound.ModSoundEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LongSwordMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("vanillaplusweapons");

    private LongSwordMod() {
    }

    public static void init() {
        ModEnchantments.register();
        ModItems.register();
        ModParticleTypes.register();
        ModSoundEvents.register();
        LongSwordNetworking.registerServerReceivers();
    }
}
