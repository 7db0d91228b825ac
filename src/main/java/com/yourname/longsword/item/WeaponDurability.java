/*
 * Maps a weapon kind and its tier to a durability value, using fixed tables for the six vanilla
 * tiers.
 */
package com.yourname.longsword.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

public final class WeaponDurability {
    private WeaponDurability() {
    }

    public static int scythe(Tier material) {
        return select(material, 71, 149, 392, 58, 1310, 2416);
    }

    public static int longsword(Tier material) {
        return select(material, 78, 158, 310, 52, 1450, 2150);
    }

    public static int dagger(Tier material) {
        return select(material, 60, 131, 280, 33, 900, 1950);
    }

    /**
     * Compares by identity against the vanilla Tiers constants, so scythe(Tiers.IRON) returns 392.
     * Any other tier falls back to that tier's own getUses().
     */
    private static int select(Tier material, int wood, int stone, int iron, int gold, int diamond, int netherite) {
        if (material == Tiers.WOOD) {
            return wood;
        }
        if (material == Tiers.STONE) {
            return stone;
        }
        if (material == Tiers.IRON) {
            return iron;
        }
        if (material == Tiers.GOLD) {
            return gold;
        }
        if (material == Tiers.DIAMOND) {
            return diamond;
        }
        if (material == Tiers.NETHERITE) {
            return netherite;
        }
        return material.getUses();
    }
}
