/*
 * Wraps a tier and returns the uses value given at construction from getUses. Each of the other
 * Tier methods shown delegates to the wrapped tier, so an item keeps that material's mining speed,
 * damage bonus, drop rules, enchantability and repair ingredient with its own durability.
 */
package com.yourname.longsword.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * A tier with its own durability; everything else comes from the wrapped tier.
 */
public record DurabilityOverrideTier(Tier tier, int uses) implements Tier {
    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return tier.getSpeed();
    }

    @Override
    public float getAttackDamageBonus() {
        return tier.getAttackDamageBonus();
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return tier.getIncorrectBlocksForDrops();
    }

    @Override
    public int getEnchantmentValue() {
        return tier.getEnchantmentValue();
    }

    @Override
    public Ingredient getRepairIngredient() {
        return tier.getRepairIngredient();
    }
}
