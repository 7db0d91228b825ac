package com.yourname.longsword.enchantment;

import com.yourname.longsword.LongSwordMod;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Central registry — all custom enchantments registered here.
 */
public final class ModEnchantments {

    private static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create("vanillaplusweapons", Registries.ENCHANTMENT);

    // ── Charge Longsword enchantments ─────────────────────────────────────────
    public static final RegistrySupplier<Enchantment> BRAVE =
            register("brave", BraveEnchantment::create);

    // ── Scythe enchantments ───────────────────────────────────────────────────
    public static final RegistrySupplier<Enchantment> FEAST =
            register("feast", FeastEnchantment::create);

    public static final RegistrySupplier<Enchantment> VAMPIRISM =
            register("vampirism", VampirismEnchantment::create);

    public static final RegistrySupplier<Enchantment> GLEANER =
            register("gleaner", GleanerEnchantment::create);

    // ── Charge Longsword enchantments ─────────────────────────────────────────
    public static final RegistrySupplier<Enchantment> WEIGHTY_SWORD =
            register("weighty_sword", WeightySwordEnchantment::create);

    public static final RegistrySupplier<Enchantment> BOUNCY =
            register("bouncy", BouncyEnchantment::create);

    // ── Dagger enchantments ───────────────────────────────────────────────────
    public static final RegistrySupplier<Enchantment> PUNCTURING =
            register("puncturing", PuncturingEnchantment::create);

    public static final RegistrySupplier<Enchantment> TRUESTAB =
            register("truestab", TruestabEnchantment::create);

    public static final RegistrySupplier<Enchantment> CROUCHING_DEATH =
            register("crouching_death", CrouchingDeathEnchantment::create);

    // ── Dash Sword enchantments ───────────────────────────────────────────────
    public static final RegistrySupplier<Enchantment> COLLISION_COURSE =
            register("collision_course", CollisionCourseEnchantment::create);

    public static final RegistrySupplier<Enchantment> LENGTHY_RUSH =
            register("lengthy_rush", LengthyRushEnchantment::create);

    private ModEnchantments() {}

    public static void register() {
        LongSwordMod.LOGGER.info("Registering Mod Enchantments for {}", "vanillaplusweapons");
        ENCHANTMENTS.register();
    }

    private static RegistrySupplier<Enchantment> register(String name, Supplier<Enchantment> supplier) {
        return ENCHANTMENTS.register(name, supplier);
    }
}
