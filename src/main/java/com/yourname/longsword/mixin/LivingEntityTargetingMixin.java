/*
 * Lowers how visible a player is to Monster lookers whenever
 * DaggerSneakHandler.isSneakingWithCrouchingDeath reports true for that player.
 */
package com.yourname.longsword.mixin;

import com.yourname.longsword.DaggerSneakHandler;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityTargetingMixin {
    private static final double CROUCHING_DEATH_DETECTION_MULTIPLIER = 0.55D;

    /**
     * Adjusts vanilla's final visibility value, which vanilla uses to scale how far away a mob can
     * notice this entity.
     */
    @Inject(method = "getVisibilityPercent", at = @At("RETURN"), cancellable = true)
    private void vanillaplusweapons$reduceMobDetection(Entity entity, CallbackInfoReturnable<Double> cir) {
        if (!((Object) this instanceof Player player)) {
            return;
        }

        // Multiplies the already computed value, vanilla's own reductions included, by 0.55; e.g.
        // a visibility of 1.0 drops to 0.55.
        if (entity instanceof Monster && DaggerSneakHandler.isSneakingWithCrouchingDeath(player)) {
            cir.setReturnValue(cir.getReturnValue() * CROUCHING_DEATH_DETECTION_MULTIPLIER);
        }
    }
}
