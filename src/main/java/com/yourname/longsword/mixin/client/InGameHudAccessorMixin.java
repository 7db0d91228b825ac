/*
 * Exposes the HUD's private tick counter for reading and its health blink time for writing, under
 * mod-prefixed accessor names.
 */
package com.yourname.longsword.mixin.client;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Gui.class)
public interface InGameHudAccessorMixin {
    @Accessor("tickCount")
    int vanillaplusweapons$getTicks();

    @Accessor("healthBlinkTime")
    void vanillaplusweapons$setHealthBlinkTime(long value);
}
