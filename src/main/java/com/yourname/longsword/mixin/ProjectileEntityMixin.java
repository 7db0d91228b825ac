/*
 * Runs when a projectile is about to hit a player, and lets SwordBlockHandler reflect it.
 */
package com.yourname.longsword.mixin;

import com.yourname.longsword.SwordBlockHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public abstract class ProjectileEntityMixin {
    @Inject(method = "onHitEntity", at = @At("HEAD"), cancellable = true)
    private void vanillaplusweapons$reflectSwordBlockedProjectile(EntityHitResult entityHitResult, CallbackInfo ci) {
        // Projectiles hitting non-player entities go through the normal hit handling.
        if (!(entityHitResult.getEntity() instanceof Player player)) {
            return;
        }

        // Cancelling the hit stops the normal hit effects on the player once the projectile has
        // been reflected.
        if (SwordBlockHandler.tryReflectProjectile(player, (Projectile)(Object)this)) {
            ci.cancel();
        }
    }
}
