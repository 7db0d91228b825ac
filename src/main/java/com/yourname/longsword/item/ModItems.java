/*
 * Registers the mod's eighteen weapon items, a longsword, scythe and dagger for each of six
 * vanilla tiers, in an Architectury deferred register under the vanillaplusweapons namespace. Each
 * entry holds a factory lambda that wraps the tier through a per-weapon durability helper and
 * builds the item, longswords and scythes through PlatformItemFactory and daggers directly with
 * DaggerItem. register() hands the deferred entries to the game, after which getCombatTabItems can
 * resolve them in a fixed order.
 */
package com.yourname.longsword.item;

import com.yourname.longsword.LongSwordMod;
import com.yourname.longsword.platform.PlatformItemFactory;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

public final class ModItems {
    /**
     * Must stay above the item fields: static initializers run in textual order, and registerItem
     * would otherwise call register on a null ITEMS.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            "vanillaplusweapons",
            Registries.ITEM
    );
    //scythes
    private static final float SCYTHE_ATTACK_SPEED = -3.05F;
    /**
     * Per-tier scythe damage, handed to createScythe together with SCYTHE_ATTACK_SPEED; golden
     * matches wooden at 4.0.
     */
    private static final double WOODEN_SCYTHE_DAMAGE = 4.0;
    private static final double STONE_SCYTHE_DAMAGE = 6.0;
    private static final double IRON_SCYTHE_DAMAGE = 7.5;
    private static final double GOLDEN_SCYTHE_DAMAGE = 4.0;
    private static final double DIAMOND_SCYTHE_DAMAGE = 9.0;
    private static final double NETHERITE_SCYTHE_DAMAGE = 10.0;

