/*
 * Builds the Collision Course enchantment definition and gives an item test that defers to the
 * shared dash sword check. A lower weight of 3 makes it rarer than the enchantments here that use
 * weight 5, and its item scope in the definition is still the whole weapon-enchantable tag.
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
 * Collision Course — applies to any Dash Sword. Max level 1.
 */
public class CollisionCourseEnchantment {

    private CollisionCourseEnchantment() {}

    public static Enchantment create() {
        // The constant cost window is 18 to 48 enchanting power. The anvil cost is 2, and the
        // enchantment acts only in the main hand.
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.collision_course"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        3,                                 // 3 weight
                        1,                                 // max level 1
                        Enchantment.constantCost(18),
                        Enchantment.constantCost(48),
                        2,
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // What counts as a dash sword is decided entirely by WeaponTypeHelper, not by this class.
        return WeaponTypeHelper.isDashSword(stack);
    }
}
