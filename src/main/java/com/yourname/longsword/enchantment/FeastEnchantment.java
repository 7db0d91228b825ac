/*
 * Builds the Feast enchantment definition and gives an item test that accepts only scythe items.
 * The definition itself allows any item in the weapon-enchantable tag, so canApply is the narrower
 * scythe-only rule.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.item.ScytheItem;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Feast — applies to Scythe only. Max level 1.
 */
public class FeastEnchantment {

    private FeastEnchantment() {}

    public static Enchantment create() {
        // It has a single level with constant costs, so the table offers it at enchanting power 20
        // through 50. Weight 3 makes it rarer than the weight-5 scythe enchantments.
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.feast"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        3,                                 // 3 weight
                        1,                                 // max level 1
                        Enchantment.constantCost(20),      // min enchant cost
                        Enchantment.constantCost(50),      // max enchant cost
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // The check is by class, so any subclass of the scythe item is accepted too.
        return stack.getItem() instanceof ScytheItem;
    }
}
