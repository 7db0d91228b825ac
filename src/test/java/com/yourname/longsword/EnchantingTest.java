/*
 * Asks the enchanting selection code which enchantments it would offer at power 25 for each weapon
 * kind and for a book. Each result is reduced to the path of its registry key, so the checks
 * compare plain names such as truestab.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.longsword.item.ModItems;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

class EnchantingTest extends GameTest {
    /**
     * Power passed to every query; the same value is used for every item, so only the item decides
     * the results.
     */
    private static final int POWER_ADMITTING_ALL = 25;

    @Test
    void tableOffersEachModEnchantmentOnlyForItsWeapon() {
        assertEquals(Set.of("puncturing", "truestab", "crouching_death"), offered(stack(ModItems.IRON_DAGGER)));
        assertEquals(Set.of("feast", "vampirism", "gleaner"), offered(stack(ModItems.IRON_SCYTHE)));
        assertEquals(Set.of("collision_course", "lengthy_rush", "sharpness"), offered(new ItemStack(Items.IRON_SWORD)));
        assertEquals(Set.of("brave", "weighty_sword", "bouncy"), offered(stack(ModItems.IRON_LONGSWORD)));
        // A book gets 12 offers at this power.
        assertEquals(12, offered(new ItemStack(Items.BOOK)).size());
        // the test data tags the netherite dagger sword-enchantable, so Sharpness is offered for it
        Set<String> sharpDagger = offered(stack(ModItems.NETHERITE_DAGGER));
        assertTrue(sharpDagger.containsAll(Set.of("sharpness", "truestab")));
        assertFalse(sharpDagger.contains("puncturing"));
    }

    private static Set<String> offered(ItemStack stack) {
        // The false argument leaves treasure enchantments out; orElseThrow fails the test if an
        // offered enchantment has no registry key.
        return EnchantmentHelper.getAvailableEnchantmentResults(POWER_ADMITTING_ALL, stack, false).stream()
                .map(entry -> entry.enchantment.unwrapKey().orElseThrow().location().getPath()).collect(Collectors.toSet());
    }
}
