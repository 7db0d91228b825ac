package com.yourname.longsword.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {
    @Inject(
            method = "getAvailableEnchantmentResults",
            at = @At("RETURN"),
            cancellable = true)
    private static void vanillaplusweapons$filterPossibleEntries(
            int power,
            ItemStack stack,
            boolean allowTreasure,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir) {

        if (stack.isEmpty() || stack.is(Items.BOOK)) {
            return;
        }

        List<EnchantmentInstance> original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }

        List<EnchantmentInstance> filtered = new ArrayList<>(original.size());
        for (EnchantmentInstance entry : original) {
            ResourceLocation id = entry.enchantment.unwrapKey()
                    .map(key -> key.location())
                    .orElse(null);
            filtered.add(entry);
        }
        if (filtered.size() != original.size()) {
            cir.setReturnValue(filtered);
        }
    }
}
