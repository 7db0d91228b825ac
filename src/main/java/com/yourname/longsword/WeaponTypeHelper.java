package com.yourname.longsword;

import com.yourname.longsword.item.ChargeLongswordItem;
import com.yourname.longsword.item.DaggerItem;
import com.yourname.longsword.item.ScytheItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

public final class WeaponTypeHelper {
    private WeaponTypeHelper() {
    }

    /** A vanilla sword: a sword that is none of this mod's longsword, scythe or dagger. */
    public static boolean isDashSword(ItemStack stack) {
        Item item = stack.getItem();
        return item instanceof SwordItem
                && !(item instanceof ChargeLongswordItem)
                && !(item instanceof ScytheItem)
                && !(item instanceof DaggerItem);
    }
}
