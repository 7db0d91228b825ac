/*
 * Builds the Puncturing enchantment definition with up to five levels, gives a dagger-only item
 * test, and gives a compatibility test against vanilla Sharpness. The definition's exclusive set
 * is empty, so that exclusion exists only in isCompatibleWith, not in what the registry stores.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.item.DaggerItem;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Puncturing — applies to Dagger only. Max level 5.
 */
public class PuncturingEnchantment {

    private PuncturingEnchantment() {}

    public static Enchantment create() {
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.puncturing"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE), // supported items
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE), // primary items
                        5,                                 // 5 weight
                        5,                                 // max level 5
                        new Enchantment.Cost(10, 8),       // min enchant cost (level-based)
                        new Enchantment.Cost(30, 8),       // max enchant cost
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    /** Only dagger-class weapons can receive Puncturing. */
    public static boolean canApply(ItemStack stack) {
        // This is an instanceof test, so subclasses of the dagger item are accepted too.
        return stack.getItem() instanceof DaggerItem;
    }

    /**
     * Puncturing is mutually exclusive with vanilla Sharpness.
     */
    public static boolean isCompatibleWith(Holder<Enchantment> other) {
        // Only a holder bound to the Sharpness key gives false, so any other enchantment,
        // including Puncturing itself, is reported compatible.
        return !other.is(Enchantments.SHARPNESS);
    }
}
