/*
 * Common-code hooks for building longsword and scythe items whose concrete class is
 * platform-specific.
 */
package com.yourname.longsword.platform;

import com.yourname.longsword.item.ChargeLongswordItem;
import com.yourname.longsword.item.ScytheItem;
import com.yourname.longsword.platform.neoforge.PlatformItemFactoryImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public final class PlatformItemFactory {
    private PlatformItemFactory() {
    }

    /**
     * With ExpectPlatform, Architectury swaps these bodies for calls to the same-named static
     * methods on the platform's Impl class; here they call the NeoForge one directly.
     */
    @ExpectPlatform
    public static ChargeLongswordItem createLongsword(Tier material, Item.Properties settings) {
        return PlatformItemFactoryImpl.createLongsword(material, settings);
    }

    @ExpectPlatform
    public static ScytheItem createScythe(Tier material, double attackDamage, float attackSpeed, Item.Properties settings) {
        return PlatformItemFactoryImpl.createScythe(material, attackDamage, attackSpeed, settings);
    }
}
