// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
    WOOD("wooden", 59, 2.0F, 0.0F, 15),
    STONE("stone", 131, 4.0F, 1.0F, 5),
    IRON("iron", 250, 6.0F, 2.0F, 14),
    DIAMOND("diamond", 1561, 8.0F, 3.0F, 10),
    GOLD("gold", 32, 12.0F, 0.0F, 22),
    NETHERITE("netherite", 2031, 9.0F, 4.0F, 15);

    private final TagKey<Block> incorrectBlocksForDrops;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;

    Tiers(String name, int uses, float speed, float damage, int enchantmentValue) {
        this.incorrectBlocksForDrops = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("incorrect_for_" + name + "_tool"));
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return damage;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return incorrectBlocksForDrops;
    }

    @Override
    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    @Override
    public Ingredient getRepairIngredient() {
        // Every tier gives an empty ingredient here, while Minecraft repairs each tier with its
        // own material, such as iron ingots for IRON.
        return Ingredient.EMPTY;
    }
}
