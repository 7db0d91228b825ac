/*
 * Builds the Vampirism enchantment definition with up to four levels and gives an item test that
 * accepts only scythe items. It is the one scythe enchantment here whose costs rise with level.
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
 * Vampirism — applies to Scythe only. Max level 4.
 */
public class VampirismEnchantment {

    private VampirismEnchantment() {}

    public static Enchantment create() {
        return new Enchantment(
                Component.translatable("enchantment.vanillaplusweapons.vampirism"),
                Enchantment.definition(
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.WEAPON_ENCHANTABLE),
                        5,                                 // 5 weight
                        4,                                 // max level 4
                        new Enchantment.Cost(5, 10),      // min enchant cost
                        new Enchantment.Cost(15, 10),      // max enchant cost
                        2,                                 // anvil cost
                        new EquipmentSlotGroup[]{ EquipmentSlotGroup.MAINHAND }
                ),
                HolderSet.direct(),
                DataComponentMap.EMPTY
        );
    }

    public static boolean canApply(ItemStack stack) {
        // Any subclass of the scythe item also passes this instanceof test.
        return stack.getItem() instanceof ScytheItem;
    }
}
