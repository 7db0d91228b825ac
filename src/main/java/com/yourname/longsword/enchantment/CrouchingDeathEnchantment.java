/*
 * Builds the Crouching Death enchantment definition and gives an item test that accepts only
 * dagger items. Its table window of 25 to 55 is the highest start among the single-level
 * enchantments here, and its weight of 3 makes it one of the rarer ones.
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
 * Crouching Death — applies to Dagger only. Max level 1.
 */
public class CrouchingDeathEnchantment {

    private CrouchingDeathEnchantment() {}

    public static Enchantment create() {
        // Because the cost is constant and the maximum level is 1, the window of 25 to 55 is the
        // whole range for this enchantment. No exclusive set or effect components are attached.
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.crouching_death"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        3,                                 // 3 weight
                        1,                                 // max level 1
                        Enchantment.constantCost(25),      // min enchanting level 25
                        Enchantment.constantCost(55),      // max enchanting level 55
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // This is an instanceof test on the item, so dagger subclasses also pass.
        return stack.getItem() instanceof DaggerItem;
    }
}
