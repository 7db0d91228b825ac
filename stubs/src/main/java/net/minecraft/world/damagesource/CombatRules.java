// Stand-in for Minecraft's CombatRules.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class CombatRules {

    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
        float toughnessFactor = 2.0F + toughness / 4.0F;
        float effectiveArmor = Mth.clamp(armor - damage / toughnessFactor, armor * 0.2F, 20.0F);
        // Ignores source, while Minecraft lets weapon enchantments change armor effectiveness.
        return damage * (1.0F - effectiveArmor / 25.0F);
    }
}
