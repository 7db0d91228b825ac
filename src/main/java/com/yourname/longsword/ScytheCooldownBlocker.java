/*
 * Returns true only when the stack holds a scythe and the player's cooldown tracker has that item
 * cooling down; any other item gives false.
 */
package com.yourname.longsword;

import com.yourname.longsword.item.ScytheItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ScytheCooldownBlocker {
    private ScytheCooldownBlocker() {
    }

    public static boolean shouldBlockLeftClick(ItemStack stack, Player player) {
        return stack.getItem() instanceof ScytheItem && player.getCooldowns().isOnCooldown(stack.getItem());
    }
}
