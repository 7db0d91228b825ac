/*
 * Queues eleven enchantments in one deferred register under the vanillaplusweapons namespace, each
 * built by its own class's create method and exposed as a RegistrySupplier. The register call must
 * run to submit them, and getLevel reads a stack's level for any of these suppliers by registry
 * key.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.LongSwordMod;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Central registry — all custom enchantments registered here.
 */
public final class ModEnchantments {

    /**
     * This field must stay above the suppliers, because static fields initialize in source order
     * and each register call below uses it.
     */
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

    /**
     * The entries are only queued until this runs, so call it once during mod setup.
     */
    public static void register() {
        LongSwordMod.LOGGER.info("Registering Mod Enchantments for {}", "vanillaplusweapons");
        ENCHANTMENTS.register();
    }

    /** The level on the stack, matched by key: a stack holds the registry's own holder, never a fresh direct one. */
    public static int getLevel(ItemStack stack, RegistrySupplier<Enchantment> enchantment) {
        // Building the key from the supplier's id, such as vanillaplusweapons:brave, means the
        // supplier's value never has to be resolved.
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, enchantment.getId());
        ItemEnchantments enchantments = stack.getEnchantments();
        // If no holder matches, the sum is 0. For example, Brave II matches one holder, so the
        // result is 2.
        return enchantments.keySet().stream().filter(holder -> holder.is(key)).mapToInt(enchantments::getLevel).sum();
    }

    private static RegistrySupplier<Enchantment> register(String name, Supplier<Enchantment> supplier) {
        // The supplier passed in runs later, when the register is submitted, and the name becomes
        // the id path in this namespace.
        return ENCHANTMENTS.register(name, supplier);
    }
}
