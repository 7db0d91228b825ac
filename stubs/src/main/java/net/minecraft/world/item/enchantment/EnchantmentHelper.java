// Stand-in for Minecraft's EnchantmentHelper: offers what the power admits, for a book or a primary item.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {

    /**
     * allowTreasure is ignored here, while Minecraft's leaves out treasure enchantments unless it
     * is true.
     */
    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int power, ItemStack stack, boolean allowTreasure) {
        List<EnchantmentInstance> results = new ArrayList<>();
        for (Holder<Enchantment> holder : BuiltInRegistries.registry(Registries.ENCHANTMENT).holders()) {
            Enchantment enchantment = holder.value();
            if (!enchantment.isPrimaryItem(stack) && !stack.is(Items.BOOK)) {
                continue;
            }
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
