/*
 * Builds the Lengthy Rush enchantment definition and gives an item test that defers to the shared
 * dash sword check. It is the only dash sword enchantment here whose costs rise with level.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.WeaponTypeHelper;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Lengthy Rush — applies to any Dash Sword. Max level 3.
 */
public class LengthyRushEnchantment {

    private LengthyRushEnchantment() {}

    public static Enchantment create() {
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.lengthy_rush"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        5,                                   // 5 weight
                        3,                                   // max level 3
                        new Enchantment.Cost(12, 11),
                        new Enchantment.Cost(22, 11),
                        2,
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // Uses the same dash sword test as Collision Course, so the two enchantments always accept
        // the same items.
        return WeaponTypeHelper.isDashSword(stack);
    }
}
