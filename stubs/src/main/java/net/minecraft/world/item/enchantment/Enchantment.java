// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, EnchantmentDefinition definition, HolderSet<Enchantment> exclusiveSet,
                          DataComponentMap effects) {
    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight,
                                                   int maxLevel, Cost minCost, Cost maxCost, int anvilCost,
                                                   EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, primaryItems, weight, maxLevel, minCost, maxCost, anvilCost, slots);
    }

    public static Cost constantCost(int base) {
        return new Cost(base, 0);
    }

    public boolean isPrimaryItem(ItemStack stack) {
        // Checks only the primary set; Minecraft's also requires the item to be supported.
        return definition.primaryItems().contains(stack.getItemHolder());
    }

    public int getMaxLevel() {
        return definition.maxLevel();
    }

    public int getMinCost(int level) {
        return definition.minCost().calculate(level);
    }

    public int getMaxCost(int level) {
        return definition.maxCost().calculate(level);
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel,
                                        Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup[] slots) {
    }
}
