// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    private final Map<Enchantment, Integer> levels = new HashMap<>();

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment.value(), 0);
    }

    public void set(Holder<Enchantment> enchantment, int level) {
        levels.put(enchantment.value(), level);
    }
}
