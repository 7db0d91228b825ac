/*
 * Treats a player as blocking while they are using any sword item. While blocking, the player
 * stops sprinting, and a projectile can be sent back the way it came with the player as its new
 * owner.
 */
package com.yourname.longsword;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.SwordItem;

public final class SwordBlockHandler {
    private SwordBlockHandler() {
    }

    /** Holding use on a sword: in this mod, a Charge Longsword being charged. */
    public static boolean isSwordBlocking(Player player) {
        return player.isUsingItem() && player.getUseItem().getItem() instanceof SwordItem;
    }

    public static void updateBlockMovement(Player player) {
        if (isSwordBlocking(player) && player.isSprinting()) {
            player.setSprinting(false);
        }
    }

    public static boolean tryReflectProjectile(Player player, Projectile projectile) {
        if (!isSwordBlocking(player)) {
            return false;
        }

        // Scaling by -1 keeps the speed and flips the direction, so a velocity of (0.5, 0, -1)
        // becomes (-0.5, 0, 1).
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-1.0D));
        projectile.setOwner(player);
        return true;
    }
}
