// Stand-in for Minecraft 1.21.1's EnchantmentHelper: what the enchanting table may offer at a power.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int power, ItemStack stack, boolean allowTreasure) {
        List<EnchantmentInstance> results = new ArrayList<>();
        for (Holder<Enchantment> holder : BuiltInRegistries.registry(Registries.ENCHANTMENT).holders()) {
            Enchantment enchantment = holder.value();
            for (int level = enchantment.getMaxLevel(); level >= 1; level--) {
                if (power >= enchantment.getMinCost(level) && power <= enchantment.getMaxCost(level)) {
                    results.add(new EnchantmentInstance(holder, level));
                    break;
                }
            }
        }
        return results;
    }
}
