/*
 * Adds dagger backstabs, a short "crouching death" attack window after releasing sneak, scythe
 * death-sound flagging and quieter crouched dagger swings to player attacks. Each tick counts the
 * window down and opens it when a sneak with a crouching-death weapon ends. The HEAD hook of
 * attack decides whether this swing spends the window. The hurt redirect detects a backstab,
 * scales its damage and raises a flag that the sound, sweep-target and sweep-particle redirects
 * read later in the same attack call. The RETURN hook clears that flag and spends the window.
 */
package com.yourname.longsword.mixin;

import com.yourname.longsword.DaggerSneakHandler;
import com.yourname.longsword.LongSwordNetworking;
import com.yourname.longsword.SwordBlockHandler;
import com.yourname.longsword.access.ScytheDeathSoundAccess;
import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.DaggerItem;
import com.yourname.longsword.item.ScytheItem;
import com.yourname.longsword.sound.ModSoundEvents;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin {
    /**
     * Backstab damage is scaled by this first, before enchantment bonuses; base 4 becomes 6.
     */
    private static final float BACKSTAB_DAMAGE_MULTIPLIER = 1.5F;
    private static final float CROUCHING_DEATH_BACKSTAB_MULTIPLIER = 1.2F;
    private static final float TRUESTAB_ARMOR_IGNORE_FRACTION = 0.15F;
    private static final float PUNCTURING_DAMAGE_PER_LEVEL = 0.75F;
    /**
     * The dot product of the target's horizontal look and its horizontal direction to the attacker
     * must be at most this, so the attacker stands within 60 degrees of directly behind.
     */
    private static final float BACKSTAB_DOT_THRESHOLD = -0.5F;
    private static final float CROUCH_ATTACK_SOUND_MULTIPLIER = 0.35F;
    /**
     * The length of the crouching-death window, counted down once per player tick.
     */
    private static final int CROUCHING_DEATH_WINDOW_TICKS = 10;
    private static final int STAGGER_DURATION_TICKS = 20;
    private static final int STAGGER_SLOWNESS_AMPLIFIER = 2;

    /**
     * Set by the hurt redirect when the hit is a backstab, and read by the later sweep redirects
     * in the same attack call so a backstab never sweeps.
     */
    @Unique
    private boolean vanillaplusweapons$suppressBackstabSweep;
    /**
     * Ticks left in the crouching-death window; zero or less means it is closed.
     */
    @Unique
    private int vanillaplusweapons$crouchingDeathTicks;
    /**
     * Sneak state with a crouching-death weapon as of the previous tick, so the tick when sneak is
     * released can be told apart.
     */
    @Unique
    private boolean vanillaplusweapons$wasSneakingWithCrouchingDeath;
    /**
     * True when the current attack started inside the window and holds a crouching-death weapon;
     * it feeds the extra multiplier and makes the RETURN hook close the window.
     */
    @Unique
    private boolean vanillaplusweapons$consumeCrouchingDeathAttack;

    /**
     * The window counts down first, then opens when last tick's sneak has just ended. Holding
     * shift zeroes it, so it only runs while standing after a sneak.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void vanillaplusweapons$trackCrouchingDeathWindow(CallbackInfo ci) {
        Player player = (Player)(Object)this;
        SwordBlockHandler.updateBlockMovement(player);
        DaggerSneakHandler.tickPlayer(player);

        if (vanillaplusweapons$crouchingDeathTicks > 0) {
            vanillaplusweapons$crouchingDeathTicks--;
        }

        boolean sneakingWithCrouchingDeath = DaggerSneakHandler.isSneakingWithCrouchingDeath(player);
        if (vanillaplusweapons$wasSneakingWithCrouchingDeath && !player.isShiftKeyDown()) {
            vanillaplusweapons$crouchingDeathTicks = CROUCHING_DEATH_WINDOW_TICKS;
        }

        if (player.isShiftKeyDown()) {
            vanillaplusweapons$crouchingDeathTicks = 0;
        }

        vanillaplusweapons$wasSneakingWithCrouchingDeath = sneakingWithCrouchingDeath;
    }

    /**
     * If the attack comes before tick has noticed the sneak release, the window is opened here.
     * Clearing the was-sneaking flag keeps the next tick from opening it again. Whether this swing
     * spends the window is decided once, at the start of the attack.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void vanillaplusweapons$resetBackstabSweepState(Entity target, CallbackInfo ci) {
        Player attacker = (Player)(Object)this;
        if (vanillaplusweapons$crouchingDeathTicks <= 0
                && vanillaplusweapons$wasSneakingWithCrouchingDeath
                && !attacker.isShiftKeyDown()
                && DaggerSneakHandler.hasCrouchingDeath(attacker.getMainHandItem())) {
            vanillaplusweapons$crouchingDeathTicks = CROUCHING_DEATH_WINDOW_TICKS;
            vanillaplusweapons$wasSneakingWithCrouchingDeath = false;
        }

        vanillaplusweapons$suppressBackstabSweep = false;
        vanillaplusweapons$consumeCrouchingDeathAttack = vanillaplusweapons$crouchingDeathTicks > 0
                && DaggerSneakHandler.hasCrouchingDeath(attacker.getMainHandItem());
    }

    /**
     * Replaces the damage call inside attack so dagger backstabs and scythe kills can change the
     * hit.
     */
    @Redirect(
            method = "attack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"
            )
    )
    private boolean vanillaplusweapons$daggerBackstabDamage(Entity target, DamageSource source, float amount) {
        Player attacker = (Player)(Object)this;
        Level world = attacker.level();
        ItemStack mainHand = attacker.getMainHandItem();
        boolean isDagger = mainHand.getItem() instanceof DaggerItem;
        boolean isScythe = mainHand.getItem() instanceof ScytheItem;
        LivingEntity livingTarget = target instanceof LivingEntity ? (LivingEntity)target : null;
        // This is computed before the client-side return so the sweep redirects also skip the
        // sweep on the client.
        boolean backstab = isDagger && livingTarget != null && isBackstab(attacker, livingTarget);

        if (backstab) {
            vanillaplusweapons$suppressBackstabSweep = true;
        }

        // The client passes damage through unchanged; bonuses, effects and networking happen only
        // on the server.
        if (world.isClientSide) {
            return target.hurt(source, amount);
        }

        float adjustedDamage = amount;

        // The scythe flag is set before the hit so that a killing blow finds it already set.
        if (isScythe && livingTarget != null && !(livingTarget instanceof Player)) {
            ((ScytheDeathSoundAccess)livingTarget).vanillaplusweapons$setEerieScytheDeathSound(true);
        }

        if (backstab) {
            adjustedDamage = applyBackstabBonuses(attacker, mainHand, livingTarget, source, amount,
                    vanillaplusweapons$consumeCrouchingDeathAttack);
        }

        boolean dealtDamage = target.hurt(source, adjustedDamage);

        // The flag is cleared again when the target survived or took no damage, so only a scythe
        // kill keeps it.
        if (isScythe && livingTarget != null && (livingTarget.isAlive() || !dealtDamage)) {
            ((ScytheDeathSoundAccess)livingTarget).vanillaplusweapons$setEerieScytheDeathSound(false);
        }

        // Only a backstab that actually dealt damage staggers: Slowness with amplifier 2 (level
        // III) for 20 ticks, plus the backstab sound at the target's mid-height.
        if (dealtDamage && backstab && livingTarget != null) {
            livingTarget.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, STAGGER_DURATION_TICKS, STAGGER_SLOWNESS_AMPLIFIER), attacker);
            attacker.level().playSound(null, livingTarget.getX(), livingTarget.getY(0.5), livingTarget.getZ(),
                    ModSoundEvents.BACKSTAB.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
            // Send the thrust effect to clients, one block in front of the attacker
            if (attacker instanceof ServerPlayer serverPlayer) {
                // Unit offset from the attacker's yaw; at yaw 0 this gives (0, 1), one block
                // toward +Z.
                double offsetX = -Mth.sin(attacker.getYRot() * ((float)Math.PI / 180F));
                double offsetZ = Mth.cos(attacker.getYRot() * ((float)Math.PI / 180F));
                double hitX = attacker.getX() + offsetX;
                double hitY = attacker.getY(0.5);
                double hitZ = attacker.getZ() + offsetZ;
                LongSwordNetworking.sendBackstabThrust(serverPlayer.serverLevel(), hitX, hitY, hitZ, attacker.getYRot());
            }
        }

        return dealtDamage;
    }

    /**
     * Every sound that attack plays goes through here. A crouched dagger swing plays at 0.35 of
     * its volume, so 1.0 becomes 0.35.
     */
    @Redirect(
            method = "attack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;playSound(Lnet/minecraft/world/entity/player/Player;DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V"
            )
    )
    private void vanillaplusweapons$handleDaggerAttackSounds(
            Level world,
            Player player,
            double x,
            double y,
            double z,
            SoundEvent sound,
            SoundSource category,
            float volume,
            float pitch
    ) {
        Player attacker = (Player)(Object)this;
        if (attacker.isShiftKeyDown() && attacker.getMainHandItem().getItem() instanceof DaggerItem) {
            volume *= CROUCH_ATTACK_SOUND_MULTIPLIER;
        }

        // During a backstab the sweep sound is dropped entirely rather than just made quieter.
        if (vanillaplusweapons$suppressBackstabSweep && sound == SoundEvents.PLAYER_ATTACK_SWEEP) {
            return;
        }

        world.playSound(player, x, y, z, sound, category, volume, pitch);
    }

    /**
     * An empty list means the sweep finds no nearby targets, so a backstab hits only its main
     * target.
     */
    @Redirect(
            method = "attack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;getEntitiesOfClass(Ljava/lang/Class;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;"
            )
    )
    private List vanillaplusweapons$skipBackstabSweepTargets(
            Level world,
            Class entityClass,
            AABB box,
            Predicate predicate
    ) {
        if (vanillaplusweapons$suppressBackstabSweep) {
            return Collections.emptyList();
        }
        return world.getEntitiesOfClass(entityClass, box, predicate);
    }

    /**
     * The sweep particles are skipped for the same backstab.
     */
    @Redirect(
            method = "attack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;sweepAttack()V"
            )
    )
    private void vanillaplusweapons$skipBackstabSweepParticles(Player attacker) {
        if (!vanillaplusweapons$suppressBackstabSweep) {
            attacker.sweepAttack();
        }
    }

    /**
     * The sweep flag is reset for the next attack. A swing that used the crouching-death window
     * closes it, so each window powers one attack.
     */
    @Inject(method = "attack", at = @At("RETURN"))
    private void vanillaplusweapons$clearBackstabSweepState(Entity target, CallbackInfo ci) {
        vanillaplusweapons$suppressBackstabSweep = false;
        if (vanillaplusweapons$consumeCrouchingDeathAttack) {
            vanillaplusweapons$crouchingDeathTicks = 0;
        }
        vanillaplusweapons$consumeCrouchingDeathAttack = false;
    }

    /**
     * Bonuses apply in a fixed order. Base 4 with Puncturing II and the window active gives 4 ×
     * 1.5 = 6, then 6 + 1.5 = 7.5, then 7.5 × 1.2 = 9. Truestab raises the value before the final
     * multiplier.
     */
    private static float applyBackstabBonuses(Player attacker, ItemStack daggerStack, LivingEntity target,
                                              DamageSource source, float baseDamage, boolean crouchingDeathActive) {
        float damage = baseDamage * BACKSTAB_DAMAGE_MULTIPLIER;

        int puncturingLevel = ModEnchantments.getLevel(daggerStack, ModEnchantments.PUNCTURING);
        if (puncturingLevel > 0) {
            damage += puncturingLevel * PUNCTURING_DAMAGE_PER_LEVEL;
        }

        int truestabLevel = ModEnchantments.getLevel(daggerStack, ModEnchantments.TRUESTAB);
        if (truestabLevel > 0) {
            damage = applyArmorIgnore(damage, target, source, TRUESTAB_ARMOR_IGNORE_FRACTION);
        }

        if (crouchingDeathActive) {
            damage *= CROUCHING_DEATH_BACKSTAB_MULTIPLIER;
        }

        return damage;
    }

    /**
     * Raises the raw damage so that, after the target's full armor, it deals about what
     * it would deal if the given fraction of the armor were ignored.
     */
    private static float applyArmorIgnore(float rawDamage, LivingEntity target, DamageSource source, float armorIgnoreFraction) {
        // No inverse of the absorption formula is used; a pre-armor value is found by searching on
        // CombatRules.getDamageAfterAbsorb.
        float armor = (float)target.getAttributeValue(Attributes.ARMOR);
        float toughness = (float)target.getAttributeValue(Attributes.ARMOR_TOUGHNESS);

        // A target with no armor, or a zero fraction, has nothing to ignore.
        if (armor <= 0.0F || armorIgnoreFraction <= 0.0F) {
            return rawDamage;
        }

        // Truestab reduces only armor points, so effective damage moves toward rawDamage.
        // Invert full armor absorption to find a pre-armor damage that yields the target post-armor damage.
        float desiredFinalDamage = CombatRules.getDamageAfterAbsorb(target, rawDamage, source,
                armor * (1.0F - armorIgnoreFraction), toughness);
        float currentFinalDamage = CombatRules.getDamageAfterAbsorb(target, rawDamage, source, armor, toughness);
        // If lowering armor gains nothing, the raw damage is kept.
        if (desiredFinalDamage <= currentFinalDamage) {
            return rawDamage;
        }

        float lower = rawDamage;
        float upper = rawDamage;

        // Doubling the upper bound, at most 16 times, until post-armor damage reaches the goal
        // brackets the answer between lower and upper.
        for (int i = 0; i < 16 && CombatRules.getDamageAfterAbsorb(target, upper, source, armor, toughness) < desiredFinalDamage; i++) {
            upper *= 2.0F;
        }

        // 24 bisection steps each halve the bracket, keeping lower below the goal and upper at or
        // above it once it has been bracketed.
        for (int i = 0; i < 24; i++) {
            float mid = (lower + upper) * 0.5F;
            float midFinalDamage = CombatRules.getDamageAfterAbsorb(target, mid, source, armor, toughness);
            if (midFinalDamage < desiredFinalDamage) {
                lower = mid;
            } else {
                upper = mid;
            }
        }

        // Upper is returned so the result rounds toward the desired damage or just above it, never
        // below a found bracket.
        return upper;
    }

    /**
     * Only horizontal directions are compared, so height difference does not matter. Overlapping
     * positions or a straight up or down look yield no backstab. Example: the target looks toward
     * +Z and the attacker is due -Z, so the dot is -1 and it counts.
     */
    private static boolean isBackstab(Player attacker, LivingEntity target) {
        Vec3 toAttacker = attacker.position().subtract(target.position());
        Vec3 horizontalToAttacker = new Vec3(toAttacker.x, 0.0D, toAttacker.z);
        if (horizontalToAttacker.lengthSqr() < 1.0E-6D) {
            return false;
        }

        Vec3 look = target.getViewVector(1.0F);
        Vec3 horizontalLook = new Vec3(look.x, 0.0D, look.z);
        if (horizontalLook.lengthSqr() < 1.0E-6D) {
            return false;
        }

        double dot = horizontalLook.normalize().dot(horizontalToAttacker.normalize());
        return dot <= BACKSTAB_DOT_THRESHOLD;
    }
}
