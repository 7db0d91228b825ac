/*
 * Swaps the 0.2F float constant in LocalPlayer.aiStep for a milder value while SwordBlockHandler
 * reports the client player is sword-blocking.
 */
package com.yourname.longsword.mixin.client;

import com.yourname.longsword.SwordBlockHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LocalPlayer.class)
public abstract class ClientPlayerEntityMixin {
    @ModifyConstant(method = "aiStep", constant = @Constant(floatValue = 0.2F))
    private float vanillaplusweapons$softenSwordBlockInputSlowdown(float original) {
        LocalPlayer player = Minecraft.getInstance().player;
        // A null player, as before a world loads, keeps vanilla's 0.2; blocking yields 0.97
        // instead.
        return player != null && SwordBlockHandler.isSwordBlocking(player) ? 0.97F : original;
    }
}