    /**
     * Dagger speed and per-tier damage go to the DaggerItem constructor; golden matches wooden at
     * 2.0.
     */
    private static final float DAGGER_ATTACK_SPEED = -2.0F;
    private static final double WOODEN_DAGGER_DAMAGE = 2.0;
    private static final double STONE_DAGGER_DAMAGE = 3.0;
    private static final double IRON_DAGGER_DAMAGE = 4.0;
    private static final double GOLDEN_DAGGER_DAMAGE = 2.0;
    private static final double DIAMOND_DAGGER_DAMAGE = 5.0;
    private static final double NETHERITE_DAGGER_DAMAGE = 6.0;
    /**
     * Longswords pass only the wrapped tier and properties; each lambda runs later, when the
     * deferred register builds its items, not at class load.
     */
    public static final RegistrySupplier<Item> WOODEN_LONGSWORD = registerItem("wooden_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.WOOD), new Item.Properties()));
    public static final RegistrySupplier<Item> STONE_LONGSWORD = registerItem("stone_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.STONE), new Item.Properties()));
    public static final RegistrySupplier<Item> IRON_LONGSWORD = registerItem("iron_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.IRON), new Item.Properties()));
    public static final RegistrySupplier<Item> GOLDEN_LONGSWORD = registerItem("golden_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.GOLD), new Item.Properties()));
    public static final RegistrySupplier<Item> DIAMOND_LONGSWORD = registerItem("diamond_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.DIAMOND), new Item.Properties()));
    /**
     * Netherite variants of all three weapon kinds add fireResistant to their properties.
     */
    public static final RegistrySupplier<Item> NETHERITE_LONGSWORD = registerItem("netherite_longsword", () -> PlatformItemFactory.createLongsword(longswordMaterial(Tiers.NETHERITE), new Item.Properties().fireResistant()));
    public static final RegistrySupplier<Item> WOODEN_SCYTHE = registerItem("wooden_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.WOOD), WOODEN_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> STONE_SCYTHE = registerItem("stone_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.STONE), STONE_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> IRON_SCYTHE = registerItem("iron_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.IRON), IRON_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> GOLDEN_SCYTHE = registerItem("golden_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.GOLD), GOLDEN_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> DIAMOND_SCYTHE = registerItem("diamond_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.DIAMOND), DIAMOND_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> NETHERITE_SCYTHE = registerItem("netherite_scythe", () -> PlatformItemFactory.createScythe(scytheMaterial(Tiers.NETHERITE), NETHERITE_SCYTHE_DAMAGE, SCYTHE_ATTACK_SPEED, new Item.Properties().fireResistant()));

    public static final RegistrySupplier<Item> WOODEN_DAGGER = registerItem("wooden_dagger", () -> new DaggerItem(daggerMaterial(Tiers.WOOD), WOODEN_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> STONE_DAGGER = registerItem("stone_dagger", () -> new DaggerItem(daggerMaterial(Tiers.STONE), STONE_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> IRON_DAGGER = registerItem("iron_dagger", () -> new DaggerItem(daggerMaterial(Tiers.IRON), IRON_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> GOLDEN_DAGGER = registerItem("golden_dagger", () -> new DaggerItem(daggerMaterial(Tiers.GOLD), GOLDEN_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> DIAMOND_DAGGER = registerItem("diamond_dagger", () -> new DaggerItem(daggerMaterial(Tiers.DIAMOND), DIAMOND_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties()));
    public static final RegistrySupplier<Item> NETHERITE_DAGGER = registerItem("netherite_dagger", () -> new DaggerItem(daggerMaterial(Tiers.NETHERITE), NETHERITE_DAGGER_DAMAGE, DAGGER_ATTACK_SPEED, new Item.Properties().fireResistant()));

    /**
     * Declared after every item field so each supplier is already assigned; List.of rejects null
     * elements, so moving this list above them would fail class initialization. Its order is the
     * order getCombatTabItems returns.
     */
    private static final List<RegistrySupplier<Item>> COMBAT_TAB_ITEMS = List.of(
            WOODEN_LONGSWORD,
            STONE_LONGSWORD,
            IRON_LONGSWORD,
            GOLDEN_LONGSWORD,
            DIAMOND_LONGSWORD,
            NETHERITE_LONGSWORD,
            WOODEN_SCYTHE,
            STONE_SCYTHE,
            IRON_SCYTHE,
            GOLDEN_SCYTHE,
            DIAMOND_SCYTHE,
            NETHERITE_SCYTHE,
            WOODEN_DAGGER,
            STONE_DAGGER,
            IRON_DAGGER,
            GOLDEN_DAGGER,
            DIAMOND_DAGGER,
            NETHERITE_DAGGER
    );

    /**
     * Holds static registrations only and is never instantiated.
     */
    private ModItems() {
    }

    private static RegistrySupplier<Item> registerItem(String name, Supplier<Item> itemFactory) {
        return ITEMS.register(name, itemFactory);
    }

    /**
     * Each material helper wraps the tier in DurabilityOverrideTier with the value
     * WeaponDurability returns for that weapon kind and tier.
     */
    private static Tier scytheMaterial(Tier tier) {
        return new DurabilityOverrideTier(tier, WeaponDurability.scythe(tier));
    }

    private static Tier longswordMaterial(Tier tier) {
        return new DurabilityOverrideTier(tier, WeaponDurability.longsword(tier));
    }

    private static Tier daggerMaterial(Tier tier) {
        return new DurabilityOverrideTier(tier, WeaponDurability.dagger(tier));
    }

    /**
     * Call once during mod initialization, before anything resolves these suppliers.
     */
    public static void register() {
        LongSwordMod.LOGGER.info("Registering Mod Items for {}", "vanillaplusweapons");
        ITEMS.register();
    }

    /**
     * Calls get on every supplier, so it only works after registration has finished; returns an
     * unmodifiable list.
     */
    public static List<Item> getCombatTabItems() {
        return COMBAT_TAB_ITEMS.stream()
                .map(RegistrySupplier::get)
                .toList();
    }
}
