// Stand-in for Minecraft's ItemEnchantments: levels keyed by the enchantment's holder.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    private final Map<Holder<Enchantment>, Integer> levels = new HashMap<>();

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /**
     * Stores zero levels too; Minecraft's Mutable.set drops them.
     */
    public void set(Holder<Enchantment> enchantment, int level) {
        levels.put(enchantment, level);
    }

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }
}
