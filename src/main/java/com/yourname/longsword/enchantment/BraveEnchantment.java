/*
 * Builds the Brave enchantment definition, with up to three levels, and gives an item test that
 * accepts only charge longsword items. The definition's item scope is the broader
 * weapon-enchantable tag, so canApply is the stricter of the two checks.
 */
package com.yourname.longsword.enchantment;

import com.yourname.longsword.item.ChargeLongswordItem;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Brave — applies to Charge Longsword only. Max level 3.
 */
public class BraveEnchantment {

    private BraveEnchantment() {}

    public static Enchantment create() {
        // The costs are constant, so all three levels share the same enchanting window of 10 to
        // 25. With no per-level step, the table can offer level III at the same power as level I.
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.brave"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        5,                                 // 5 weight
                        3,                                 // max level 3
                        Enchantment.constantCost(10),      // min enchant cost
                        Enchantment.constantCost(25),      // max enchant cost
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // Only the item's class is tested, so any subclass of the longsword item also qualifies.
        return stack.getItem() instanceof ChargeLongswordItem;
    }
}
