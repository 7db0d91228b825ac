/*
 * Adds a per-entity flag to LivingEntity, set through ScytheDeathSoundAccess, and redirects the
 * getDeathSound call inside hurt. A flagged entity then plays the soul-escape sound instead of its
 * own death sound, and only that call site in hurt is affected.
 */
package com.yourname.longsword.mixin;

import com.yourname.longsword.access.ScytheDeathSoundAccess;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LivingEntity.class)
public abstract class LivingEntityDeathSoundMixin implements ScytheDeathSoundAccess {
    @Unique
    private boolean vanillaplusweapons$eerieScytheDeathSound;

    @Shadow
    protected abstract SoundEvent getDeathSound();

    @Override
    public void vanillaplusweapons$setEerieScytheDeathSound(boolean eerie) {
        vanillaplusweapons$eerieScytheDeathSound = eerie;
    }

    @Redirect(
            method = "hurt",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;getDeathSound()Lnet/minecraft/sounds/SoundEvent;"
            )
    )
    private SoundEvent vanillaplusweapons$scytheDeathSound(LivingEntity entity) {
        // An unflagged entity falls through to its own getDeathSound, so subclass overrides still
        // apply.
        return vanillaplusweapons$eerieScytheDeathSound ? SoundEvents.SOUL_ESCAPE : this.getDeathSound();
    }
}
