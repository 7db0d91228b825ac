/*
 * Tracks which players are holding sneak with a Crouching Death dagger in the main hand.
 * tickPlayer recomputes one player's membership from their current state, and
 * isSneakingWithCrouchingDeath answers from the last recorded call, so it lags until tickPlayer
 * has run for that player.
 */
package com.yourname.longsword;

import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.DaggerItem;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class DaggerSneakHandler {
    /**
     * Weak keys let a player who is no longer referenced elsewhere drop out without a matching
     * remove; the set is not synchronized.
     */
    private static final Set<Player> SNEAKING_WITH_CROUCHING_DEATH = Collections.newSetFromMap(new WeakHashMap<>());

    private DaggerSneakHandler() {
    }

    public static boolean hasCrouchingDeath(ItemStack stack) {
        return stack.getItem() instanceof DaggerItem
                && ModEnchantments.getLevel(stack, ModEnchantments.CROUCHING_DEATH) > 0;
    }

    public static void tickPlayer(Player player) {
        if (player.isShiftKeyDown() && hasCrouchingDeath(player.getMainHandItem())) {
            SNEAKING_WITH_CROUCHING_DEATH.add(player);
        } else {
            SNEAKING_WITH_CROUCHING_DEATH.remove(player);
        }
    }

    public static boolean isSneakingWithCrouchingDeath(Player player) {
        return SNEAKING_WITH_CROUCHING_DEATH.contains(player);
    }
}
