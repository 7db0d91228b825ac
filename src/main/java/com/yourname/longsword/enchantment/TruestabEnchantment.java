/*
 * Builds the Truestab enchantment definition and gives an item test that accepts only dagger
 * items. Like the other dagger enchantments, its definition's item scope is the wider
 * weapon-enchantable tag.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.item.DaggerItem;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Truestab — applies to Dagger only. Max level 1.
 */
public class TruestabEnchantment {

    private TruestabEnchantment() {}

    public static Enchantment create() {
        // It has a single level with a constant window of 25 to 50 enchanting power. The empty
        // holder set and component map mean the definition declares no exclusivity and no effect
        // components.
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.truestab"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        5,                                 // 5 weight
                        1,                                 // max level 1
                        Enchantment.constantCost(25),      // min enchant cost
                        Enchantment.constantCost(50),      // max enchant cost
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // The item's class decides the result, so dagger subclasses pass as well.
        return stack.getItem() instanceof DaggerItem;
    }
}
