/*
 * NeoForge side of PlatformItemFactory: each method builds the NeoForge subclass of the requested
 * item, passing every argument through unchanged.
 */
package com.yourname.longsword.platform.neoforge;

import com.yourname.longsword.item.ChargeLongswordItem;
import com.yourname.longsword.item.ScytheItem;
import com.yourname.longsword.neoforge.item.NeoForgeChargeLongswordItem;
import com.yourname.longsword.neoforge.item.NeoForgeScytheItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public final class PlatformItemFactoryImpl {
    private PlatformItemFactoryImpl() {
    }

    public static ChargeLongswordItem createLongsword(Tier material, Item.Properties settings) {
        return new NeoForgeChargeLongswordItem(material, settings);
    }

    /**
     * attackDamage and attackSpeed go straight to NeoForgeScytheItem; no tier-based adjustment
     * happens here.
     */
    public static ScytheItem createScythe(Tier material, double attackDamage, float attackSpeed, Item.Properties settings) {
        return new NeoForgeScytheItem(material, attackDamage, attackSpeed, settings);
    }
}
