/*
 * Filters the list built by EnchantmentHelper.getAvailableEnchantmentResults so that each
 * enchantment in the "vanillaplusweapons" namespace stays only if its own canApply check accepts
 * the stack. Entries from other namespaces pass through untouched. Books and empty stacks skip the
 * filtering entirely.
 */
package com.yourname.longsword.mixin;

import com.yourname.longsword.enchantment.BouncyEnchantment;
import com.yourname.longsword.enchantment.BraveEnchantment;
import com.yourname.longsword.enchantment.CollisionCourseEnchantment;
import com.yourname.longsword.enchantment.CrouchingDeathEnchantment;
import com.yourname.longsword.enchantment.FeastEnchantment;
import com.yourname.longsword.enchantment.GleanerEnchantment;
import com.yourname.longsword.enchantment.LengthyRushEnchantment;
import com.yourname.longsword.enchantment.PuncturingEnchantment;
import com.yourname.longsword.enchantment.TruestabEnchantment;
import com.yourname.longsword.enchantment.VampirismEnchantment;
import com.yourname.longsword.enchantment.WeightySwordEnchantment;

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
    /**
     * Injected at return so the full vanilla list is built first. Cancellable is needed for
     * setReturnValue to replace the result.
     */
    @Inject(
            method = "getAvailableEnchantmentResults",
            at = @At("RETURN"),
            cancellable = true)
    private static void vanillaplusweapons$filterPossibleEntries(
            int power,
            ItemStack stack,
            boolean allowTreasure,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir) {

        // Empty stacks and plain books keep the unfiltered list, so a book can still be offered
        // every candidate.
        if (stack.isEmpty() || stack.is(Items.BOOK)) {
            return;
        }

        List<EnchantmentInstance> original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }

        List<EnchantmentInstance> filtered = new ArrayList<>(original.size());
        for (EnchantmentInstance entry : original) {
            // An entry whose holder has no registry key yields null and is kept.
            ResourceLocation id = entry.enchantment.unwrapKey()
                    .map(key -> key.location())
                    .orElse(null);
            // Only entries in this mod's namespace are tested, and a failing check drops that
            // entry.
            if (id != null && "vanillaplusweapons".equals(id.getNamespace())
                    && !vanillaplusweapons$canApply(id.getPath(), stack, original)) {
                continue;
            }
            filtered.add(entry);
        }
        // The return value is replaced only when at least one entry was removed; otherwise the
        // original list object is returned.
        if (filtered.size() != original.size()) {
            cir.setReturnValue(filtered);
        }
    }

    /**
     * Dispatches on the enchantment's path, and any path not listed here is allowed.
     */
    private static boolean vanillaplusweapons$canApply(String path, ItemStack stack, List<EnchantmentInstance> offered) {
        return switch (path) {
            case "brave" -> BraveEnchantment.canApply(stack);
            case "feast" -> FeastEnchantment.canApply(stack);
            case "vampirism" -> VampirismEnchantment.canApply(stack);
            case "gleaner" -> GleanerEnchantment.canApply(stack);
            case "weighty_sword" -> WeightySwordEnchantment.canApply(stack);
            case "bouncy" -> BouncyEnchantment.canApply(stack);
            // Puncturing also needs every entry in the whole offered list, itself included, to
            // pass its compatibility check, so a single conflicting candidate removes it.
            case "puncturing" -> PuncturingEnchantment.canApply(stack)
                    && offered.stream().allMatch(other -> PuncturingEnchantment.isCompatibleWith(other.enchantment));
            case "truestab" -> TruestabEnchantment.canApply(stack);
            case "crouching_death" -> CrouchingDeathEnchantment.canApply(stack);
            case "collision_course" -> CollisionCourseEnchantment.canApply(stack);
            case "lengthy_rush" -> LengthyRushEnchantment.canApply(stack);
            default -> true;
        };
    }
}
